package progressindicator;

/**
 * Sizes and colors of a determinate circular progress indicator, in pixels and ARGB: the ring's
 * outer diameter (indicatorSize), its stroke (trackThickness), the stroke's corner radius, the inset
 * of the ring from the drawable's bounds, and the colors of the filled arc and of the track.
 */
public class Config {
    public int trackThickness;
    public int trackCornerRadius;
    public int indicatorInset;
    public int indicatorSize;
    public int indicatorColor;
    public int trackColor;
}
