/*
 * Reflection wrappers for hidden platform calls: reading system properties through the hidden
 * SystemProperties class, and toggling dialog sliding and view or WebView night mode. Every method
 * except getObjectMethod catches exceptions inside its try block and logs them through SLog. The
 * property readers then return the supplied default, or null for the overload without a default.
 * getObjectMethod is shared by the property readers and lets NoSuchMethodException reach its
 * caller.
 */
package com.vivo.tipshelper.util.common;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;

import java.lang.reflect.Method;

public final class ReflectUtil {
    private static final String TAG = "ReflectUtil";

    private ReflectUtil() {
    }

    public static int getSystemProperties(String key, int def) {
        int ret = def;
        try {
            // On failure ret keeps def, so def is also the result when the property class or
            // method cannot be found.
            ret = (Integer) getObjectMethod(Class.forName("android.os.SystemProperties"), "getInt", String.class, int.class).invoke(null, key, def);
        } catch (Exception e) {
            SLog.e(TAG, e);
        }
        return ret;
    }

    public static Object getSystemProperties(String method, String key, Object def) {
        Object obj = def;
        try {
            // The caller chooses the method name, but that method must take two String parameters.
            // def is passed to the platform as its default and is also kept as the fallback.
            obj = getObjectMethod(Class.forName("android.os.SystemProperties"), method, String.class, String.class).invoke(null, new Object[]{key, def});
        } catch (Exception e) {
            SLog.e(TAG, e);
        }
        return obj;
    }

    public static String getSystemProperties(String key) {
        String ret = null;
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = getObjectMethod(systemPropertiesClass, "get", String.class);
            // Unlike the overloads that take a default, this one returns null on failure.
            ret = (String) getMethod.invoke(null, key);
        } catch (Exception e) {
            SLog.e(TAG, e);
        }
        return ret;

    }

    public static String getSystemProperties(String key, String def) {
        // Delegates to the generic reader with "get", so def is returned on failure.
        return (String) getSystemProperties("get", key, def);
    }

    public static void disableWindowSlide(AlertDialog alertDialog) {
        Class<?> alertDialogClz = alertDialog.getClass();
        try {
            // getMethod finds public methods, including inherited ones, on the dialog's runtime
            // class. When setWindowSlide is absent the exception is only logged.
            Method disableWindowSlideMethod = alertDialogClz.getMethod("setWindowSlide", new Class[]{boolean.class});
            disableWindowSlideMethod.invoke(alertDialog, new Object[]{Boolean.valueOf(false)});
        } catch (Exception e) {
            SLog.e(TAG, " " + e.getMessage());
        }
    }

    public static Method getObjectMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        // getDeclaredMethod sees only methods declared on cls itself, not inherited ones, and
        // setAccessible allows non-public ones to be invoked.
        Method ret = cls.getDeclaredMethod(methodName, parameterTypes);
        ret.setAccessible(true);
        return ret;
    }

    public static void setViewNightMode(View view, int nightMode) {
        try {
            Class<?> viewClz;
            // From Android Q (API 29) the method is looked up on View. Older releases use a
            // platform-specific base view class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                viewClz = Class.forName("android.view.View");
            } else {
                viewClz = Class.forName("android.view.VivoBaseView");
            }
            Method setNightModeMethod = viewClz.getDeclaredMethod("setNightMode", int.class);
            setNightModeMethod.setAccessible(true);
            setNightModeMethod.invoke(view, nightMode);
        } catch (Exception e) {
            SLog.e(TAG, "e = " + e.getMessage());
        }
    }

    public static void setWebViewDarkMode(WebSettings webSettings, int nightMode) {
        try {
            Class[] classArray = new Class[1];
            classArray[0] = int.class;
            Method setNightModeMethod = WebSettings.class.getDeclaredMethod("setNightMode", classArray);
            setNightModeMethod.setAccessible(true);
            setNightModeMethod.invoke(webSettings, nightMode);
        } catch (Exception e) {
            SLog.e(TAG, "e = " + e.getMessage());
        }
    }
}
