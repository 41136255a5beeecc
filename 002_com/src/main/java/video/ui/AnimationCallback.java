package video.ui;

/**
 * Told when a view's alpha animation starts and ends.
 */
public interface AnimationCallback {

    void onStart();

    void onEnd();
}
