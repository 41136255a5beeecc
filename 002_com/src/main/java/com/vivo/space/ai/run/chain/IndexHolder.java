/*
 * Wraps one int index, set in the constructor and read-only afterwards.
 */
package com.vivo.space.ai.run.chain;

public final class IndexHolder {
   private int index;

   public IndexHolder(int index) {
      this.index = index;
   }

   public final int getIndex() {
      return this.index;
   }
}
