/*
 * Abstract countdown driven by messages to a Handler. start fixes an end time on the
 * elapsed-realtime clock and posts a message. Each handled message then either finishes, waits out
 * the last partial interval, or calls onTick and schedules the next message. A cancelled flag,
 * checked under the object lock, stops any further callbacks.
 */
package app.util2;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTimeInFuture;
    private boolean isCancelled = false;
    /**
     * Built with the no-argument Handler constructor, so the timer must be created on a thread
     * that has a Looper, and the callbacks run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            synchronized(CountdownTimer.this) {
                if (CountdownTimer.this.isCancelled) {
                    return;
                }

                long millisLeft = CountdownTimer.this.stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0L) {
                    CountdownTimer.this.onFinish();
                } else if (millisLeft < CountdownTimer.this.countDownInterval) {
                    this.sendMessageDelayed(this.obtainMessage(1), millisLeft);
                } else {
                    long millisSinceStart = SystemClock.elapsedRealtime();
                    CountdownTimer.this.onTick();

                    // The delay is measured from the start of the tick and skips any intervals
                    // lost to a slow onTick. With an interval of 1000 and an onTick that takes
                    // 2500 ms, the delay goes -1500, then -500, then 500.
                    for(millisSinceStart += CountdownTimer.this.countDownInterval - SystemClock.elapsedRealtime(); millisSinceStart < 0L; millisSinceStart += CountdownTimer.this.countDownInterval) {
                    }

                    this.sendMessageDelayed(this.obtainMessage(1), millisSinceStart);
                }

            }
        }
    };

    public abstract void onTick();

    public abstract void onFinish();

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        this.isCancelled = true;
        this.handler.removeMessages(1);
    }

    public final synchronized CountdownTimer start() {
        this.isCancelled = false;
        // A duration of zero or less calls onFinish at once on the caller's thread, with no tick.
        if (this.millisInFuture <= 0L) {
            this.onFinish();
            return this;
        } else {
            this.stopTimeInFuture = SystemClock.elapsedRealtime() + this.millisInFuture;
            this.handler.sendMessage(this.handler.obtainMessage(1));
            return this;
        }
    }
}
