/*
 * Classifies the device from a device-type system property that is read once and cached. It then
 * combines that class with the configuration's smallest width to tell which screen of a flip or
 * foldable is showing. The other checks read system properties or settings on every call. The
 * screen-size methods read display metrics or the window manager's real display size.
 */
package com.torviria.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * The kind of device ("ro.vivo.device.type": phone, tablet, foldable, flip) and its screen.
 */
public final class VDeviceUtils {
    /**
     * Cached device type for the process; null until the first getDeviceType call. A change to the
     * property after that first read is not seen.
     */
    private static String sDeviceType;

    private VDeviceUtils() {
    }

    private static String getDeviceType() {
        if (sDeviceType == null) {
            // Falls back to "phone" when the property is missing, so isCommonPhone is true on such
            // devices.
            sDeviceType = VSystemPropertiesUtils.get("ro.vivo.device.type", "phone");
        }
        return sDeviceType;
    }

    public static boolean isPad() {
        return "tablet".equals(getDeviceType());
    }

    public static boolean isFold() {
        return "foldable".equals(getDeviceType());
    }

    public static boolean isFlip() {
        return "flip".equals(getDeviceType());
    }

    public static boolean isCommonPhone() {
        return "phone".equals(getDeviceType());
    }

    /** A flip phone showing on its small outer screen. */
    public static boolean isFlipFold(Context context) {
        // A smallest width below 320dp counts as the outer screen; for example, 290dp gives true
        // and 360dp gives false. A device that is not a flip gives false at any width.
        return isFlip() && context != null && context.getResources().getConfiguration().smallestScreenWidthDp < 320;
    }

    /** A foldable opened out: its (secondary) inner screen is at least 600dp wide. */
    public static boolean isFoldSecondaryScreen(Context context) {
        // The bound is inclusive: 600dp qualifies and 599dp does not.
        return isFold() && context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A screen without rounded corners on the system's list ("ramless" screens). */
    public static boolean isRamLessScreen() {
        // Only the exact value "1" counts; the default "0" and any other value give false.
        return "1".equals(VSystemPropertiesUtils.get("persist.vivo.ramless.screen", "0"));
    }

    public static boolean isVivoPhone() {
        // Either property being non-empty is enough; when both are missing they read as empty
        // strings and the result is false.
        return !VSystemPropertiesUtils.get("ro.vivo.os.version", "").isEmpty()
                || !VSystemPropertiesUtils.get("ro.vivo.rom.version", "").isEmpty();
    }

    public static boolean isAarOverSeas() {
        return VRomVersionUtils.isAarOverSeas();
    }

    /** The overseas library on a ROM of the merged (15.0 and later) line. */
    public static boolean isAarOverSeasMergeRom(float romVersion) {
        return isAarOverSeas() && romVersion >= 15.0f;
    }

    public static boolean isInMultiWindowMode(Context context) {
        // The context is unwrapped to its Activity; a context with no Activity behind it answers
        // false.
        Activity activity = VViewUtils.getActivityFromContext(context);
        return activity != null && activity.isInMultiWindowMode();
    }

    public static boolean isCustomDesktopMode(Context context) {
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        // Needs both the global setting at 1 and the desk UI mode type. Masking uiMode with
        // UI_MODE_TYPE_MASK keeps the night-mode bits out of the comparison.
        return Settings.Global.getInt(context.getContentResolver(), "force_desktop_mode_on_external_displays", 0) == 1
                && (configuration.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_DESK;
    }

    public static int getScreenWidth(Context context) {
        // Unlike the checks above, the size methods need a non-null context. The metrics height
        // can be smaller than getScreenHeightReal.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The full height of the display, system bars included. */
    public static int getScreenHeightReal(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            // Without a window manager, the metrics height is used instead, and it can be smaller
            // than the real height.
            return getScreenHeight(context);
        }
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize fills in the full display size; only its y value is returned.
        display.getRealSize(point);
        return point.y;
    }
}
