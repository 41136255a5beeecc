package device;

import android.app.Activity;
import android.content.Context;

import app.device.StatusBarUtils;

/**
 * Colours the status bar and picks dark or light status bar text, over app.device.StatusBarUtils.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtils.setStatusBarColor3(color, activity);
    }

    public static void setStatusBarColor(int color, Activity activity) {
        StatusBarUtils.setStatusBarColor3(color, activity);
    }

    /**
     * lightMode: dark text for a light status bar.
     */
    public static void setLightMode(Context context, boolean lightMode) {
        StatusBarUtils.setStatusBarTextStyle(context, lightMode);
    }

    public static void setStatusBarMode(Context context, boolean lightMode) {
        setLightMode(context, lightMode);
    }

    public static void setStatusBarStyle(Context context, boolean lightMode) {
        setLightMode(context, lightMode);
    }

    public static void setStatusBar(Context context, boolean lightMode) {
        setLightMode(context, lightMode);
    }

    public static void applyStatusBar(Context context, boolean lightMode) {
        setLightMode(context, lightMode);
    }
}
