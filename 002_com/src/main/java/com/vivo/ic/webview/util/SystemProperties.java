package com.vivo.ic.webview.util;

import java.lang.reflect.Method;

/**
 * Reads the phone's system properties the web pages are told about. A property the system
 * does not have gives the default.
 */
public class SystemProperties {
    private static final String MATERIAL_BLUR_VERSION = "ro.vivo.material.blur.version";

    public static String get(String key, String defaultValue) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(get(key, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The version of the system's blurred-material style; 0 where the system has none. */
    public static int getMaterialBlurVersion() {
        return getInt(MATERIAL_BLUR_VERSION, 0);
    }
}
