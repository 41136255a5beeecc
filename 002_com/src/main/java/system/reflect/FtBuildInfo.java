/*
 * Lazily created singleton that probes the platform class android.os.FtBuild by reflection and
 * reports whether its static getOsVersion string parses to a number above 12. Lookups happen once,
 * in the constructor. Every failure leaves osVersionMethod null, which makes the check return
 * false.
 */
package system.reflect;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射获取 android.os.FtBuild 内容
 */

public final class FtBuildInfo {

    private Method osVersionMethod;

    private static FtBuildInfo instance;

    public static synchronized FtBuildInfo getInstance() {
        if (instance == null) {
            instance = new FtBuildInfo();
        }

        return instance;
    }

    private FtBuildInfo() {
        osVersionMethod = null;

        Class<?> clazz = null;

        try {
            clazz = Class.forName("android.os.FtBuild");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (clazz == null) {
            return;
        }

        try {
            // getOsName is looked up only as a presence check: the Method is not kept, and if it
            // is absent, setup stops before getOsVersion.
            Method osNameMethod = clazz.getDeclaredMethod("getOsName");
            osNameMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            return;
        }

        try {
            osVersionMethod = clazz.getDeclaredMethod("getOsVersion");
            osVersionMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            osVersionMethod = null;
        }
    }

    /**
     * 判断系统版本是否大于 12.0
     */
    public final boolean isOsVersionAbove12() {
        String target = null;
        if (osVersionMethod != null) try {
            Object object = osVersionMethod.invoke(null);
            if (object != null) {
                target = (String) object;
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.d("FtBuild", "Invoke failed!", e);
        }

        // The test is strictly greater: "12.1" gives true and "12.0" gives false. Text that
        // Float.parseFloat cannot read throws NumberFormatException to the caller.
        return target != null && Float.parseFloat(target) > 12.0f;
    }

}
