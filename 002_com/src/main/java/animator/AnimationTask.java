package animator;

/**
 * The running part of one property's animation; stopAll stops it.
 */
public interface AnimationTask {
    void stop();
}
