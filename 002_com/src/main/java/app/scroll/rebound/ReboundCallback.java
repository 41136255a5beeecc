/*
 * Runs one frame of a rebound animation: it advances the scroller, then either asks the listener
 * to redraw or, once the scroller reports it is finished, notifies the listener and stops the
 * scroller.
 */
package app.scroll.rebound;

import app.sybenix.SybeNixLog;

import talvolia.FrameListener;

/**
 * Rebound 动画帧回调
 */
final class ReboundCallback implements FrameListener {
    final ReboundOverScroller scroller;

    ReboundCallback(ReboundOverScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onFrame() {
        // True while the animation still has offsets to apply; false marks the final frame.
        boolean compute = scroller.computeScrollOffset();
        if (compute) {
            // The listener is read under the scroller's lock, and both the reference and its
            // target are null-checked, so a missing listener just skips the callback.
            synchronized (scroller.lock) {
                if (scroller.listenerRef != null) {
                    ReboundListener listener = (ReboundListener) scroller.listenerRef.get();
                    if (listener != null) {
                        listener.update();
                    }
                }
            }
        } else {
            SybeNixLog.verbose("ReboundOverScroller", "onAfterIntegrate: end");
            synchronized (scroller.lock) {
                if (scroller.listenerRef != null) {
                    ReboundListener listener = (ReboundListener) scroller.listenerRef.get();
                    if (listener != null) {
                        listener.stop();
                    }
                }
            }
            // Runs after listener.stop() and outside the lock, so the listener hears about the end
            // before the scroller halts.
            scroller.stop();
        }
    }
}
