package com.vivo.space.core.utils.display;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The full height of the display an activity shows on, system bars included.
 */
public final class DisplayHelper {

    private static final DisplayHelper INSTANCE = new DisplayHelper();

    private DisplayHelper() {
    }

    public static DisplayHelper getInstance() {
        return INSTANCE;
    }

    public int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
