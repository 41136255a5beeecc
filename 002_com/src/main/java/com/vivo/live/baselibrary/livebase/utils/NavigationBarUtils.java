/*
 * Styles the navigation bar of a BaseActivity. It first asks the window manager service, obtained
 * from WindowManagerGlobal by reflection, whether a navigation bar exists, treating any reflection
 * failure as no bar; only when one exists does it add a system UI visibility flag and set the bar
 * colour. StatusBarUtils.applyStatusBarStyle calls it.
 */
package com.vivo.live.baselibrary.livebase.utils;

import android.graphics.Color;
import android.os.Build;

import com.vivo.live.baselibrary.livebase.ui.BaseActivity;

import java.lang.reflect.Method;

import app.util6.LiveSdkLog;

public final class NavigationBarUtils {

    static {
        Color.parseColor("#e8e8e8");
    }

    public static void applyNavigationBarStyle(BaseActivity baseActivity) {
        boolean hasNavigationBar = false;
        try {
            // 通过反射询问 WindowManagerService 是否存在导航栏
            Class<?> cls = Class.forName("android.view.WindowManagerGlobal");
            Method getServiceMethod = cls.getDeclaredMethod("getWindowManagerService", new Class[0]);
            getServiceMethod.setAccessible(true);
            Object windowManagerService = getServiceMethod.invoke(cls, new Object[0]);
            // Up to API 28 the method takes no arguments; above that it takes a display id, filled
            // below from the activity's default display.
            Method hasNavigationBarMethod = Build.VERSION.SDK_INT <= 28 ? windowManagerService.getClass().getDeclaredMethod("hasNavigationBar", new Class[0]) : windowManagerService.getClass().getDeclaredMethod("hasNavigationBar", new Class[]{Integer.TYPE});
            if (hasNavigationBarMethod != null) {
                hasNavigationBarMethod.setAccessible(true);
                if (Build.VERSION.SDK_INT > 28) {
                    hasNavigationBar = ((Boolean) hasNavigationBarMethod.invoke(windowManagerService, new Object[]{Integer.valueOf(baseActivity.getWindowManager().getDefaultDisplay().getDisplayId())})).booleanValue();
                } else {
                    hasNavigationBar = ((Boolean) hasNavigationBarMethod.invoke(windowManagerService, new Object[0])).booleanValue();
                }
            }
        } catch (Exception e) {
        	LiveSdkLog.error("NavigationBarUtils", "isSupportNavigationBar catch exception is :" + e.toString());
        }
        if (hasNavigationBar) {
            try {
                int systemUiVisibility = baseActivity.getWindow().getDecorView().getSystemUiVisibility();
                // The OR keeps every flag already set on the decor view and adds 16.
                baseActivity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | 16);
            } catch (Exception e) {
                LiveSdkLog.debug("NavigationBarUtils", e.toString());
            }
            // Runs even if the visibility change above threw, because that exception is caught
            // separately.
            baseActivity.getWindow().setNavigationBarColor(-1);
        }
    }
}
