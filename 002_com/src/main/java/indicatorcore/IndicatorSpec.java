package indicatorcore;

/**
 * What a progress indicator draws: the indicator colors (one per segment, cycling), the track's
 * color, thickness and corner radius, whether it runs indeterminate, the show/hide animation
 * behaviours (0 none, else grow/shrink), the linear direction (0 start to end, 1 reversed, 2/3
 * reversed by layout direction) and its resolved reversal, and the circle's size, inset and
 * direction (0 clockwise, else counterclockwise). Sizes in pixels.
 */
public final class IndicatorSpec {
    public int[] indicatorColors = new int[0];
    public boolean indeterminate;
    public int trackThickness;
    public int trackCornerRadius;
    public int showAnimationBehavior;
    public int hideAnimationBehavior;
    public int trackColor;
    public int linearDirection;
    public boolean isLinearReversed;
    public int indicatorSize;
    public int indicatorInset;
    public int circularDirection;
}
