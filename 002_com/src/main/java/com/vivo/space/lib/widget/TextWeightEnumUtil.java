/*
 * Maps typeface strings to weight numbers for two ROM ranges, one column for ROM 13 and one for
 * ROM 14 and above. Each constant's string is resolved from the application's resources when the
 * enum class initialises, so BaseApplication.getInstance() must already return the app. Both
 * lookups scan the constants in declaration order and return the first match; a string that
 * matches none, null included, gets 55 or 40.
 */
package com.vivo.space.lib.widget;

import android.text.TextUtils;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;

public enum TextWeightEnumUtil {

    /**
     * The second argument is the ROM 13 weight and the third the ROM 14 and above weight:
     * FONT_WEIGHT_600's string yields 70 or 60.
     */
    FONT_WEIGHT_50(getString(R.string.space_lib_text_font_50), 50, 40),
    FONT_WEIGHT_60(getString(R.string.space_lib_text_font_medium), 60, 50),
    FONT_WEIGHT_65(getString(R.string.space_lib_text_font_bold), 65, 50),
    FONT_WEIGHT_70(getString(R.string.space_lib_text_font_70), 70, 60),
    FONT_WEIGHT_75(getString(R.string.space_lib_text_font_75), 75, 60),
    FONT_WEIGHT_80(getString(R.string.space_lib_text_font_80), 80, 70),
    FONT_WEIGHT_85(getString(R.string.space_lib_text_font_85), 85, 70),

    FONT_WEIGHT_400(getString(R.string.space_lib_text_font_weight_400), 55, 40),
    FONT_WEIGHT_500(getString(R.string.space_lib_text_font_weight_500), 60, 50),
    FONT_WEIGHT_600(getString(R.string.space_lib_text_font_weight_600), 70, 60);

    private final String mTypeface;
    private final int mWeightRom13;
    private final int mWeightNotBelowRom14;
    private static final int DEFAULT_WEIGHT_ROM_13 = 55;
    private static final int DEFAULT_WEIGHT_NOT_BELOW_ROM_14 = 40;

    public static final int DEFAULT_FOUNT_WEIGHT = 550;

    TextWeightEnumUtil(String typeface, int weight, int defaultWeight) {
        this.mTypeface = typeface;
        this.mWeightRom13 = weight;
        this.mWeightNotBelowRom14 = defaultWeight;
    }

    public static String getString(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }

    public static int getTextWeightRom13(String typeface) {
        for (TextWeightEnumUtil textFont : TextWeightEnumUtil.values()) {
            // TextUtils.equals treats two nulls as equal, but resolved resource strings are not
            // null, so a null typeface falls through to the default.
            if (TextUtils.equals(typeface, textFont.mTypeface)) {
                return textFont.mWeightRom13;
            }
        }
        return DEFAULT_WEIGHT_ROM_13;
    }

    public static int getTextWeightNotBelowRom14(String typeface) {
        for (TextWeightEnumUtil textFont : TextWeightEnumUtil.values()) {
            if (TextUtils.equals(typeface, textFont.mTypeface)) {
                return textFont.mWeightNotBelowRom14;
            }
        }
        return DEFAULT_WEIGHT_NOT_BELOW_ROM_14;
    }
}
