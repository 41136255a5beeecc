/*
 * Detects whether an Activity is in multi-window, picture-in-picture or a freeform mode, tests
 * whether a raw touch point lies inside its window, and delays a dismiss action until a view
 * regains window focus. The freeform check picks a path by SDK level. On API 35 and up it first
 * reads the windowing mode from the Configuration. Every level then falls back to a hidden method
 * found by reflection. Reflected members are cached in static volatile fields, looked up once
 * under the two initialized flags, and any reflection failure is read as "not freeform".
 */
package com.torviria.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowMetrics;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class VWindowUtils {
    private static final String TAG = "VWindowUtils";

    /**
     * Filled lazily by the init methods. A null entry after init means the lookup failed, and the
     * matching check then returns false.
     */
    private static volatile Method sIsInVivoFreeformModeMethod;
    private static volatile Method sGetWindowControllerCallbackMethod;
    private static volatile Method sGetWindowStackIdMethod;

    private static volatile Field sWindowConfigurationField;
    private static volatile Method sConfigurationGetWindowingModeMethod;
    /**
     * Set to true after the first init attempt even when it failed, so a lookup is never retried
     * while the process lives.
     */
    private static volatile boolean sMethodsInitialized;
    private static volatile boolean sConfigMethodsInitialized;
    /**
     * Compared against the value returned by the reflected getWindowingMode in
     * checkVivoFreeformByWindowingMode.
     */
    private static final int WINDOWING_MODE_VIVO_FREEFORM = 106;

    /**
     * With retry running 0 through 4 and a 50 ms delay, focus is checked at most five times, the
     * last about 250 ms after postMultiWindowOutsideDismiss.
     */
    private static final int FOCUS_CHECK_MAX_RETRIES = 4;
    private static final int FOCUS_CHECK_DELAY_MS = 50;

    private VWindowUtils() {
    }

    /**
     * Returns the current window bounds on API 30 and up. Below that, or when the metrics are
     * null, it returns the default display size, which covers the whole display rather than the
     * window. Returns null if both fail.
     */
    private static Rect getWindowBounds(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics wm = activity.getWindowManager().getCurrentWindowMetrics();
            if (wm != null) {
                return wm.getBounds();
            }
        }
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            if (display != null) {
                Rect size = new Rect();
                display.getRectSize(size);
                return size;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Synchronized, with the flag checked again inside, so concurrent first callers run the lookup
     * only once. Only the branch for the running SDK is resolved. On API 30+ only the callback
     * getter on Window's superclass is found, and isInVivoFreeformMode is resolved later from the
     * callback's class.
     */
    private static synchronized void initReflectionMethods() {
        if (sMethodsInitialized) {
            return;
        }
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.R) {
                if (Window.class.getSuperclass() != null) {
                    for (Method method : Window.class.getSuperclass().getDeclaredMethods()) {
                        if ("getWindowControllerCallback".equals(method.getName())) {
                            sGetWindowControllerCallbackMethod = method;
                            break;
                        }
                    }
                }
            } else if (sdkInt >= Build.VERSION_CODES.P) {
                sIsInVivoFreeformModeMethod = Activity.class.getMethod("isInVivoFreeformMode");
                if (sIsInVivoFreeformModeMethod != null) {
                    sIsInVivoFreeformModeMethod.setAccessible(true);
                }
            } else {
                sGetWindowStackIdMethod = Activity.class.getMethod("getWindowStackId");
                if (sGetWindowStackIdMethod != null) {
                    sGetWindowStackIdMethod.setAccessible(true);
                }
            }
        } catch (Exception ignored) {
        }
        // Set outside the try so that a failed lookup still counts as done.
        sMethodsInitialized = true;
    }

    /**
     * Reads the windowConfiguration value from the given config once to learn its runtime class,
     * then caches that class's getWindowingMode. If the value is null at that moment, the method
     * stays null and the reflective path is skipped from then on.
     */
    private static synchronized void initConfigReflectionMethods(Configuration config) {
        if (sConfigMethodsInitialized) {
            return;
        }
        try {
            sWindowConfigurationField = Configuration.class.getField("windowConfiguration");
            sWindowConfigurationField.setAccessible(true);
            Object windowConfig = sWindowConfigurationField.get(config);
            if (windowConfig != null) {
                sConfigurationGetWindowingModeMethod = windowConfig.getClass().getMethod("getWindowingMode");
            }
        } catch (Exception ignored) {
            // Both are cleared so the reflective check is skipped rather than run with only one of
            // the pair resolved.
            sWindowConfigurationField = null;
            sConfigurationGetWindowingModeMethod = null;
        }
        sConfigMethodsInitialized = true;
    }

    /**
     * Makes two independent attempts: the reflected windowing mode, then a text match on
     * Configuration.toString(). An exception in the first still lets the second run.
     */
    private static boolean checkVivoFreeformByWindowingMode(Activity activity) {
        try {
            Configuration config = activity.getResources().getConfiguration();
            if (!sConfigMethodsInitialized) {
                initConfigReflectionMethods(config);
            }
            if (sWindowConfigurationField != null && sConfigurationGetWindowingModeMethod != null) {
                Object windowConfig = sWindowConfigurationField.get(config);
                if (windowConfig != null) {
                    int windowingMode = (int)sConfigurationGetWindowingModeMethod.invoke(windowConfig);
                    if (windowingMode == WINDOWING_MODE_VIVO_FREEFORM) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }

        try {
            // Fallback for when reflection fails or reports another mode. It matches only this
            // exact substring.
            String fullConfig = activity.getResources().getConfiguration().toString();
            if (fullConfig.contains("mWindowingMode=vivofreeform")) {
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * On API 35 and up, a positive windowing-mode check returns early. A negative one falls
     * through to the per-level reflection checks, so either path can report freeform.
     */
    public static boolean isVivoFreeformMode(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (checkVivoFreeformByWindowingMode(activity)) {
                return true;
            }
        }

        if (!sMethodsInitialized) {
            initReflectionMethods();
        }
        // Any reflective failure, including a ClassCastException from the unboxing casts, is
        // reported as false.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return checkFreeformModeApi30Plus(activity);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return checkFreeformModeApi28To29(activity);
            } else {
                return checkFreeformModeApi24To27(activity);
            }
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean checkFreeformModeApi24To27(Activity activity)
            throws IllegalAccessException, InvocationTargetException {
        if (sGetWindowStackIdMethod == null) {
            return false;
        }
        int stackId = (int) sGetWindowStackIdMethod.invoke(activity);
        // Only a stack id of exactly 2 counts as freeform here.
        return stackId == 2;
    }

    private static boolean checkFreeformModeApi28To29(Activity activity)
            throws IllegalAccessException, InvocationTargetException {
        if (sIsInVivoFreeformModeMethod == null) {
            return false;
        }
        return (boolean) sIsInVivoFreeformModeMethod.invoke(activity);
    }

    /**
     * Invokes the cached getter on the Activity's Window, then calls isInVivoFreeformMode on the
     * callback it returns.
     */
    private static boolean checkFreeformModeApi30Plus(Activity activity)
            throws IllegalAccessException, InvocationTargetException {
        Window window = activity.getWindow();
        if (sGetWindowControllerCallbackMethod == null) {
            return false;
        }
        Object callback = sGetWindowControllerCallbackMethod.invoke(window);
        if (callback == null) {
            return false;
        }
        // On API 30+ this method is not resolved during init. It is found here on the first
        // callback's class and cached for all later calls.
        if (sIsInVivoFreeformModeMethod == null) {
            Method[] methods = callback.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if ("isInVivoFreeformMode".equals(method.getName())) {
                    sIsInVivoFreeformModeMethod = method;
                    break;
                }
            }
        }
        if (sIsInVivoFreeformModeMethod != null) {
            return (boolean) sIsInVivoFreeformModeMethod.invoke(callback);
        }
        return false;
    }

    /**
     * Unwraps the ContextWrapper chain until it reaches an Activity. A chain with no Activity,
     * such as an application context, yields false.
     */
    public static boolean isMultiWindowMode(Context context) {
        if (context == null) {
            return false;
        }
        try {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // Platform multi-window and picture-in-picture are checked first. The
                    // reflective freeform check runs only if both are false.
                    if (activity.isInMultiWindowMode() || activity.isInPictureInPictureMode()) {
                        return true;
                    }
                    return isVivoFreeformMode(activity);
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Follows getBaseContext() the same way as isMultiWindowMode and returns the first Activity
     * found, or null.
     */
    public static Activity getActivityFromContext(Context context) {
        if (context == null) {
            return null;
        }
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /**
     * The coordinates are screen-absolute and are truncated to int, and Rect.contains excludes the
     * right and bottom edges. Example: with bounds (0,0,1080,2400), rawX 1079.9 becomes 1079 and
     * is inside, while rawX 1080 is outside.
     */
    public static boolean isTouchInSameWindow(Context context, float rawX, float rawY) {
        if (context == null) {
            return false;
        }
        Activity activity = getActivityFromContext(context);
        if (activity == null) {
            return false;
        }
        try {
            Rect bounds = getWindowBounds(activity);
            if (bounds != null) {
                boolean inside = bounds.contains((int) rawX, (int) rawY);
                VLogUtils.d(TAG, "isTouchInSameWindow: bounds=" + bounds + ", rawX=" + rawX + ", rawY=" + rawY + ", inside=" + inside);
                return inside;
            }
        } catch (Exception e) {
            VLogUtils.e(TAG, "isTouchInSameWindow: exception=" + e);
        }
        // When the bounds cannot be found the touch is treated as inside. A null context or a
        // missing Activity returns false instead.
        return true;
    }

    /**
     * Starts focus polling through the anchor's postDelayed. If the window never regains focus
     * within the retries, dismissAction is never run.
     */
    public static void postMultiWindowOutsideDismiss(View anchor, Runnable dismissAction) {
        if (anchor == null || dismissAction == null) {
            return;
        }
        pollWindowFocus(anchor, dismissAction, 0);
    }

    // 轮询检查窗口焦点，窗口获取到焦点后再执行关闭操作，最多重试 FOCUS_CHECK_MAX_RETRIES 次
    private static void pollWindowFocus(View anchor, Runnable dismissAction, int retry) {
        anchor.postDelayed(() -> {
            boolean hasWindowFocus = anchor.hasWindowFocus();
            VLogUtils.d(TAG, "pollWindowFocus: retry=" + retry + "/" + FOCUS_CHECK_MAX_RETRIES + ", hasWindowFocus=" + hasWindowFocus);
            // The action runs at most once, on the first check that finds focus.
            if (hasWindowFocus) {
                dismissAction.run();
            } else if (retry < FOCUS_CHECK_MAX_RETRIES) {
                pollWindowFocus(anchor, dismissAction, retry + 1);
            }
        }, FOCUS_CHECK_DELAY_MS);
    }
}
