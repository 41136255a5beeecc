package com.vivo.ic;

import android.os.Build;

import java.lang.reflect.Method;

/** The base library's device facts, read from the system properties and Build. */
public final class SystemUtils {
    private SystemUtils() {
    }

    public static String getSystemProperties(String key, String defaultValue) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /** The marketed model name, or Build.MODEL where the system names none. */
    public static String getProductName() {
        return getSystemProperties("ro.vivo.market.name", Build.MODEL);
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }
}
