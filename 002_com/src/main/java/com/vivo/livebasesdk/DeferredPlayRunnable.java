/*
 * When run, reports onError2(0) to the LiveStreamPlayer's callback if rendering has not started by
 * then. It does nothing if rendering began or no callback is set.
 */
package com.vivo.livebasesdk;

final class DeferredPlayRunnable implements Runnable {
    final LiveStreamPlayer host;

    DeferredPlayRunnable(LiveStreamPlayer liveStreamPlayer) {
        this.host = liveStreamPlayer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiveStreamPlayer liveStreamPlayer = this.host;
        if (liveStreamPlayer.renderStarted || liveStreamPlayer.callback == null) {
            return;
        }
        liveStreamPlayer.callback.onError2(0);
    }
}
