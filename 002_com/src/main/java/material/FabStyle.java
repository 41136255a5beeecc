package material;

/**
 * One layer of the FAB's material: its blend type, its RGB colour and its alpha.
 */
public final class FabStyle {
    private final int type;
    private int[] rgb;
    private final float alpha;

    public FabStyle(int type, int[] rgb, float alpha) {
        this.type = type;
        this.rgb = rgb;
        this.alpha = alpha;
    }

    public int getType() {
        return type;
    }

    public int[] getRgb() {
        return rgb;
    }

    public void setRgb(int[] rgb) {
        this.rgb = rgb;
    }

    public float getAlpha() {
        return alpha;
    }

    /** The layer's colour as an ARGB int. */
    public int toColor() {
        return ((Math.round(alpha * 255) & 0xFF) << 24) | ((rgb[0] & 0xFF) << 16) | ((rgb[1] & 0xFF) << 8) | (rgb[2] & 0xFF);
    }
}
