/*
 * Each method calls PointManager.getInstance() inside a try block and logs any Throwable it raises
 * with a message naming one device identifier. Nothing is returned or stored, and a failure never
 * reaches the caller.
 */
package point.sdk;

import account.PointManager;

public final class DeviceUtils {

    /**
     * The four methods differ only in the log message used on failure.
     */
    public static void initEmmcId() {
        try {
            PointManager.getInstance();
        } catch (Throwable throwable) {
            LogUtils.errorWithException("DeviceUtils", "this device get emmcid exception", throwable);
        }
    }

    public static void initImei() {
        try {
            PointManager.getInstance();
        } catch (Throwable throwable) {
            LogUtils.errorWithException("DeviceUtils", "get imei exception", throwable);
        }
    }

    public static void initOaid() {
        try {
            PointManager.getInstance();
        } catch (Throwable throwable) {
            LogUtils.errorWithException("DeviceUtils", "this device get oaid exception", throwable);
        }
    }

    public static void initVaid() {
        try {
            PointManager.getInstance();
        } catch (Throwable throwable) {
            LogUtils.errorWithException("DeviceUtils", "this device get vaid exception", throwable);
        }
    }
}
