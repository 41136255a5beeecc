package com.torviria.core.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Text weights of the widgets. Weights run on the library's scale (50 regular, 55 medium, 60 to
 * 75 semi-bold to bold), a tenth of the font's weight.
 */
public final class VTextWeightUtils {
    private VTextWeightUtils() {
    }

    /** The variable-weight fonts came with ROM 14.0. */
    public static boolean isNewTextWeight() {
        return VRomVersionUtils.getMergedRomVersion(null) >= 14.0f;
    }

    public static Typeface getHanYiTypeface(int weight) {
        return VTypefaceUtils.getCurrentTypeface(weight, true);
    }

    public static Typeface getHanYiTypefaceRom14(int weight, int fallbackWeight) {
        return VTypefaceUtils.getCurrentTypeface(isNewTextWeight() ? weight : fallbackWeight, true);
    }

    public static Typeface getRobotoTypeface(int weight) {
        return VTypefaceUtils.getCurrentTypeface(weight, false);
    }

    public static Typeface getTextWeight55() {
        return getHanYiTypeface(55);
    }

    public static void setTextWeightCustom(TextView textView, int weight) {
        if (textView != null) {
            textView.setTypeface(VRomVersionUtils.isOverSeas() ? getRobotoTypeface(weight) : getHanYiTypeface(weight));
        }
    }

    /** On ROM 14.0 and later the given weight; before, the regular (50) or bold (70) face nearest it. */
    public static void setTextWeightRom14(TextView textView, int weight) {
        setTextWeightCustom(textView, isNewTextWeight() ? weight : (weight >= 60 ? 70 : 50));
    }

    public static void setTextWeight55(TextView textView) {
        setTextWeightCustom(textView, 55);
    }

    public static void setTextWeight60(TextView textView) {
        setTextWeightCustom(textView, 60);
    }

    public static void setTextWeight65(TextView textView) {
        setTextWeightCustom(textView, 65);
    }

    public static void setTextWeight70(TextView textView) {
        setTextWeightCustom(textView, 70);
    }

    public static void setTextWeight75(TextView textView) {
        setTextWeightCustom(textView, 75);
    }
}
