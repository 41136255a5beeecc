package springlayout;

import android.content.Context;
import android.util.DisplayMetrics;

import appcontext.AppContextHolder;

/**
 * The window size that the live pages lay out against, in pixels, with its density. refresh reads
 * it again from the application's resources; the live page calls it when its configuration
 * changes (rotation, split screen), before the views measure again.
 */
public final class LayoutConfig {
    public static volatile int screenWidth;
    public static volatile int screenHeight;
    public static volatile float density;

    private LayoutConfig() {
    }

    public static void refresh() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }
}
