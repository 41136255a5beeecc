/*
 * Status bar helpers: a cached status bar height lookup, an immersive transparent mode for
 * LiveStreamActivity, and the default style for BaseActivity, which ends by applying the
 * navigation bar style.
 */
package com.vivo.live.baselibrary.livebase.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.ic.SystemUtils;
import com.vivo.live.baselibrary.livebase.ui.BaseActivity;
import com.vivo.livebasesdk.LiveStreamActivity;

import appcontext.AppContextHolder;
import com.vivo.space.lib.utils.LogUtils;
import app.util6.ScreenUtils;

public final class StatusBarUtils {
    /**
     * Zero means not yet computed, so a computed height of 0 would be looked up again on every
     * call.
     */
    private static int cachedStatusBarHeight = 0;
    public static final int defaultValue;

    static {
        defaultValue = 0;
        Color.parseColor("#33000000");
    }

    public static int getStatusBarHeight() {
        int height = cachedStatusBarHeight;
        if (height != 0) {
            return height;
        }
        Context context = AppContextHolder.getContext();
        try {
            // API 30 and later resolve the resource id by name; older releases read it from the
            // internal R$dimen class by reflection.
            int identifier = Build.VERSION.SDK_INT >= 30 ? context.getResources().getIdentifier("status_bar_height", "dimen", "android") : ((Integer) Class.forName("com.android.internal.R$dimen").getField("status_bar_height").get(null)).intValue();
            // A non-positive id, like any exception below, falls back to 28 dp or 25 dp depending
            // on the SystemUtils device check.
            height = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : SystemUtils.isVivoPhone() ? ScreenUtils.dpToPx(28.0f) : ScreenUtils.dpToPx(25.0f);
        } catch (Exception e) {
            LogUtils.d("StatusBarUtils", "getStatusBarHeight catch exception is : " + e.toString());
            height = SystemUtils.isVivoPhone() ? ScreenUtils.dpToPx(28.0f) : ScreenUtils.dpToPx(25.0f);
        }
        cachedStatusBarHeight = height;
        return height;
    }

    public static void setLightStatusBar(LiveStreamActivity liveStreamActivity) {
        // 沉浸式全屏布局，状态栏透明
        if (liveStreamActivity.getWindow().getDecorView().getSystemUiVisibility() != 3328) {
            liveStreamActivity.getWindow().getDecorView().setSystemUiVisibility(3328);
            liveStreamActivity.getWindow().setStatusBarColor(0);
        }
    }

    public static void applyStatusBarStyle(BaseActivity baseActivity) {
        Window window = baseActivity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Read-modify-write of the window attributes keeps existing flags; setAttributes is what
        // makes the change take effect.
        attributes.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(attributes);
        View decorView = window.getDecorView();
        window.setStatusBarColor(-1);
        // 浅色状态栏 + 稳定布局
        decorView.setSystemUiVisibility(8448);
        NavigationBarUtils.applyNavigationBarStyle(baseActivity);
    }
}
