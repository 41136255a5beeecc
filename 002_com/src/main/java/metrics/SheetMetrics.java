package metrics;

/**
 * The size a bottom sheet's layout has just been given, as it reports it to its behavior.
 */
public final class SheetMetrics {
    public final int width;
    public final int height;

    public SheetMetrics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "SheetMetrics{" + width + "x" + height + "}";
    }
}
