/*
 * Five independent boolean flags, all false at first. Each setter only ever sets its own flag to
 * true, so a set flag stays set. Nothing here clears a flag or keeps the flags exclusive, so
 * loaded and failed can both be true.
 */
package net.welrolor;

public final class FlagState {
   private boolean ready;
   private boolean paused;
   private boolean loading;
   private boolean loaded;
   private boolean failed;

   public final boolean isReady() {
      return this.ready;
   }

   public final boolean isPaused() {
      return this.paused;
   }

   public final boolean isLoading() {
      return this.loading;
   }

   public final boolean isLoaded() {
      return this.loaded;
   }

   public final boolean isFailed() {
      return this.failed;
   }

   public final void pause() {
      this.paused = true;
   }

   public final void startLoading() {
      this.loading = true;
   }

   public final void markLoaded() {
      this.loaded = true;
   }

   public final void markFailed() {
      this.failed = true;
   }

   public final void markReady() {
      this.ready = true;
   }
}
