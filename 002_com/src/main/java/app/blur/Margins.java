/*
 * Holds four public float edge values, all set to one value by the one-argument constructor or
 * left at 0.
 */
package app.blur;

public final class Margins {
    public Margins(float value) {
        this.left = value;
        this.top = value;
        this.right = value;
        this.bottom = value;
    }

    public Margins() {
    }

    public float bottom;
    public float left;
    public float right;
    public float top;
}
