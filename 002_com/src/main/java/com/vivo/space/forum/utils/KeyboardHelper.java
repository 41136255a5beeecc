/*
 * Hides the soft keyboard for the view that currently has focus in an activity.
 */
package com.vivo.space.forum.utils;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import com.vivo.space.lib.utils.LogUtils;

public final class KeyboardHelper {
    public static void hideSoftKeyboard(final Activity activity) {
        // A null activity is a no-op.
        if (activity == null) {
            return;
        }
        try {
            final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            // Nothing happens when the input method is inactive or when no focused view with a
            // window token exists.
            if (inputMethodManager.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
            }
        } catch (Exception ex) {
            // Any exception is logged with the package name as the tag.
            LogUtils.error(activity.getPackageName(), "hide soft keyboard is wrong");
        }
    }

}
