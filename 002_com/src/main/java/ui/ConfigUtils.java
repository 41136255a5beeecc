package ui;

import android.os.Build;

import app.device.SystemInfoUtils;

/** How the screens of this phone are set up. */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    /**
     * The screens draw under an immersive status bar: on foldables from Android 9, where
     * StatusBarUtils.setStatusBarColor3 lays the window out behind the status bar.
     */
    public static boolean isImmersiveStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && SystemInfoUtils.isFoldableDevice();
    }
}
