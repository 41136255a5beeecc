/*
 * Holds two strings set once by the constructor, the first argument as first and the second as
 * second, with no setters.
 */
package net.welrolor;

public final class LabelPair {
   private String second;
   private String first;

   public LabelPair(String first, String second) {
      this.first = first;
      this.second = second;
   }

   public final String getSecond() {
      return this.second;
   }

   public final String getFirst() {
      return this.first;
   }
}
