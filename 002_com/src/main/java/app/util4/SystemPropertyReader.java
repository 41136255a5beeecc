/*
 * Reads an integer system property by reflection on android.os.SystemProperties and returns
 * defaultValue when the lookup fails.
 */
package app.util4;

import java.lang.reflect.Method;

public final class SystemPropertyReader {
    public static int getInt(String key, int defaultValue) {
        int ret = defaultValue;

        try {
            Method method = Class.forName("android.os.SystemProperties").getDeclaredMethod("getInt", new Class[]{String.class, int.class});
            method.setAccessible(true);
            // On any reflection or invocation failure, ret keeps defaultValue and the error is
            // logged with the key.
            ret = (int)((Integer)method.invoke(null, new Object[]{key, defaultValue}));
        } catch (Exception e) {
            VivoLog.error("SystemProperties", "getInt key: " + key + ", ret: " + ret + " exception: " + e);
        }

        return ret;
    }
}
