package com.vivo.tipshelper.util;

import android.content.Context;

/**
 * The system font size levels, 1 (smallest) to 8 (largest): the scale ratio of each level and
 * the text size in sp it gives to 16sp body text.
 */
public final class FontSizeUtils {
    private static final float BASE_SIZE_SP = 16f;
    private static final float[] SCALE_RATIOS = {0.8f, 0.9f, 1.0f, 1.12f, 1.25f, 1.4f, 1.6f, 1.88f};

    private FontSizeUtils() {
    }

    public static float[] getFontScaleRatios() {
        return SCALE_RATIOS.clone();
    }

    public static float[] getFontSizes() {
        float[] sizes = new float[SCALE_RATIOS.length];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = BASE_SIZE_SP * SCALE_RATIOS[i];
        }
        return sizes;
    }

    /** The level whose ratio is closest to the system font scale. */
    public static int getFontLevel(Context context) {
        float scale = context.getResources().getConfiguration().fontScale;
        int best = 0;
        for (int i = 1; i < SCALE_RATIOS.length; i++) {
            if (Math.abs(SCALE_RATIOS[i] - scale) < Math.abs(SCALE_RATIOS[best] - scale)) {
                best = i;
            }
        }
        return best + 1;
    }
}
