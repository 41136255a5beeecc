package trail;

/**
 * Represents a color stop in a gradient, defining a color and its position (offset) in the gradient.
 */
public final class ColorStop {
    private int color; // The color at this gradient stop.
    /**
     * There is no setter, so the offset is fixed at construction while the color can change.
     */
    private float offset; // The position (offset) of this color stop in the gradient.

    /**
     * Constructs a {@code ColorStop} with a specified color and offset.
     *
     * @param color  The color at this stop in the gradient.
     * @param offset The position of this color in the gradient.
     */
    public ColorStop(int color, float offset) {
        // Neither value is range-checked; both are stored exactly as passed.
        this.color = color;
        this.offset = offset;
    }

    /**
     * Returns the color of the gradient stop.
     *
     * @return The color at this gradient stop.
     */
    public final int getColor() {
        return this.color;
    }

    /**
     * Returns the offset of the color stop in the gradient.
     *
     * @return The position of this color stop.
     */
    public final float getOffset() {
        return this.offset;
    }

    /**
     * Sets the color at this gradient stop.
     *
     * @param color The new color for this stop.
     */
    public final void setColor(int color) {
        this.color = color;
    }
}
