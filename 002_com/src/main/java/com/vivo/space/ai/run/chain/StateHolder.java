/*
 * Owns one InferenceState, created with the holder and returned to every caller of getState.
 */
package com.vivo.space.ai.run.chain;

public class StateHolder {
   private InferenceState state = new InferenceState();

   public final InferenceState getState() {
      return this.state;
   }
}
