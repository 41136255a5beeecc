/*
 * Drives a SpringScheduler from Choreographer frame callbacks, passing it the milliseconds elapsed
 * between frames. start records a base time and posts the callback. The callback reposts itself
 * each frame while running is set and a scheduler is attached. stop clears the flag and removes
 * any pending callback.
 */
package talvolia;

import android.annotation.TargetApi;
import android.os.SystemClock;
import android.view.Choreographer;

@TargetApi(16)
final class ChoreographerTicker extends FrameTicker {
    private final Choreographer choreographer;
    private final Choreographer.FrameCallback frameCallback;
    private long lastFrameTime;
    private boolean running;

    ChoreographerTicker(Choreographer choreographer) {
        this.choreographer = choreographer;
        // The delta comes from SystemClock.uptimeMillis, not from frameTimeNanos: callbacks at
        // 1000 and 1016 ms pass 16.
        this.frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                ChoreographerTicker choreographerTicker = ChoreographerTicker.this;
                if (choreographerTicker.running && choreographerTicker.loop != null) {
                    long currentTimeMillis = SystemClock.uptimeMillis();
                    choreographerTicker.loop.onFrame(currentTimeMillis - choreographerTicker.lastFrameTime);
                    choreographerTicker.lastFrameTime = currentTimeMillis;
                    choreographerTicker.choreographer.postFrameCallback(choreographerTicker.frameCallback);
                }
            }
        };
    }

    @Override
    public void start() {
        if (!this.running) {
            this.running = true;
            this.lastFrameTime = SystemClock.uptimeMillis();
            // Removing the callback before posting it ensures only one copy is ever queued, so
            // onFrame runs at most once per frame.
            this.choreographer.removeFrameCallback(this.frameCallback);
            this.choreographer.postFrameCallback(this.frameCallback);
        }
    }

    @Override
    public void stop() {
        this.running = false;
        this.choreographer.removeFrameCallback(this.frameCallback);
    }
}
