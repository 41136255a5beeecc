/*
 * Same shape as LabelPair: two strings set once through the constructor, first then second, with
 * no setters.
 */
package net.welrolor;

public final class StringPair {
   private String second;
   private String first;

   public StringPair(String first, String second) {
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
