/*
 * Ordered list of BaseLayoutDelegate items that can be calculated together, searched by key across
 * all items, and printed as a '/'-separated path when the group's type is 1.
 */
package app.layout;

import android.text.TextUtils;

import java.util.ArrayList;

public final class LayoutItemGroup {

   public final int type;
   private ArrayList items;


   public LayoutItemGroup(int t) {
      this.type = t;
      switch (t) {
         case 0x1:
            // Type 1 groups start with room for five items; the list still grows past that.
            items = new ArrayList<BaseLayoutDelegate>(5);
            break;
         default:
            items = new ArrayList();
      }
   }

   public void addItem(BaseLayoutDelegate child) {

      items.add(child);
   }

   public boolean calculate(float v) {
      int count = items.size();
      LayoutItemState left = null;
      // true only when there was nothing to calculate
      boolean result = true;
      // The first item receives v and its itemTwo, never null, becomes left, so every later item
      // is calculated with 0; three items get v, 0, 0.
      for (int i = 0x0; i <= count - 0x1; i++) {
         if (left != null)
            ((BaseLayoutDelegate) items.get(i)).calculate(0x0);
         else {
            ((BaseLayoutDelegate) items.get(i)).calculate(v);

            left = ((BaseLayoutDelegate) items.get(i)).getItemTwo();
         }
         result = false;
      }
      return result;
   }

   public BaseLayoutDelegate getItem(int index) {
      return (BaseLayoutDelegate) (items.get(index));
   }

   public LayoutItemState findItem(String key) {
      if (TextUtils.isEmpty(key) || items.isEmpty()) return null;
      int count = items.size();
      LayoutItemState value = null;
      // Items are searched in insertion order and the first match wins.
      for (int i = 0x0; i <= count - 0x1; i++) {
         value = ((BaseLayoutDelegate) items.get(i)).findItem(key);
         if (value != null) break;
      }
      return value;
   }

   public int size() {
      return items.size();
   }

   @Override
   public String toString() {
      switch (this.type) {
         case 0x1:
            StringBuffer buf = new StringBuffer();
            // Printing starts at index 1, and a '/' goes before each next item of type 1 or 2; for
            // items a, b, c with c of type 2, the text is b, then '/', then c.
            for (int i = 0x1; i < items.size(); i++) {
               buf.append(getItem(i));
               if (i < items.size() - 0x1) {
                  int n = getItem(i + 0x1).getType();
                  if (n == 0x1 || n == 0x2) buf.append('/');
               }
            }
            return buf.toString();
         default:
            break;
      }
      return super.toString();
   }
}
