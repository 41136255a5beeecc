/*
 * Classifies the current screen as normal, foldable inner portrait or foldable inner landscape.
 * Foldability is decided once from the device type and cached; on a foldable device the screen
 * counts as inner when its layout is not marked long, and orientation comes from the
 * configuration.
 */
package app.display2;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;

import log.util.FreLog;

public final class ScreenUtils {

    /**
     * Empty means not yet looked up; "-1" marks a failed lookup so it is not retried, and any
     * value other than "foldable" means not foldable.
     */
    private static String cachedDeviceType = "";

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * @return 0 普通, 1 折叠屏竖屏, 2 折叠屏横屏
     */
    public static int getScreenState(Context context) {
        // Returns 0 for non-foldable devices, for the outer screen and when any exception occurs;
        // on the inner screen it returns 2 in landscape and 1 otherwise.
        try {
            if (!isFoldableDevice()) {
                FreLog.logDebug("ScreenUtils", "getScreenState: not foldable device, return NORMAL");
                return 0;
            }
            var isInnerScreen = isInnerScreen(context.getResources().getConfiguration());
            FreLog.logDebug("ScreenUtils", "getScreenState: isInnerScreen = " + isInnerScreen);
            if (!isInnerScreen) {
                FreLog.logDebug("ScreenUtils", "getScreenState: using outer screen, return NORMAL");
                return 0;
            }
            // isInnerScreen
            var isLandscapeScreen = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscapeScreen) {
                FreLog.logDebug("ScreenUtils", "getScreenState: foldable device in landscape, return FOLD_LAND");
                return 2;
            }
            FreLog.logDebug("ScreenUtils", "getScreenState: foldable device in portrait, return FOLD_PORT");
            return 1;
        } catch (Exception e) {
            FreLog.logDebug("ScreenUtils", "getScreenState: exception occurred = " + e);
        }
        return 0;
    }

    public static boolean isFoldableDevice() {
        FreLog.logDebug("ScreenUtils", "isFoldableDevice: " + cachedDeviceType);
        if (!TextUtils.isEmpty(cachedDeviceType)) {
            return TextUtils.equals(cachedDeviceType, "foldable");
        }
        try {
            // Both Exception and Error are caught, so a failing device-type lookup only makes the
            // device count as not foldable.
            cachedDeviceType = sysutil.SystemUtils2.getDeviceType();
        } catch (Exception e) {
            FreLog.logDebug("ScreenUtils", "isFoldableDevice: e = " + e);
            cachedDeviceType = "-1";
        } catch (Error e) {
            FreLog.logDebug("ScreenUtils", "isFoldableDevice: error = " + e);
            cachedDeviceType = "-1";
        }
        return TextUtils.equals(cachedDeviceType, "foldable");
    }

    public static boolean isInnerScreen(Configuration configuration) {
        try {
            if (isFoldableDevice()) {
                // 折叠屏设备
                int screenLayoutLongMask = configuration.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK;
                FreLog.logDebug("ScreenUtils", "isInnerScreenByFoldable: screenLayoutLongMask = " + screenLayoutLongMask);
                return screenLayoutLongMask != Configuration.SCREENLAYOUT_LONG_YES;
            }
        } catch (Exception e) {
            FreLog.logDebug("ScreenUtils", "isInnerScreenByFoldable: e = " + e);
        }
        return false;
    }
}
