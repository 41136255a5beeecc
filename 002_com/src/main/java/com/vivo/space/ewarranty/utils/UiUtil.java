/*
 * Wraps small UI and logging helpers. It shows or hides a view only when its visibility would
 * change, shows a toast with an application-context fallback, and routes a message to the LogUtils
 * level named by a one-letter code; log and logVerbose both go through logByLevel.
 */
package com.vivo.space.ewarranty.utils;

import android.content.Context;
import android.view.View;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import ui.toast.ToastUtils;

public final class UiUtil {
    public static final void hideView(View view) {
        // Null views are ignored, and a view that is already gone is not set again.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The level is matched first by hash code and then by equals: "d" is 100, "e" 101, "i" 105,
     * "v" 118 and "w" 119, which are the char values of those letters. A null level, any other
     * letter or a longer string logs nothing.
     */
    public static final void logByLevel(String str, String tag, String level) {
        if (level != null) {
            int hashCode = level.hashCode();
            if (hashCode != 100) {
                if (hashCode != 101) {
                    if (hashCode != 105) {
                        if (hashCode != 118) {
                            if (hashCode == 119 && level.equals("w")) {
                                LogUtils.warn(tag, str);
                                return;
                            }
                            return;
                        } else if (level.equals("v")) {
                            LogUtils.verbose(tag, str);
                            return;
                        } else {
                            return;
                        }
                    } else if (level.equals("i")) {
                        LogUtils.info(tag, str);
                        return;
                    } else {
                        return;
                    }
                } else if (level.equals("e")) {
                    LogUtils.error(tag, str);
                    return;
                } else {
                    return;
                }
            } else if (level.equals("d")) {
                LogUtils.debug(tag, str);
                return;
            } else {
                return;
            }
        }
        return;
    }

    public static void log(String str, String tag, String level) {
        logByLevel(str, tag, level);
    }

    public static void toast(Context context, String str) {
        showToast(context, str);
    }

    public static void logVerbose(String str, String tag) {
        logByLevel(str, tag, "v");
    }

    public static final void showToast(Context context, String str) {
        // A null context falls back to the application instance so the toast can still be shown.
        if (context == null) {
            context = BaseApplication.getInstance();
        }
        ToastUtils.makeToastFromString(context, 0, str).show();
    }

    public static final void showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
