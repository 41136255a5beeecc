/*
 * Finds the running Application without a Context by calling the hidden static
 * ActivityThread.currentApplication through reflection; the class and method are looked up once,
 * when the class loads.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.Method;

@SuppressLint("PrivateApi")
final class ApplicationProvider {
    private static Class<?> activityThreadClass;
    private static Method currentApplicationMethod;

    static {
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            currentApplicationMethod = activityThreadClass.getMethod("currentApplication");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 获取当前Application,非安全方式
     **/
    public static Application getCurrentApplication() {
        // If that lookup failed, the fields may be null and null is returned; any failure of the
        // call itself is printed and also yields null.
        if (activityThreadClass != null && currentApplicationMethod != null) {
            final Application application;
            try {
                application = (Application) currentApplicationMethod.invoke(null);
                if (application == null) {
                    return null;
                } else {
                    return application;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
