package spring;

/**
 * A running spring or fling animation as its listeners see it.
 */
public interface SpringAnimation2 {
    void start();

    void cancel();

    boolean isRunning();

    /**
     * A value and its velocity at one moment of a spring.
     */
    final class SpringState {
        public float value;
        public float velocity;

        public SpringState() {
        }

        public SpringState(float value, float velocity) {
            this.value = value;
            this.velocity = velocity;
        }
    }

    /**
     * Told each frame of the animated position and velocity.
     */
    interface FlingPositionListener {
        void onPositionUpdate(SpringAnimation2 animation, float position, float velocity);
    }

    /**
     * Told when the animation ends, with where it stopped and whether it was cancelled.
     */
    interface OnEndListener {
        void onSpringEnd(SpringAnimation2 animation, boolean canceled, float value, float velocity);
    }

    /**
     * Told each frame of the animated value.
     */
    interface OnFrameUpdateListener {
        void onUpdate(float value);
    }

    /**
     * Told when the animation ends and whether it was cancelled.
     */
    interface OnAnimationEndListener {
        void onAnimationEnd(SpringAnimation2 animation, boolean canceled);
    }
}
