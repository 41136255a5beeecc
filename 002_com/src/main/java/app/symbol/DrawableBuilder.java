package app.symbol;

/**
 * What VectorUtils needs to tint a vector drawable: the drawable resource and, for light and dark
 * mode each, a colour or an alpha. -99 marks a value as unset; an unset colour is derived from
 * its alpha.
 */
public final class DrawableBuilder {
    private int resId;
    private int lightColor = -99;
    private int darkColor = -99;
    private int lightAlpha = -99;
    private int darkAlpha = -99;

    public final int getResId() {
        return resId;
    }

    public final void setResId(int resId) {
        this.resId = resId;
    }

    public final int getLightColor() {
        return lightColor;
    }

    public final void setLightColor(int lightColor) {
        this.lightColor = lightColor;
    }

    public final int getDarkColor() {
        return darkColor;
    }

    public final void setDarkColor(int darkColor) {
        this.darkColor = darkColor;
    }

    public final int getLightAlpha() {
        return lightAlpha;
    }

    public final void setLightAlpha(int lightAlpha) {
        this.lightAlpha = lightAlpha;
    }

    public final int getDarkAlpha() {
        return darkAlpha;
    }

    public final void setDarkAlpha(int darkAlpha) {
        this.darkAlpha = darkAlpha;
    }
}
