/*
 * Singleton that reads one fixed system property through the hidden android.os.SystemProperties
 * class by reflection, falling back to the string "UNKNOWN". The class is loaded once in the
 * constructor. The two-string get Method is resolved and cached on the first call.
 */
package system.reflect;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SystemPropertiesDelegate {

    private Class<?> systemPropertiesClass;

    private Method getMethod;

    private static SystemPropertiesDelegate instance;

    public static SystemPropertiesDelegate getInstance() {
        if (instance == null) {
            synchronized (SystemPropertiesDelegate.class) {
                if (instance == null) {
                    instance = new SystemPropertiesDelegate();
                }
            }
        }

        return instance;
    }

    private SystemPropertiesDelegate() {
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final String getProductModel() {
        try {
            if (systemPropertiesClass != null) {
                if (getMethod == null) {
                    Method method = systemPropertiesClass.getMethod("get", String.class, String.class);
                    method.setAccessible(true);
                    getMethod = method;
                }

                // "UNKNOWN" is passed as get's default argument, so an unset property, a missing
                // class and a reflection failure all produce the same string.
                return (String) getMethod.invoke(null, "ro.vivo.product.model", "UNKNOWN");

            } else {
                Log.e("SystemPropertiesDelegate", "get but SystemProperties class is null");
                return "UNKNOWN";
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();

            return "UNKNOWN";
        }
    }

}
