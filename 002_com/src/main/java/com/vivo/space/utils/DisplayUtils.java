package com.vivo.space.utils;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import app.device.SystemInfoUtils;

/**
 * Display refresh rate and the system properties that tune scrolling.
 */
public final class DisplayUtils {
    private static final int[] REFRESH_RATE_LEVELS = {30, 60, 72, 90, 120, 144};

    private DisplayUtils() {
    }

    public static String getSystemProperty(String key, String defaultValue) {
        return SystemInfoUtils.getSystemProperty(key, defaultValue);
    }

    /**
     * The property as a float, or defaultValue when it is unset or no number.
     */
    public static float getSystemPropertyFloat(String key, float defaultValue) {
        String value = getSystemProperty(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The display's refresh rate rounded to the nearest of 30, 60, 72, 90, 120 and 144 Hz; 60 when
     * it can't be read.
     */
    public static int getRefreshRateLevel(Context context) {
        float rate = 0f;
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
            if (display != null) {
                rate = display.getRefreshRate();
            }
        }
        if (rate <= 0f) {
            return 60;
        }
        int level = REFRESH_RATE_LEVELS[0];
        for (int candidate : REFRESH_RATE_LEVELS) {
            if (Math.abs(candidate - rate) < Math.abs(level - rate)) {
                level = candidate;
            }
        }
        return level;
    }
}
