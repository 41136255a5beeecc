package com.vivo.space.branotro.utils;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialogs raised outside an activity (from a receiver or the warranty reminder on the desk) are
 * shown as an overlay window, which needs the draw-over-other-apps permission.
 */
public final class CtsSkinManager {
    private CtsSkinManager() {
    }

    public static void apply(Window window) {
        if (window == null) {
            return;
        }
        // From API 26 TYPE_APPLICATION_OVERLAY replaces TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }
}
