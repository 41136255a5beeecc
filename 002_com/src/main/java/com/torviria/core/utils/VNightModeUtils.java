package com.torviria.core.utils;

import android.graphics.Canvas;
import android.view.View;

/** The system's night-mode switches of views and canvases (0 keeps them out of recolouring). */
public final class VNightModeUtils {
    private VNightModeUtils() {
    }

    public static void setNightMode(View view, int mode) {
        VReflectionUtils.setNightMode(view, mode);
    }

    public static void setCanvasNightMode(Canvas canvas, int mode) {
        VReflectionUtils.setCanvasNightMode(canvas, mode);
    }
}
