/*
 * Looks up SystemProperties.get(String) once by reflection when the class loads and caches it,
 * along with whether ro.vivo.product.overseas equals "yes". getProperty returns defValue when the
 * method was not found, the call fails or the value is empty.
 */
package point.sdk;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 读取系统属性的接口的封装
 *
 */
public final class SystemPropertiesUtils {
    private static Method getPropertyMethod;

    private static boolean overseas;

    static {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            getPropertyMethod = systemPropertiesClass.getMethod("get", String.class);

            // Runs after getPropertyMethod is assigned, because getProperty needs it. If the
            // lookup throws, this line is skipped and overseas stays false.
            overseas = "yes".equals(getProperty("ro.vivo.product.overseas", "no"));
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            LogUtils.errorWithException("SystemPropertiesUtils", "Fail to init METHOD_GET", e);
        }
    }

    /**
     * 读取系统属性
     */
    public static String getProperty(String key, String defValue) {
        String ret = "";

        if (getPropertyMethod != null) {
            try {
                ret = (String) getPropertyMethod.invoke(null, key);
            } catch (IllegalAccessException | InvocationTargetException e) {
                LogUtils.errorWithException("SystemPropertiesUtils", "Fail to get property", e);
            }
        }

        return TextUtils.isEmpty(ret) ? defValue : ret;
    }

    public static boolean isOverseas() {
        return overseas;
    }
}
