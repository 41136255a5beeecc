/*
 * Layout item state identified by a key built once at construction; toString prints fixed zero
 * values along with that key.
 */
package app.layout;

public final class LayoutItemState {
   private String key ;


   public LayoutItemState() {
      // Key is k_ plus the identity-based hashCode, e.g. k_12345678 for hash 12345678, and it
      // never changes afterwards.
      this.key = "k" + "_" + this.hashCode();
   }




   public final String getKey() {
      return key;
   }


   @Override
   public final String toString() {
      StringBuilder buf = new StringBuilder();
      buf.append('{');
      buf.append(

            "hug" + "= " + 0 + ", " +
                  "com" + "= " + 0 + ", " +
                  "min" + "= " + 0.0f + ", " +
                  "max" + "= " + 0.0f + ", " +
                  "dv" + "= " + 65536.0f + ", " +
                  "v" + "= " + 0.0f + ", " +
                  "t" + "= " + ((0x0 > 0x0) ? 0x1 : 0x0) + ", " +
                  "k" + "= " + this.key);
      buf.append('}');
      String v = buf.toString();
      buf.setLength(0x0);
      return v;
   }
}
