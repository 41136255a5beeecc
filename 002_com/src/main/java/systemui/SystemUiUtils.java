package systemui;

import android.os.Build;

/**
 * What the system UI of this Android version supports.
 */
public final class SystemUiUtils {

    private SystemUiUtils() {
    }

    /** A light navigation bar (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) exists from Android 8.0. */
    public static boolean isLightNavBarSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
