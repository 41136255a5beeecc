/*
 * Mutable bag of blur settings: corner radii, an on/off flag, radius, type, content type, level,
 * mode, alpha, offset, strength, shape and corner mode, each read through a plain getter. Radius,
 * type, content type, alpha and strength start at -1 and keep that value until their setter runs.
 * The level, shape and offset setters take no argument and store fixed values. The alpha, type and
 * content-type setters also log when debug logging is on.
 */
package app.blur;

import com.torviria.core.utils.VLogUtils;

public final class BlurParams {
    private Margins cornerRadii;
    private boolean blurEnabled;
    private int blurRadius = -1;
    private int blurType = -1;
    private int contentType = -1;
    private int blurLevel;
    private int blurMode;
    private float blurAlpha = -1.0F;
    /**
     * Only setBlurEnabled turns this true, even when it passes false, so isEnabledSet tells an
     * explicit choice apart from the default false.
     */
    private boolean enabledSet = false;
    private float blurOffset;
    private int blurStrength = -1;
    private int shapeType;
    /**
     * 0 draws the corners with the G2 curve, -1 with plain arcs.
     */
    private int cornerMode;

    public BlurParams() {
    }

    public final float getBlurAlpha() {
        return this.blurAlpha;
    }

    public final int getBlurRadius() {
        return this.blurRadius;
    }

    public final int getBlurType() {
        return this.blurType;
    }

    public final int getContentType() {
        return this.contentType;
    }

    /**
     * Null until setCornerRadii is called.
     */
    public final Margins getCornerRadii() {
        return this.cornerRadii;
    }

    public final int getBlurMode() {
        return this.blurMode;
    }

    public final int getBlurLevel() {
        return this.blurLevel;
    }

    public final int getShapeType() {
        return this.shapeType;
    }

    public final float getBlurOffset() {
        return this.blurOffset;
    }

    public final boolean isBlurEnabled() {
        return this.blurEnabled;
    }

    public final int getBlurStrength() {
        return this.blurStrength;
    }

    public final boolean isEnabledSet() {
        return this.enabledSet;
    }

    public final void setBlurAlpha(float radius) {
        this.blurAlpha = radius;
        // Logged only when the global debug flag is on; the value is stored either way.
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VBlurUtils", "setBlurAlpha:" + radius);
        }
    }

    public final void setBlurRadius(int radius) {
        this.blurRadius = radius;
    }

    public final void setBlurType(int type) {
        this.blurType = type;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VBlurUtils", "setBlurType");
        }
    }

    public final void setContentType(int type) {
        this.contentType = type;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.e("VBlurUtils", "setContentType：" + type);
        }
    }

    /**
     * Keeps the caller's Margins object itself, so later edits to its fields show through
     * getCornerRadii.
     */
    public final void setCornerRadii(Margins margins) {
        this.cornerRadii = margins;
    }

    public final int getCornerMode() {
        return this.cornerMode;
    }

    public final void setCornerMode(int mode) {
        this.cornerMode = mode;
    }

    public final void setBlurMode(int mode) {
        this.blurMode = mode;
    }

    /**
     * Takes no argument and always stores 5; setShapeType and setBlurOffset likewise store 6 and
     * 0.05.
     */
    public final void setBlurLevel() {
        this.blurLevel = 5;
    }

    public final void setShapeType() {
        this.shapeType = 6;
    }

    public final void setBlurOffset() {
        this.blurOffset = 0.05F;
    }

    public final void setBlurStrength(int strength) {
        this.blurStrength = strength;
    }

    public final void setBlurEnabled(boolean enabled) {
        this.enabledSet = true;
        this.blurEnabled = enabled;
    }
}
