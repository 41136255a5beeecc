package com.torviria.core.utils;

import android.content.Context;
import android.provider.Settings;

/** The system's light effect on widgets (the ambient light around indicators and buttons). */
public final class VLightEffectUtils {
    private VLightEffectUtils() {
    }

    public static boolean isSupportNewAmbientLight() {
        return VRomVersionUtils.getMergedRomVersion(null) >= 16.0f;
    }

    public static boolean getGlobalLightEffectEnabled(Context context) {
        return context != null && Settings.System.getInt(context.getContentResolver(), "vivo_light_effect_enabled", 0) == 1;
    }

    /**
     * Gradient stops along a pill of the given size: its straight part starts and ends half the
     * height in from each end.
     */
    public static float[] calculatePositions(float width, int height) {
        if (width <= 0) {
            return new float[]{0f, 0.5f, 0.5f, 1f};
        }
        float edge = Math.min(0.5f, height / 2f / width);
        return new float[]{0f, edge, 1f - edge, 1f};
    }
}
