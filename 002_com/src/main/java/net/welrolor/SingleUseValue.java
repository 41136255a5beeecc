/*
 * Hands out its value once: the first take returns it and marks it taken, and every later take
 * returns null. A stored null therefore looks the same as an already-taken value.
 */
package net.welrolor;

public final class SingleUseValue<T> {
   // fields
   private final T value;
   private boolean taken;

   // constructor
   public SingleUseValue(T t) {
      this.value = t;
   }

   // public instance methods
   public final T take() {
      T result;
      if (this.taken) {
         result = null;
      } else {
         this.taken = true;
         result = this.value;
      }
      return result;
   }
}
