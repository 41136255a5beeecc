package com.vivo.videoeditorsdk.theme;

/**
 * The colour adjustment the renderer applies while drawing: alpha (1 draws as is), and brightness,
 * contrast and saturation offsets (0 changes nothing). Styles add an offset when they start and
 * add its negative to undo it; alpha is set outright, scoped by the renderer's push and pop.
 */
public class ColorEffect implements Cloneable {
    private float mAlpha = 1.0f;
    private float mBrightness;
    private float mContrast;
    private float mSaturation;

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public float getBirghtNess() {
        return mBrightness;
    }

    /** Adds to the brightness offset. */
    public void setBirghtness(float brightness) {
        mBrightness += brightness;
    }

    public float getContrast() {
        return mContrast;
    }

    /** Adds to the contrast offset. */
    public void setContrast(float contrast) {
        mContrast += contrast;
    }

    public float getSaturation() {
        return mSaturation;
    }

    /** Adds to the saturation offset. */
    public void setSaturation(float saturation) {
        mSaturation += saturation;
    }

    @Override
    public ColorEffect clone() {
        try {
            return (ColorEffect) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
