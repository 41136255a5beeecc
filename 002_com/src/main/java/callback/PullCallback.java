package callback;

/**
 * A refresh header or load-more footer told how the pull it stands for goes.
 */
public interface PullCallback {
    /**
     * The pull has gone far enough to trigger on release.
     */
    void onPrepare();

    /**
     * The finger let go past the trigger point.
     */
    void onRelease();

    /**
     * The view is back at its resting place.
     */
    void onReset();

    /**
     * The refresh or load has finished.
     */
    void onComplete();

    /**
     * The view moved to offset; the flags say whether the offset is held constant, whether a
     * fling moved it and whether a nested scroll did.
     */
    void onMove(int offset, boolean constant, boolean fling, boolean fromScroll);
}
