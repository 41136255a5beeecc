/*
 * Static helpers shared across the app for night mode, theme colours, popup styling, WebView dark
 * rendering, a URL prefix whitelist, reflective calls into platform and drag-drop classes, and a
 * periodic privacy dialog. updateNightMode keeps the last mode in static fields so that it can
 * report the first mode seen and each later switch. Reflective and report calls catch their own
 * exceptions and log them, so callers carry on.
 */
package com.vivo.space.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.device.SystemInfoUtils;
import app.stats.VivoDataReportUtils;
import app.theme.TrackParametersCreator;

import com.google.android.exoplayer2.k1_2;
import com.torviria.widget.popup.VListPopupWindow;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.widget.torviria.SpaceVListPopupWindow;
import com.vivo.space.ui.base.AppBaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class LibExtendHelper {
    /** The platform's SDK level, read once. */
    public static final int sdkLevel = Build.VERSION.SDK_INT;

    /**
     * The last mode seen by updateNightMode, compared with the next configuration to detect a
     * switch.
     */
    private static boolean isNightMode = true;
    /**
     * True until the first report is sent. While true, updateNightMode reports even without a
     * change, and tags the report with report_time 0.
     */
    private static boolean hasReportedNightMode = true;

    public static final int MODE_DEFAULT = 0;
    public static final int DEFAULT_MODE = MODE_DEFAULT;

    /**
     * A mutable list of URL prefixes checked by isWhitelistedUrl; addWhitelistUrl appends to it,
     * and duplicates are kept.
     */
    private static final List<String> whitelistUrls =
            CollectionsKt.mutableListOf("https://shop.example/activity/",
            "https://link.example/activity/link/", "http://shop.example/activity/",
            "http://link.example/activity/link/");

    public static final void addWhitelistUrl(String url) {
        // Null and empty strings are ignored, since an empty prefix would make isWhitelistedUrl
        // match every URL.
        if (url != null && url.length() != 0) {
            whitelistUrls.add(url);
        }

    }

    public static final void clearDragManagerLastDownView() {
        try {
            // Looks up the drag manager's singleton and sets its mLastDownView to null. If the
            // class or a field is absent, the exception is logged and the method returns.
            Class<?> dragManagerClass = Class.forName("com.vivo.vdragdrop.manager.DragManager");
            Field sInstanceField = dragManagerClass.getDeclaredField("sInstance");
            sInstanceField.setAccessible(true);
            Object sInstance = sInstanceField.get(null);

            Field mLastDownViewField = dragManagerClass.getDeclaredField("mLastDownView");
            mLastDownViewField.setAccessible(true);
            mLastDownViewField.set(sInstance, null);

            LogUtils.verbose("LibExtend", "clearDragManagerLastDownView succcess");
        } catch (Exception e) {
            LogUtils.errorWithThrowable("LibExtend", "clearDragManagerLastDownView failed", e);
        }

    }

    public static final void applyNightPopupStyle(SpaceVListPopupWindow popupWindow) {
        // Only when isVivoPhone is false and the app's resources are in night mode does the popup
        // get black text on the white background drawable; otherwise it is left alone.
        boolean state = AppInfoUtils.isVivoPhone();
        if (!state) {
            int uiMode = BaseApplication.getInstance().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                if (popupWindow != null) {
                    ((VListPopupWindow) popupWindow).setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.black));
                }
                if (popupWindow != null) {
                    ((VListPopupWindow) popupWindow).setBackgroundDrawable(ContextCompat.getDrawable(BaseApplication.getInstance(), R.drawable.space_lib_white_background));
                }
            }
        }
    }


    public static final int getThemeColor(Context context) {
        if (context != null) {
            // Four colours are possible, chosen by the model-name check and then by
            // e_2.c(context). A null context returns -1, which as an ARGB int is opaque white.
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                if (androidx.collection.e_2.c(context)) {
                    return context.getResources().getColor(R.color.color_F1BB30);
                }
                return context.getResources().getColor(R.color.color_F0B419);
            }

            if (androidx.collection.e_2.c(context)) {
                return context.getResources().getColor(R.color.color_546fff);
            }

            return context.getResources().getColor(R.color.color_415fff);
        }

        return -1;
    }

    /**
     * Runs action only for a non-null context that is either not an Activity, or an Activity that
     * is neither finishing nor destroyed. Any exception from the check or the action is logged and
     * swallowed, and the action's return value is discarded.
     */
    public static final <R> void invokeIfContextAlive(Context context, Function0<? extends R> action) {
        try {
            if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing()
                    && !((Activity) context).isDestroyed())) {
                LogUtils.debug("LibExtend", "invokeMethodWithCheckContext pass context = " + context);
                action.invoke();
            }
        } catch (Exception e) {
            String message = e.getMessage();
            LogUtils.error("LibExtend", "invokeMethodWithCheckContext method = " + action + " err = " + message);
        }

    }

    public static final boolean isWhitelistedUrl(String url) {
        // Returns true on the first prefix that url starts with, and a null url is never
        // whitelisted. Matching is case-sensitive and prefix-only, so the http and https forms are
        // listed separately.
        if (url != null) {
            Iterator<String> iterator = whitelistUrls.iterator();

            while (iterator.hasNext()) {
                if (url.startsWith(iterator.next())) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Gives an edit text over the keyboard its text colour for the context's mode: white in night
     * mode; in day mode the setter is not called and the text keeps the colour it has.
     */
    public static final void addKeyBoardEditTextColor(Context context, Function1<? super Integer, kotlin.Unit> colorSetter) {
        if (context != null && isContextNightMode(context)) {
            colorSetter.invoke(android.graphics.Color.WHITE);
        }
    }

    /**
     * The same check that getThemeColor calls directly; isNightMode(Context) and
     * addKeyBoardEditTextColor go through here.
     */
    public static final boolean isContextNightMode(Context context) {
        return androidx.collection.e_2.c(context);
    }

    public static final boolean isNightMode(Context context) {
        return isContextNightMode(context);
    }

    /**
     * True when the configuration is in night mode.
     */
    public static final boolean isNightMode(Configuration configuration) {
        // uiMode also carries UI type bits, so the night bits are masked out first;
        // UI_MODE_NIGHT_UNDEFINED counts as not night.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static final boolean updateNightMode(Configuration configuration) {
        int uiMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean state = uiMode == Configuration.UI_MODE_NIGHT_YES;
        // Reports when nothing has been reported yet or when the mode differs from the last call,
        // but never while PrivacyUtils marks a new user. Example: day, then night, then night
        // again sends two reports, with report_time 0 and then 1. A new user's first call leaves
        // the flag set, so the first later call still reports with 0.
        if ((hasReportedNightMode || state == !isNightMode) && !PrivacyUtils.Companion.isNewUser()) {
            VivoDataReportUtils.reportImmediateEvent("00096|077", MapsKt.hashMapOf(TuplesKt.to("night_mode", state ? "1" : "0"),
                    TuplesKt.to("report_time", hasReportedNightMode ? "0" : "1")));
            hasReportedNightMode = false;
        }

        // The mode is stored even when no report was sent, so the next call compares against this
        // one.
        isNightMode = state;
        boolean vivoPhone = AppInfoUtils.isVivoPhone();
        // The night state is returned only when isVivoPhone is true; on other devices the result
        // is false whatever the configuration.
        if (vivoPhone) {
            return state;
        } else {
            return false;
        }
    }

    public static final void setNightMode(int state, View view) {
        setViewNightMode(state, view);
    }

    public static final void setViewNightMode(int state, View view) {
        try {
            // Below API 28 nothing happens. On exactly 28 setNightMode(int) is looked up on
            // VivoBaseView, and from 29 on View itself. A missing class or method is logged, not
            // thrown.
            if (Build.VERSION.SDK_INT >= 28) {
                Class<?> viewClass = Build.VERSION.SDK_INT == 28 ? Class.forName("android.view.VivoBaseView") : Class.forName("android.view.View");
                Method method = viewClass.getMethod("setNightMode", Integer.TYPE);
                method.invoke(view, state);
            }
        } catch (Exception e) {
            TrackParametersCreator.logException("setNightMode e = ", "LibExtend", e);
        }

    }

    public static final void setWebViewForceDark(CommonWebView webView) {
        // Needs API 29 and a WebView as the inner view. Force dark is set to on (2) when
        // isContextNightMode is true, and off (0) otherwise.
        if (Build.VERSION.SDK_INT >= 29 && (webView != null ? webView.getWebView() : null) instanceof WebView) {
            try {
                ((WebView) webView.getWebView()).getSettings().setForceDark(isContextNightMode(webView.getContext()) ? 2 : 0);
                // The strategy is applied only when the WebView reports FORCE_DARK support; 2 asks
                // it to prefer the page's own dark theme over automatic darkening.
                if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                    WebSettingsCompat.setForceDarkStrategy(((WebView) webView.getWebView()).getSettings(), 2);
                }
            } catch (Exception e) {
                k1_2.c("setWebViewNightMode = ", e.getMessage(), "LibExtend");
            }



        }
    }

    public static final void showPrivacyDialogIfNeeded(AppBaseActivity activity) {
        long lastShowTime = LibPreferences.getInstance().getLong("com.vivo.space.spkey.SHOW_PRIVACY_DIALOG_TIME", 0L);
        long now = System.currentTimeMillis();
        // A stored time of 0 means no time was recorded, so the first call only records now and
        // shows nothing.
        if (lastShowTime == 0L) {
            BaseMmkv preferences = LibPreferences.getInstance();
            preferences.getClass();
            preferences.putLong("com.vivo.space.spkey.SHOW_PRIVACY_DIALOG_TIME", now);
        } else if (now - lastShowTime > 1296000000L && LibPreferences.getInstance().isBrowseStyleEnabled()) {
            BaseMmkv preferences = LibPreferences.getInstance();
            preferences.getClass();
            preferences.putLong("com.vivo.space.spkey.SHOW_PRIVACY_DIALOG_TIME", now);
            AgreementDialogUtil.showPrivacyDialogWithCallback(activity, new NoOpListener());
        }

    }
}
