package fontscale;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import java.util.List;

import app.display.FontSizeUtil;

/**
 * Keeps text from growing past a font level (1 smallest, 3 the default size), for a whole
 * activity or for single views, over FontSizeUtil.
 */
public final class FontScaleUtils {
    private FontScaleUtils() {
    }

    /**
     * The font level the context shows at.
     */
    public static int getFontLevel(Context context) {
        return FontSizeUtil.getPageFontLevel(context);
    }

    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    public static boolean isLargeFontScale(Context context) {
        return FontSizeUtil.isLargeFontLevel(context);
    }

    public static boolean isLargeFont(Context context) {
        return isLargeFontScale(context);
    }

    /**
     * Shows the activity at the default font scale, whatever the system's. Call it from
     * attachBaseContext, before the resources are used.
     */
    public static void reset(ContextThemeWrapper activity) {
        FontSizeUtil.disableFontSizeConfigChange(activity);
    }

    public static void resetFontScale(ContextThemeWrapper activity) {
        reset(activity);
    }

    /**
     * Caps the activity's font scale at the given level. Call it from attachBaseContext.
     */
    public static void limit(ContextThemeWrapper activity, int maxLevel) {
        FontSizeUtil.restrictActivityFontSize(activity, maxLevel);
    }

    public static void limitFontScale(ContextThemeWrapper activity, int maxLevel) {
        limit(activity, maxLevel);
    }

    public static void limitFontScale(Context context, List<TextView> views, int maxLevel) {
        FontSizeUtil.restrictFontSize(context, views, maxLevel);
    }

    public static void limitTextViews(Context context, List<TextView> views, int maxLevel) {
        FontSizeUtil.restrictFontSize(context, views, maxLevel);
    }

    public static void limitFontLevels(Context context, List<TextView> views, int maxLevel) {
        FontSizeUtil.restrictFontSize(context, views, maxLevel);
    }

    public static void limitTextView(TextView view, int maxLevel) {
        FontSizeUtil.restrictViewFontSize(view, maxLevel);
    }

    public static void limitFontLevel(TextView view, int maxLevel) {
        FontSizeUtil.restrictViewFontSize(view, maxLevel);
    }

    public static void limitLevel(TextView view, int maxLevel) {
        FontSizeUtil.restrictViewFontSize(view, maxLevel);
    }
}
