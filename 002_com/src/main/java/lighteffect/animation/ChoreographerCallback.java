/*
 * Passes each Choreographer frame time, in nanoseconds, to AnimationDispatcher.dispatchFrame for
 * the dispatcher given at construction.
 */
package lighteffect.animation;

import android.view.Choreographer;

public final class ChoreographerCallback implements Choreographer.FrameCallback {

    public final AnimationDispatcher dispatcher;

    public ChoreographerCallback(AnimationDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        AnimationDispatcher.dispatchFrame(dispatcher, frameTimeNanos);
    }
}
