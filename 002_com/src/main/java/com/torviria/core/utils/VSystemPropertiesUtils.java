/*
 * Looks up the hidden SystemProperties get and getInt methods by reflection on first use and
 * caches them for later reads. Any failure on the way returns the caller's default.
 */
package com.torviria.core.utils;

import java.lang.reflect.Method;

/**
 * Reads system properties through android.os.SystemProperties, which the SDK hides. A property
 * that can't be read gives the default.
 */
public final class VSystemPropertiesUtils {
    private static Method sGetString;
    private static Method sGetInt;

    private VSystemPropertiesUtils() {
    }

    public static String get(String key, String def) {
        try {
            if (sGetString == null) {
                sGetString = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            }
            Object value = sGetString.invoke(null, key, def);
            // A null result gives def. Any Throwable, from a missing class or method to a failed
            // invoke or cast, also gives def.
            return value == null ? def : (String) value;
        } catch (Throwable e) {
            return def;
        }
    }

    public static int get(String key, int def) {
        try {
            if (sGetInt == null) {
                sGetInt = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class);
            }
            return (Integer) sGetInt.invoke(null, key, def);
        } catch (Throwable e) {
            return def;
        }
    }
}
