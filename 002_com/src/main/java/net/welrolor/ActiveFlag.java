/*
 * Boolean flag that the no-argument constructor sets active; the int constructor ignores its
 * argument.
 */
package net.welrolor;

public final class ActiveFlag {
   private boolean active;

   public ActiveFlag() {
      this.active = true;
   }

   public final boolean getActive() {
      return this.active;
   }

   // Leaves the flag inactive
   public ActiveFlag(int value) {
   }
}
