/*
 * Caches display metrics from the application context in static fields. Whichever getter first
 * finds its own field unset (zero, negative or empty) loads all the fields together. If reading
 * the metrics throws, fixed fallback values are stored instead.
 */
package app.util6;

import android.text.TextUtils;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import appcontext.AppContextHolder;

public final class ScreenUtils {
    private static float screenDensity;
    private static float screenDensityDpi;
    private static int screenHeight;
    private static String screenSize;
    private static int screenWidth;

    @Deprecated
    public static int dpToPx(float dp) {
        // Adds 0.5 before the int cast so positive values round to nearest. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28. The result is not cached.
        return (int)((dp * AppContextHolder.getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static String getScreenSize() {
        if(TextUtils.isEmpty(ScreenUtils.screenSize)) {
            ScreenUtils.loadScreenMetrics();
        }

        return ScreenUtils.screenSize;
    }

    public static float getScreenDensity() {
        // Each getter reloads while its field is still 0, so a display reporting 0 triggers a load
        // on every call.
        if(ScreenUtils.screenDensity <= 0f) {
            ScreenUtils.loadScreenMetrics();
        }

        return ScreenUtils.screenDensity;
    }

    public static float getScreenDensityDpi() {
        if(ScreenUtils.screenDensityDpi <= 0f) {
            ScreenUtils.loadScreenMetrics();
        }

        return ScreenUtils.screenDensityDpi;
    }

    public static int getScreenWidth() {
        if(ScreenUtils.screenWidth <= 0) {
            ScreenUtils.loadScreenMetrics();
        }

        return ScreenUtils.screenWidth;
    }

    public static int getScreenHeight() {
        if(ScreenUtils.screenHeight <= 0) {
            ScreenUtils.loadScreenMetrics();
        }

        return ScreenUtils.screenHeight;
    }

    private static void loadScreenMetrics() {
        Resources resources = AppContextHolder.getContext().getResources();
        try {
            int widthPixels = resources.getDisplayMetrics().widthPixels;
            int heightPixels = resources.getDisplayMetrics().heightPixels;
            ScreenUtils.screenWidth = widthPixels;
            ScreenUtils.screenHeight = heightPixels;
            ScreenUtils.screenDensity = resources.getDisplayMetrics().density;
            ScreenUtils.screenDensityDpi = resources.getDisplayMetrics().densityDpi;
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // The size string is the rounded diagonal of the horizontal and vertical dots per
            // inch, not of the pixel counts. For example, xdpi = ydpi = 400 gives sqrt(320000) ≈
            // 565.7, stored as "566".
            ScreenUtils.screenSize = String.valueOf(Math.round(Math.sqrt((displayMetrics.xdpi * displayMetrics.xdpi) + (displayMetrics.ydpi * displayMetrics.ydpi))));
        } catch (Exception e) {
            // The fallback leaves screenDensityDpi unchanged, so getScreenDensityDpi keeps calling
            // loadScreenMetrics while that value is 0.
            ScreenUtils.screenWidth = 1080;
            ScreenUtils.screenHeight = 1920;
            ScreenUtils.screenDensity = 3.0f;
            ScreenUtils.screenSize = "334";
        }
    }
}
