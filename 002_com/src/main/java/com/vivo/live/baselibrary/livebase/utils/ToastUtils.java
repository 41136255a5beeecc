/*
 * Entry points for toasts: each builds a ToastTask and hands it to AsyncExecutors' main executor;
 * the static currentToast is shared with ToastTask.
 */
package com.vivo.live.baselibrary.livebase.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import appcontext.AppContextHolder;
import app.util6.AsyncExecutors;

public final class ToastUtils {
    static Toast currentToast;

    public static void showToast(@StringRes int resId) {
        // Resource id 0 is rejected before getString, which resolves the text on the calling
        // thread.
        if (resId == 0) {
            return;
        }
        String string = AppContextHolder.getContext().getString(resId);
        AsyncExecutors.getMainExecutor().execute(new ToastTask(string, 0));
    }

    public static void showShortToast(String message) {
        AsyncExecutors.getMainExecutor().execute(new ToastTask(message, 0));
    }

    public static void showLongToast(String message) {
        AsyncExecutors.getMainExecutor().execute(new ToastTask(message, 1));
    }
}
