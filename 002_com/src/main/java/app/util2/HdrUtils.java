/*
 * Applies hidden HDR settings to Paint and Shader objects through reflection, guarded by a device
 * capability check. The check calls DisplayManager's isUltraHdrUiSupport once and keeps the answer
 * in static fields. When no Context has been given, isHdrSupported finds the application through
 * ActivityThread. The two setters do nothing unless the check said yes; they look up their method
 * once, keep it, and log failures instead of throwing them.
 */
package app.util2;

import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Shader;
import android.hardware.display.DisplayManager;

import log.util.FreLog;

import java.lang.reflect.Method;

public final class HdrUtils {
    private static boolean hdrSupportChecked = false;
    private static boolean hdrSupported = false;
    private static Boolean supportedCache;
    private static Method setPaintHdrInfoMethod;
    private static Method setShaderHdrInfoMethod;
    private static Context appContext;

    /**
     * hdrSupportChecked is set before the attempt, so a failing check is never retried and
     * hdrSupported stays false.
     */
    public static void checkHdrSupport(Context context) {
        if (!hdrSupportChecked) {
            hdrSupportChecked = true;

            try {
                DisplayManager displayManager = (DisplayManager) context.getSystemService(
                        Context.DISPLAY_SERVICE);
                Method m = DisplayManager.class.getDeclaredMethod("isUltraHdrUiSupport");
                // A missing method, a failed call or a null result ends up in the catch, which
                // logs it.
                hdrSupported = (Boolean) m.invoke(displayManager);
                FreLog.logDebug("ViewHdrUtils", "checkIsSupportHDR:" + hdrSupported);
            } catch (Exception e) {
                FreLog.logErrorWithThrowable("ViewHdrUtils", "checkIsSupportHDR:", e);
            }

        }
    }

    public static boolean isHdrSupported() {
        // Runs only while no check has happened yet; once appContext is found, later calls reuse
        // it.
        if (!hdrSupportChecked) {
            Context context = appContext;
            if (context == null) {
                // 尝试通过反射获取 ApplicationContext
                try {
                    Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                    Method currentApplicationMethod = activityThreadClass.getDeclaredMethod("currentApplication");
                    currentApplicationMethod.setAccessible(true);
                    Application application = (Application) currentApplicationMethod.invoke(null);
                    if (application != null) {
                        appContext = application.getApplicationContext();
                        FreLog.logDebug("ViewHdrUtils", "Successfully get ApplicationContext via reflection");
                        context = appContext;
                    } else {
                        FreLog.logWarn("ViewHdrUtils", "ApplicationContext is not available");
                    }
                } catch (Exception e) {
                    FreLog.logWarn("ViewHdrUtils", "Failed to get ApplicationContext via reflection: " + e.getMessage());
                    FreLog.logWarn("ViewHdrUtils", "ApplicationContext is not available");
                }
            }
            // Without a context the flag stays unset, so the next call tries again.
            if (context != null) {
                checkHdrSupport(context);
            }
        }
        // supportedCache only ever holds true, so the result always equals hdrSupported.
        if (hdrSupported) {
            if (supportedCache == null) {
                supportedCache = true;
            }
            return supportedCache;
        } else {
            return false;
        }
    }

    /**
     * @see Paint#setHdrInfo(boolean, float)
     */
    public static void setPaintHdrInfo(Paint paint, boolean isHdr, float sdrWhitePointNit) {
        if (isHdrSupported()) {
            try {
                if (setPaintHdrInfoMethod == null) {
                    Class<?>[] parameterTypes = new Class<?>[2];
                    parameterTypes[0] = boolean.class;
                    parameterTypes[1] = float.class;
                    // Looked up on the first call and made accessible in case it is not public;
                    // later calls reuse the same Method.
                    setPaintHdrInfoMethod = Paint.class.getDeclaredMethod("setHdrInfo", parameterTypes);
                    setPaintHdrInfoMethod.setAccessible(true);
                }
                setPaintHdrInfoMethod.invoke(paint, isHdr, sdrWhitePointNit);
            } catch (Exception e) {
                FreLog.logError("ViewHdrUtils", "sSetPaintHdrInfo error");
            }
        }
    }

    /**
     * @see Shader#setHdrInfo(boolean, float)
     */
    public static void setShaderHdrInfo(Shader shader, float sdrWhitePointNit) {
        if (isHdrSupported()) {
            try {
                if (setShaderHdrInfoMethod == null) {
                    Class<?>[] parameterTypes = new Class<?>[2];
                    parameterTypes[0] = boolean.class;
                    parameterTypes[1] = float.class;
                    setShaderHdrInfoMethod = Shader.class.getDeclaredMethod("setHdrInfo", parameterTypes);
                    setShaderHdrInfoMethod.setAccessible(true);
                }
                // The shader call always passes true as the first argument; only the white point
                // comes from the caller.
                setShaderHdrInfoMethod.invoke(shader, true, sdrWhitePointNit);
            } catch (Exception e) {
                FreLog.logError("ViewHdrUtils", "sSetShaderHdrInfo error");
            }
        }
    }

}
