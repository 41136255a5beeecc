/*
 * Mutable holder for a boxed timestamp that stays null until setTimestamp is called.
 */
package net.welrolor;

public final class TimestampHolder {
   private Long timestamp;

   public final Long getTimestamp() {
      return this.timestamp;
   }

   public final void setTimestamp(Long value) {
      this.timestamp = value;
   }
}
