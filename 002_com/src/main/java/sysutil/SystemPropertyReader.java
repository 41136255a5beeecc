/*
 * Reads Android system properties by reflection on android.os.SystemProperties, which is resolved
 * once when the class loads. A missing property, or any reflection failure including a missing
 * class, gives an empty string.
 */
package sysutil;

import java.lang.reflect.Method;

public final class SystemPropertyReader {

    private static final Class<?> systemPropsClass;

    static {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
        }
        systemPropsClass = clazz;
    }

    public static String get(String key) {
        try {
            Method method = systemPropsClass.getMethod("get", String.class, String.class);
            return (String) method.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
