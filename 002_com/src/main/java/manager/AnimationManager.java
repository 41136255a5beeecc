package manager;

import android.view.Choreographer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the running animations' listeners and the frame ticker that drives them. The ticker is
 * stopped once the last listener has been removed.
 */
public final class AnimationManager {
    private static final AnimationManager INSTANCE = new AnimationManager();
    private static final Ticker TICKER = new Ticker();

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private AnimationManager() {
    }

    public static AnimationManager getInstance() {
        return INSTANCE;
    }

    public static Ticker getTicker() {
        return TICKER;
    }

    /** Told when its animation has ended. */
    public interface Listener {
        void onEnd();
    }

    /** Posts itself to every next frame until it is stopped. */
    public static final class Ticker implements Choreographer.FrameCallback {
        @Override
        public void doFrame(long frameTimeNanos) {
            Choreographer.getInstance().postFrameCallback(this);
        }

        public void stop() {
            Choreographer.getInstance().removeFrameCallback(this);
        }
    }
}
