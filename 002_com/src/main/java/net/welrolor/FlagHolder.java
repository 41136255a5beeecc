/*
 * Holds one boolean, set at construction and never changed.
 */
package net.welrolor;

public final class FlagHolder {
   private boolean enabled;

   public FlagHolder(boolean flag) {
      this.enabled = flag;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }
}
