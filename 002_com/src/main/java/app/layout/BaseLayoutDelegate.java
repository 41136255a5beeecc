/*
 * Base for layout items that each own two LayoutItemState instances with generated keys; findItem
 * looks them up by key, calculate clears a layout-changed flag and logs state when debug is on,
 * and subclasses supply only getType.
 */
package app.layout;

import android.text.TextUtils;

import androidx.appcompat.widget.view.e_2;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VSystemPropertiesUtils;

public abstract class BaseLayoutDelegate {
   private LayoutItemState itemOne = new LayoutItemState();
   private LayoutItemState itemTwo = new LayoutItemState();
   private boolean layoutChanged = true;
   /**
    * Read once when the class loads: debug logging is on only when the system property equals 1,
    * with 0 as the default when it is absent.
    */
   public static boolean debugEnabled =
         (0x1 == VSystemPropertiesUtils.get("com.torviria.debug.priority", 0));


   public final boolean calculate(float v) {
      boolean result = false;
      if (debugEnabled) {

         e_2.a(
               "BaseLayoutDelegate",
               new StringBuilder("calculate start : v = ").append(v).append(",itemOne : ").append(itemOne)
                     .append(",itemTwo : ").append(itemTwo).append(",layoutChange : "),
               layoutChanged);
      }
      // The flag starts true and only goes to false here, so only the first call sees a changed
      // layout.
      if (layoutChanged) layoutChanged = false;

      if (debugEnabled) {
         VLogUtils.d("BaseLayoutDelegate", "calculate end" + " : " + "v = " + v + "," + "itemOne" + " : " + itemOne + "," + "itemTwo" + " : " + itemTwo + "," + "result" + " : " + result);
      }
      // No branch changes result, so calculate returns false for any v.
      return result;
   }

   public final LayoutItemState findItem(String key) {
      // Empty or null keys return null before any comparison; otherwise itemOne is checked before
      // itemTwo.
      if (TextUtils.isEmpty(key)) return null;
      else if (TextUtils.equals(key, itemOne.getKey())) return itemOne;
      else if (TextUtils.equals(key, itemTwo.getKey())) return itemTwo;

      return null;
   }


   public final LayoutItemState getItemTwo() {
      return itemTwo;
   }

   /**
    * The item's kind; a group of type 1 prints a '/' before an item of type 1 or 2.
    */
   public abstract int getType();

   @Override
   public final String toString() {
      StringBuilder buf = new StringBuilder();
      buf.append('{');
      buf.append("p1= ");
      buf.append(BaseLayoutDelegate.this.itemOne);
      buf.append(", p2= ");
      buf.append(itemTwo);
      buf.append('}');
      return buf.toString();
   }

}
