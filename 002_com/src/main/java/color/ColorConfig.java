package color;

/**
 * The ball and background colours of the circle-search transition. CircleSearchTransitionView
 * calls update() on each animation frame and then sends the ball position and the three colours
 * to uBallPos, uBallCenterColor, uBallEdgeColor and uBackColor. Colours are r, g, b, a in 0..1.
 */
public final class ColorConfig {
    // placeholder: the effect's tuned value is not in the tree
    private final float[] ballPos = {0f, 0f};
    // placeholder: the effect's tuned value is not in the tree (white)
    private final float[] ballCenterColor = {1f, 1f, 1f, 1f};
    // placeholder: the effect's tuned value is not in the tree (white)
    private final float[] ballEdgeColor = {1f, 1f, 1f, 1f};
    // placeholder: the effect's tuned value is not in the tree (transparent)
    private final float[] backColor = {0f, 0f, 0f, 0f};

    public ColorConfig() {
    }

    /**
     * placeholder: the effect's steps of the ball's motion and colours are not in the tree, so the
     * values stay as they are.
     */
    public void update() {
    }

    public float[] getBallPos() {
        return ballPos;
    }

    public float[] getBallCenterColor() {
        return ballCenterColor;
    }

    public float[] getBallEdgeColor() {
        return ballEdgeColor;
    }

    public float[] getBackColor() {
        return backColor;
    }
}
