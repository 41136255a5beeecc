/*
 * Decides whether a context is shown in a split or embedded layout by probing hidden platform
 * members through reflection. isSplitLayout first returns false when both VDeviceUtils phone
 * checks pass. Below API 33 it asks Activity#canBeBreak; from API 33 it reads the configuration's
 * windowConfiguration and tests its embedding flag and windowing mode. If that gives false, a
 * second check asks the SplitController that was resolved once at class load. Reflected members
 * are cached in static fields on first use and shared by all calls, and reflection failures are
 * caught and logged rather than thrown.
 */
package app.grid;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Utility for determine responsive grid layout.
 *
 */
public final class SplitLayoutUtils {
    public static final int MODE_NONE = 0;

    /**
     * Filled on the first API 33+ call and reused afterwards, while the configuration object
     * itself is read fresh on every call.
     */
    private static Field windowConfigField = null;
    /** Also holds Activity#canBeBreak below API 33. */
    private static Method isEmbeddingMethod = null;
    private static Method windowingModeMethod = null;
    private static Method inSplitScreenMethod = null;
    private static Object activityEmbeddingController = null;
    private static Method isActivityEmbeddedMethod = null;

    static {
        // Runs once at class load; on any Throwable the controller stays null, and the fallback
        // embedding check in isSplitLayout is then skipped.
        try {
            Class<?> clazz = Class.forName("androidx.window.extensions.embedding.SplitController");
            Method field = clazz.getDeclaredMethod("getInstance");
            activityEmbeddingController = field.invoke(null);
            if (activityEmbeddingController != null) {
                isActivityEmbeddedMethod = activityEmbeddingController.getClass().getDeclaredMethod("isActivityEmbedded", Activity.class);
                isActivityEmbeddedMethod.setAccessible(true);
            }
        } catch (Throwable e) {
            VLogUtils.d("VGridDelegateUtils", "get mActivityEmbedding error", e);
        }
    }

    /**
     * The context must be an Activity, otherwise invoke throws IllegalArgumentException; every
     * exception thrown here reaches isSplitLayout, which catches it.
     */
    private static boolean isActivityBreakable(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (isEmbeddingMethod == null) {
            Class<?> activityClass = Class.forName("android.app.Activity");
            isEmbeddingMethod = activityClass.getDeclaredMethod("canBeBreak");
            isEmbeddingMethod.setAccessible(true);
        }
        return (Boolean) isEmbeddingMethod.invoke(context);
    }

    public static boolean isSplitLayout(Context context) {
        boolean isPadOrFold = false;
        boolean isVivoPhone = VDeviceUtils.isVivoPhone();
        // This exit happens before any reflection is attempted.
        if (isVivoPhone && VDeviceUtils.isCommonPhone()) {
            VLogUtils.d("VGridDelegateUtils", "currentDeviceType is phone");
            return false;
        }
        boolean isSplitMode = false;
        try {
            // Below API 33 canBeBreak is the only signal, and the fallback below repeats the same
            // call.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                isSplitMode = isActivityBreakable(context);
            } else {
                Class<?> clazz = Class.forName("android.content.res.Configuration");
                if (windowConfigField == null) {
                    windowConfigField = clazz.getField("windowConfiguration");
                }
                Object windowConfiguration = windowConfigField.get(context.getResources().getConfiguration());
                Class<?> windowConfigClass = windowConfiguration.getClass();
                if (isEmbeddingMethod == null) {
                    isEmbeddingMethod = windowConfigClass.getDeclaredMethod("isEmbedding");
                    isEmbeddingMethod.setAccessible(true);
                }
                if (windowingModeMethod == null) {
                    windowingModeMethod = windowConfigClass.getDeclaredMethod("getWindowingMode");
                    windowingModeMethod.setAccessible(true);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        if (inSplitScreenMethod == null) {
                            inSplitScreenMethod = windowConfigClass.getDeclaredMethod("inSplitScreenMode");
                            inSplitScreenMethod.setAccessible(true);
                        }
                    } catch (Exception e2) {
                        VLogUtils.d("VGridDelegateUtils", "inSplitScreenMode error: " + e2);
                        // Same rule as the pre-API 34 branch: true only when embedding is set and
                        // the mode is neither 1 nor 6, so embedding with mode 6 gives false.
                        isSplitMode = !(!(Boolean) isEmbeddingMethod.invoke(windowConfiguration) || (Integer) windowingModeMethod.invoke(windowConfiguration) == 1 || (Integer) windowingModeMethod.invoke(windowConfiguration) == 6);
                    }
                    // Runs even when the inSplitScreenMode lookup failed; a failure here keeps the previous result.
                    try {
                        if (!(Boolean) isEmbeddingMethod.invoke(windowConfiguration) || (Integer) windowingModeMethod.invoke(windowConfiguration) == 1) {
                            isSplitMode = false;
                        } else {
                            // Here mode 6 alone no longer rules out a split: embedding with mode 6
                            // and inSplitScreenMode false gives true, mode 6 with
                            // inSplitScreenMode true gives false, and any other mode except 1
                            // gives true.
                            isSplitMode = !((Boolean) inSplitScreenMethod.invoke(windowConfiguration) && (Integer) windowingModeMethod.invoke(windowConfiguration) == 6);
                        }
                    } catch (Exception e3) {
                        VLogUtils.d("VGridDelegateUtils", "isSplitLayout error: " + e3);
                    }
                } else {
                    isSplitMode = !(!(Boolean) isEmbeddingMethod.invoke(windowConfiguration) || (Integer) windowingModeMethod.invoke(windowConfiguration) == 1 || (Integer) windowingModeMethod.invoke(windowConfiguration) == 6);
                }
            }
        } catch (Exception e) {
            VLogUtils.d("VGridDelegateUtils", "isSplitLayout error: " + e);
        }
        // A false result gets a second chance from the embedding controller, so the method returns
        // true when either check is true.
        if (!isSplitMode) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    isPadOrFold = isActivityBreakable(context);
                } else if (activityEmbeddingController != null) {
                    isPadOrFold = (Boolean) isActivityEmbeddedMethod.invoke(activityEmbeddingController, context);
                }
            } catch (Exception e) {
                VLogUtils.d("VGridDelegateUtils", "activityEmbeddingControllerError: " + e);
            }
            VLogUtils.d("VGridDelegateUtils", "activityEmbeddingController isSplit=" + isPadOrFold);
            if (!isPadOrFold) {
                return false;
            }
        }
        return true;
    }

}
