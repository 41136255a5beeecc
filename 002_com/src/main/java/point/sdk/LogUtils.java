/*
 * Sends the SDK's log messages to VLog with each tag prefixed by "PointSDK.", so tag
 * "DownLoadUtils" becomes "PointSDK.DownLoadUtils". Debug output prints only when the system
 * property persist.sys.log.ctrl equals "yes", read once when the class loads; error, warn and info
 * always print.
 */
package point.sdk;

import android.text.TextUtils;

import java.lang.reflect.Method;

import vivo.util.VLog;

/**
 * 日志接口的封装
 *
 */
public final class LogUtils {
    public static final int logLevel;
    private static final boolean enabled;

    static {
        logLevel = 0;
        String enable = "no";
        // Read once in the static block, so changing the property later has no effect on debug
        // output in a running process.
        enable = getProperty("persist.sys.log.ctrl", "no");
        enabled = enable.equals("yes");
    }

    /**
     * 打印debug日志.
     */
    public static void debug(String tag, String msg) {
        if (enabled) {
            VLog.d("PointSDK.".concat(tag), msg);
        }
    }

    /**
     * 打印错误日志.
     */
    public static void error(String tag, String msg) {
        VLog.e("PointSDK.".concat(tag), msg);
    }

    /**
     * 打印错误日志.
     */
    public static void errorWithException(String tag, String msg, Throwable tr) {
        VLog.e("PointSDK.".concat(tag), msg, tr);
    }

    /**
     * 打印info日志.
     */
    public static void info(String tag, String msg) {
        VLog.i("PointSDK.".concat(tag), msg);
    }

    /**
     * 打印warn日志.
     */
    public static void warn(String tag, String msg) {
        VLog.w("PointSDK.".concat(tag), msg);
    }

    /**
     * 读取系统属性
     */
    private static String getProperty(String key, String defValue) {
        String ret = null;
        String error = "get system properties failed.";
        try {
            // Reaches SystemProperties.get(String) by reflection; any failure is logged and, like
            // a null or empty value, yields defValue.
            Method getProperty = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            ret = (String) getProperty.invoke(null, key);
        } catch (Exception e) {
            VLog.e("LogUtils", error, e);
        } catch (NoSuchMethodError noSuchMethodError) {
            error += "no such method";
            VLog.e("LogUtils", error, noSuchMethodError);
        }

        return TextUtils.isEmpty(ret) ? defValue : ret;
    }
}
