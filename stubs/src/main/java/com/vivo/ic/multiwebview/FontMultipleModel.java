package com.vivo.ic.multiwebview;

/** Stand-in for the maker's web view SDK (font scale of a page): the system, app and maximum font scale ratios. */
public class FontMultipleModel {
    private final float sysFontScaleRatio;
    private final float appFontScaleRatio;
    private final float maxFontScaleRatio;

    public FontMultipleModel(float sysFontScaleRatio, float appFontScaleRatio, float maxFontScaleRatio) {
        this.sysFontScaleRatio = sysFontScaleRatio;
        this.appFontScaleRatio = appFontScaleRatio;
        this.maxFontScaleRatio = maxFontScaleRatio;
    }

    public float getSysFontScaleRatio() {
        return sysFontScaleRatio;
    }

    public float getAppFontScaleRatio() {
        return appFontScaleRatio;
    }

    public float getMaxFontScaleRatio() {
        return maxFontScaleRatio;
    }

    /** The page's text zoom in percent: the app ratio, capped at the maximum when one is set. */
    public int textZoom() {
        float ratio = maxFontScaleRatio > 0 ? Math.min(appFontScaleRatio, maxFontScaleRatio) : appFontScaleRatio;
        return Math.round(ratio * 100);
    }
}
