/*
 * Mutable holder for an untyped payload, a TensorFlow Lite Interpreter and an enabled flag, each
 * read and replaced through plain accessors. A new instance starts enabled, with payload and
 * interpreter both null.
 */
package com.vivo.space.ai.run.chain;

public final class InferenceState {
   private Object payload;
   private org.tensorflow.lite.Interpreter interpreter;
   private boolean enabled = true;

   public final boolean getEnabled() {
      return this.enabled;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public final org.tensorflow.lite.Interpreter getInterpreter() {
      return this.interpreter;
   }

   public final void setInterpreter(org.tensorflow.lite.Interpreter interpreter) {
      this.interpreter = interpreter;
   }

   public final Object getPayload() {
      return this.payload;
   }

   public final void setPayload(Object payload) {
      this.payload = payload;
   }
}
