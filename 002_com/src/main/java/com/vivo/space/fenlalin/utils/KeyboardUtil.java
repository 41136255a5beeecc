/*
 * Hides the soft keyboard for an activity's focused view, and formats a millisecond count as
 * hours, minutes and seconds.
 */
package com.vivo.space.fenlalin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.vivo.space.lib.utils.LogUtils;

public final class KeyboardUtil {

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Nothing is hidden when no view has focus or it has no window token.
            if (imm.isActive() && activity.getCurrentFocus() != null) {
                if (activity.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            LogUtils.error(activity.getPackageName(), "hide soft keyboard is wrong");
        }
    }

    public static String formatDuration(int duration) {
        // Milliseconds are cut to whole seconds: 3723500 becomes 3723, printed as 01:02:03. Hours
        // do not wrap, so 360000000 prints as 100:00:00.
        duration = duration / 1000;
        return String.format("%02d:%02d:%02d", duration / 3600, duration / 60 % 60, duration % 60);
    }
}
