package com.torviria.core.utils;

import android.view.View;

/**
 * Labels a widget with its library version, so a view dump (the debug log and the accessibility
 * tree's state description in debug builds) tells which widget version drew it.
 */
public final class TorviRiaDebugUtils {
    private TorviRiaDebugUtils() {
    }

    public static void setTorviRiaDebugUtils(View view, String version) {
        setTorviRiaDebugUtils(view, false, version);
    }

    /** @param container true for a layout whose children carry their own labels */
    public static void setTorviRiaDebugUtils(View view, boolean container, String version) {
        if (view == null || !VLogUtils.sIsDebugOn) {
            return;
        }
        String label = VStringUtils.getObjectSimpleName(view) + (container ? "(container)" : "") + " " + version;
        view.setStateDescription(label);
        VLogUtils.d("TorviRiaDebug", label + " " + VResUtils.getIdResNameByValue(view));
    }
}
