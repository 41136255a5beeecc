package com.torviria.core.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Caps text at a font-size level. The system's font scale maps to levels 1 to 7 (level 2 is the
 * standard 1.0 scale); text on a level above the cap is scaled back to the cap's size.
 */
public final class VFontSizeLimitUtils {
    private static final float[] LEVEL_SCALES = {0.9f, 1.0f, 1.1f, 1.25f, 1.45f, 1.6f, 1.88f};

    private VFontSizeLimitUtils() {
    }

    public static int getCurFontLevel(Context context) {
        float scale = context == null ? 1.0f : context.getResources().getConfiguration().fontScale;
        int level = 1;
        for (int i = 0; i < LEVEL_SCALES.length; i++) {
            if (scale + 0.01f >= LEVEL_SCALES[i]) {
                level = i + 1;
            }
        }
        return level;
    }

    private static float levelScale(int level) {
        return LEVEL_SCALES[Math.max(1, Math.min(level, LEVEL_SCALES.length)) - 1];
    }

    public static boolean isMaxDisplay(Context context, int level) {
        return getCurFontLevel(context) >= level;
    }

    /** The size (in px, as scaled by the current font scale) brought back to the cap's level. */
    public static float getFontSizeIfNeeded(Context context, float size, int limitLevel) {
        int level = getCurFontLevel(context);
        if (context == null || level <= limitLevel) {
            return size;
        }
        float scale = context.getResources().getConfiguration().fontScale;
        return size / scale * levelScale(limitLevel);
    }

    public static float resetFontsizeIfneeded(Context context, float size, int limitLevel) {
        return getFontSizeIfNeeded(context, size, limitLevel);
    }

    public static void resetFontsizeIfneeded(Context context, TextView textView, int limitLevel) {
        if (textView != null) {
            resetFontsizeIfneeded(context, textView, textView.getTextSize(), limitLevel);
        }
    }

    public static void resetFontsizeIfneeded(Context context, TextView textView, float size, int limitLevel) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSizeIfNeeded(context, size, limitLevel));
        }
    }
}
