/*
 * Delays a listener call on a Handler, with later calls pushing the deadline back. schedule sets a
 * deadline and posts itself only when no post is pending. run posts itself again until the latest
 * deadline has passed, then fires the listener. reset zeroes the deadline, so a pending run then
 * fires nothing.
 */
package com.vivo.space.component.widget.input.face;

import android.os.Handler;

public final class DelayedTrigger implements Runnable {
    private boolean scheduled;
    private long lastTriggerTime;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so run
     * executes on that thread.
     */
    private Handler handler = new Handler();
    private TriggerListener callback;

    /**
     * Reset.
     */
    public void reset() {
        this.lastTriggerTime = 0L;
    }

    /**
     * Schedule. Moves the trigger time; posts only if nothing is pending.
     *
     * @param delayMillis the delay millis
     */
    public void schedule(long delayMillis) {
        long currentTime = System.currentTimeMillis();
        long newTriggerTime = currentTime + delayMillis;
        // While a run is pending, a later call only moves this deadline. For example,
        // schedule(100) at t=0 and then at t=50 gives a deadline of 150, and the run at t=100
        // posts itself again for 50 ms.
        this.lastTriggerTime = newTriggerTime;
        if (!this.scheduled) {
            this.handler.postDelayed(this, newTriggerTime - currentTime);
            scheduled = true;
        }

    }

    /**
     * Set Listener.
     *
     * @param callback listener
     */
    public void setCallback(TriggerListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Cleared first so that the repost below, or a later schedule, can post again. A deadline
        // of 0 means reset ran, and then nothing fires.
        this.scheduled = false;
        if (this.lastTriggerTime != 0L) {
            long currentTime = System.currentTimeMillis();
            if (this.lastTriggerTime > currentTime) {
                this.handler.postDelayed(this, Math.max(0L, this.lastTriggerTime - currentTime));
                scheduled = true;
                return;
            }
            if (this.callback != null) {
                this.callback.onTrigger();
            }
        }
    }

    public interface TriggerListener {
        /**
         * Called once the scheduled delay has elapsed.
         */
        void onTrigger();
    }
}
