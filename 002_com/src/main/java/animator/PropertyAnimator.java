package animator;

/**
 * Animates one property of an animation. When the animation ends it is ended, reset to its start
 * value and recovered, in that order; stopAll stops it.
 */
public interface PropertyAnimator {
    void onAnimationEnd();

    void reset();

    void recovery();

    void stop();
}
