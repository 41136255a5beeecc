/*
 * Works out a ResponsiveState for a context: the display, its rotation and orientation, a
 * window-mode code that classes full-screen, split and freeform windows, a device-grid code from
 * the device type, and finally a grid layout via updateGrid. resolveResponsiveState is the entry
 * point; it unwraps the context to an Activity and uses getActivityResponsiveState, or falls back
 * to plain display data otherwise. calculateResponsiveState is a separate path that judges split
 * size from the ratio of the app window to the real screen. Hidden framework members are reached
 * through reflection, and the Field and Method objects found, plus the resolved device type, are
 * kept in static fields and reused across calls.
 */
package app.grid;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.torviria.core.utils.VLogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ResponsiveCalculate {
    /**
     * Cached result of getDeviceType. It is meaningful only once deviceTypeResolved is true, after
     * which the lookup is not repeated.
     */
    public static String deviceType = "phone";
    public static boolean deviceTypeResolved;
    /**
     * Reflection handles are cached on the first successful lookup and shared by every method
     * here. windowConfigurationField serves all three window-configuration reads.
     */
    private static Field windowConfigurationField;
    private static Method windowingModeMethod;
    private static Method getBoundsMethod;
    private static Method getRotationMethod;

    /**
     * Builds the state from the whole screen and the app's display metrics rather than from an
     * Activity, and returns null when no display is found. windowMode starts at 1 and keeps that
     * value for a portrait window whose height share falls outside the split bands.
     */
    public static ResponsiveState calculateResponsiveState(Context context) {
        Display display = getDisplayCompat(context);
        if (display == null) {
            return null;
        }
        // point holds the app display size, which later supplies windowHeight and the width passed
        // to updateGrid.
        Point point = new Point();
        display.getSize(point);
        display.getRealSize(new Point());
        Configuration configuration = context.getResources().getConfiguration();
        int windowMode = 1;
        int rotation = 0;
        // Rotation comes from the hidden window configuration. If any reflective step fails it
        // stays 0, which the code below treats as portrait.
        try {
            if (windowConfigurationField == null) {
                windowConfigurationField = Configuration.class.getField("windowConfiguration");
            }
            windowConfigurationField.setAccessible(true);
            Object windowConfiguration = windowConfigurationField.get(configuration);
            if (getRotationMethod == null) {
                getRotationMethod = windowConfiguration.getClass().getMethod("getRotation", new Class[0]);
            }
            rotation = (Integer) getRotationMethod.invoke(windowConfiguration, new Object[0]);
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("ResponsiveCalculate", "getRotation success");
            }
        } catch (Exception e) {
            VLogUtils.e("ResponsiveCalculate", "getRotation error");
        }
        int orientation;
        // Rotations 1 and 3 (quarter turns) count as landscape (2), and 0 and 2 count as portrait
        // (1).
        if (rotation != 0 && rotation != 2) {
            orientation = 2;
        } else {
            orientation = 1;
        }
        Rect realRect = new Rect();
        Point realSize = new Point();
        display.getRealSize(realSize);
        realRect.set(0, 0, realSize.x, realSize.y);
        Point displaySize = new Point();
        display.getSize(displaySize);
        Rect displayRect = new Rect();
        displayRect.set(0, 0, displaySize.x, displaySize.y);
        // Real size is the full physical screen, while the display metrics below describe the
        // app's window, so their ratio tells how much of the screen the app takes.
        int height = realRect.height();
        int width = realRect.width();
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        if (VLogUtils.sIsDebugOn) {
            StringBuilder builder = androidx.collection.e_2.a(height, width, "calculateResponsiveState mAbsHeight:",
                    ",mAbsWidth:", ",windowHeight:");
            androidx.constraintlayout.motion.widget.a_2.c(builder, heightPixels, ",windowWidth:", widthPixels,
                    ",displayHeight:");
            VLogUtils.d("ResponsiveCalculate",
                    builder.append(displayRect.height()).append(",displayWidth:").append(displayRect.width())
                    .append(",orien=").append(orientation).toString());
        }
        boolean inSmartFreeform = false;
        // The freeform setting is read only when the window is smaller than the screen in both
        // directions. An unreadable setting leaves it false.
        if (widthPixels < width && heightPixels < height) {
            try {
                inSmartFreeform = Settings.System.getInt(context.getContentResolver(), "smartmultiwindow_freeform", 0) == 1;
            } catch (Exception e) {
                // the setting is optional
            }
        }
        if (inSmartFreeform) {
            windowMode = 256;
        } else if (orientation == 1) {
            // In portrait, the window's share of the screen height picks the mode. Example:
            // heightPixels 1200 of height 2400 gives 50.0, which is in (40, 55], so windowMode is
            // 4. A share of 30 gives 8, 70 gives 2, and 80 or more leaves 1.
            float heightPercentage = (float) heightPixels / height * 100.0F;
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("ResponsiveCalculate", "PORTRAIT heightPercentage=" + heightPercentage);
            }
            double d = heightPercentage;
            if (d > 20.0 && d <= 40.0) {
                windowMode = 8;
            } else if (d > 40.0 && d <= 55.0) {
                windowMode = 4;
            } else if (d > 55.0 && d < 80.0) {
                windowMode = 2;
            }
        } else {
            // Landscape uses the width share instead, and anything outside the three bands falls
            // back to 16. Example: 1000 of 2400 gives about 41.7, so the mode is 64.
            float widthPercentage = (float) widthPixels / width * 100.0F;
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("ResponsiveCalculate", "LANDSCAPE widthPercentage=" + widthPercentage);
            }
            double d = widthPercentage;
            windowMode = d > 20.0 && d <= 40.0 ? 128 : d > 40.0 && d <= 55.0 ? 64 : d > 55.0 && d < 80.0 ? 32 : 16;
        }
        ResponsiveState responsiveState = new ResponsiveState();
        responsiveState.display = display;
        responsiveState.rotation = rotation;
        responsiveState.orientation = orientation;
        responsiveState.windowHeight = point.y;
        responsiveState.windowMode = windowMode;
        // windowHeight and windowMode are assigned before updateGrid because it reads them, and it
        // also hands this state to the margin lookup.
        responsiveState.deviceGrid = getDeviceGrid(context);
        responsiveState.updateGrid(point.x, context);
        return responsiveState;
    }

    /**
     * Maps the device type to a grid code: tablet gives 2, flip gives 16, and foldable gives 4 or
     * 8 depending on isFoldable. Anything else, including a foldable with a null context, gives 1.
     */
    public static int getDeviceGrid(Context context) {
        switch (getDeviceType()) {
            case "tablet":
                return 2;
            case "flip":
                return 16;
            case "foldable":
                if (context != null) {
                    return isFoldable(context) ? 4 : 8;
                }
                return 1;
            default:
                return 1;
        }
    }

    /**
     * On API 30+ Context.getDisplay throws for a context not associated with a display. The catch
     * then uses the window manager's default display, as older versions do directly.
     */
    public static Display getDisplayCompat(Context context) {
        Display display;
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                display = context.getDisplay();
            } else {
                display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            }
        } catch (Exception unused) {
            VLogUtils.e("ResponsiveCalculate", "getDisplay error");
            display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        }
        return display;
    }

    /**
     * Resolves the device type once. It reads a system property first, then a device-info class's
     * getDeviceType if the property was empty, then uses "phone" if both were empty. Any
     * reflective failure just leaves that source empty.
     */
    public static String getDeviceType() {
        if (!deviceTypeResolved) {
            String ftDeviceType = "";
            String propertyType = "";
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                propertyType = (String) systemProperties.getDeclaredMethod("get", String.class).invoke(systemProperties, "ro.vivo.device.type");
            } catch (Throwable unused) {
                // property not available
            }
            deviceType = propertyType;
            if (TextUtils.isEmpty(propertyType)) {
                try {
                    Class<?> ftDeviceInfo = Class.forName("android.util.FtDeviceInfo");
                    ftDeviceType = (String) ftDeviceInfo.getDeclaredMethod("getDeviceType", new Class[0]).invoke(ftDeviceInfo.newInstance(), new Object[0]);
                } catch (Throwable unused2) {
                    // device info not available
                }
                deviceType = ftDeviceType;
            }
            if (TextUtils.isEmpty(deviceType)) {
                deviceType = "phone";
            }
            deviceTypeResolved = true;
        }
        return deviceType;
    }

    /**
     * Activity path: freeform and split state are judged from framework window state first, and
     * size ratios are used only for split windows not found to be freeform. windowMode starts at
     * 256 and keeps that value whenever freeform is detected.
     */
    public static ResponsiveState getActivityResponsiveState(Activity activity) {
        if (activity == null) {
            return null;
        }
        ResponsiveState responsiveState = null;
        Display display = getDisplayCompat(activity);
        if (display != null) {
            Point point = new Point();
            display.getSize(point);
            display.getRealSize(new Point());
            int width;
            int height;
            // For apps targeting below API 35, the window bounds come from the hidden window
            // configuration. Otherwise, or on failure, width and height stay 0 and the display
            // size in point is used later.
            if (activity.getApplicationContext().getApplicationInfo().targetSdkVersion < 35) {
                Configuration configuration = activity.getResources().getConfiguration();
                Rect rect = null;
                try {
                    if (windowConfigurationField == null) {
                        windowConfigurationField = Configuration.class.getField("windowConfiguration");
                    }
                    windowConfigurationField.setAccessible(true);
                    Object obj = windowConfigurationField.get(configuration);
                    if (getBoundsMethod == null) {
                        getBoundsMethod = obj.getClass().getMethod("getBounds", new Class[0]);
                    }
                    rect = (Rect) getBoundsMethod.invoke(obj, new Object[0]);
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("ResponsiveCalculate", "getWindowBounds success");
                    }
                } catch (Exception unused) {
                    VLogUtils.e("ResponsiveCalculate", "getWindowBounds error");
                }
                if (rect != null) {
                    width = rect.width();
                    height = rect.height();
                } else {
                    height = 0;
                    width = 0;
                }
            } else {
                height = 0;
                width = 0;
            }
            int rotation = display.getRotation();
            display.getRotation();
            int windowMode = 256;
            boolean inTaskFreeform = false;
            // Above API 34 the task's windowing mode is read reflectively. If that fails, the
            // configuration's string form is searched for the freeform marker instead.
            if (Build.VERSION.SDK_INT > 34) {
                Configuration configuration = activity.getResources().getConfiguration();
                try {
                    if (windowConfigurationField == null) {
                        windowConfigurationField = Configuration.class.getField("windowConfiguration");
                    }
                    windowConfigurationField.setAccessible(true);
                    Object obj = windowConfigurationField.get(configuration);
                    if (windowingModeMethod == null) {
                        windowingModeMethod = obj.getClass().getMethod("getWindowingMode", new Class[0]);
                    }
                    int intValue = (Integer) windowingModeMethod.invoke(obj, new Object[0]);
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("ResponsiveCalculate", "isWindowInFreeFormByTaskInfo, windowingMode: " + intValue);
                    }
                    // 106 is the vendor freeform windowing mode
                    inTaskFreeform = intValue == 106;
                } catch (Exception unused) {
                    VLogUtils.e("ResponsiveCalculate", "isWindowInFreeFormByTaskInfo error");
                    try {
                        if (VLogUtils.sIsDebugOn) {
                            VLogUtils.d("ResponsiveCalculate", "setInVivoFreeform == " + activity.getResources().getConfiguration().toString().contains("mWindowingMode=vivofreeform"));
                        }
                        inTaskFreeform = activity.getResources().getConfiguration().toString().contains("mWindowingMode=vivofreeform");
                    } catch (Exception unused2) {
                        VLogUtils.e("ResponsiveCalculate", "setInVivoFreeform error");
                        inTaskFreeform = false;
                    }
                }
            }
            if (!inTaskFreeform) {
                int sdkInt = Build.VERSION.SDK_INT;
                // Without task freeform, a window not in multi-window mode is full-screen, coded 1
                // when the configuration is portrait and 16 otherwise.
                if (!activity.isInMultiWindowMode()) {
                    windowMode = activity.getResources().getConfiguration().orientation == 1 ? 1 : 16;
                } else {
                    boolean inVivoFreeform;
                    // On API 30+ freeform is asked of the window's controller callback.
                    // getWindowControllerCallback is looked up among the declared methods of the
                    // window class's superclass, and the freeform query is searched up the
                    // callback's class hierarchy. A missing method, a null callback or an
                    // exception all mean not freeform.
                    if (sdkInt >= 30) {
                        Window window = activity.getWindow();
                        try {
                            Class<?> cls = window.getClass();
                            Method method = null;
                            if (cls.getSuperclass() != null) {
                                Method[] declaredMethods = cls.getSuperclass().getDeclaredMethods();
                                // The loop does not stop early, so if several declared methods
                                // share the name, the last one wins.
                                for (Method method3 : declaredMethods) {
                                    if (method3 != null && "getWindowControllerCallback".equals(method3.getName())) {
                                        method = method3;
                                    }
                                }
                            }
                            if (method != null) {
                                Object controllerCallback = method.invoke(window, new Object[0]);
                                if (controllerCallback != null) {
                                    Method freeformMethod = null;
                                    // Walks up the superclasses until a match is found or the
                                    // hierarchy ends. Within one class the last matching method is
                                    // kept.
                                    for (Class<?> c = controllerCallback.getClass(); c != null && freeformMethod == null; c = c.getSuperclass()) {
                                        for (Method method5 : c.getDeclaredMethods()) {
                                            if (method5 != null && "isInVivoFreeformMode".equals(method5.getName())) {
                                                freeformMethod = method5;
                                            }
                                        }
                                    }
                                    inVivoFreeform = freeformMethod != null && (Boolean) freeformMethod.invoke(controllerCallback, new Object[0]);
                                } else {
                                    inVivoFreeform = false;
                                }
                            } else {
                                VLogUtils.e("ResponsiveCalculate", "<isWindowModeFreeForm> registerActivityObserver not implement in IActivityManager");
                                inVivoFreeform = false;
                            }
                        } catch (Exception unused) {
                            VLogUtils.e("ResponsiveCalculate", "<isWindowModeFreeForm> registerActivityObserver-error");
                            inVivoFreeform = false;
                        }
                    } else if (sdkInt >= 28) {
                        Object result = invokeActivityMethod(activity, "isInVivoFreeformMode");
                        inVivoFreeform = result != null && (Boolean) result;
                    } else {
                        // Below API 28, a window stack id of 2 is taken as freeform.
                        Object result = invokeActivityMethod(activity, "getWindowStackId");
                        inVivoFreeform = result != null && ((Integer) result).intValue() == 2;
                    }
                    // For a split window that is not freeform, size ratios decide, unless the
                    // smart-freeform setting is on, which keeps 256.
                    if (!inVivoFreeform) {
                        Rect rect = new Rect();
                        Point point3 = new Point();
                        display.getRealSize(point3);
                        rect.set(0, 0, point3.x, point3.y);
                        Point point4 = new Point();
                        display.getSize(point4);
                        Rect rect2 = new Rect();
                        rect2.set(0, 0, point4.x, point4.y);
                        int absHeight = rect.height();
                        int absWidth = rect.width();
                        int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
                        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                        if (VLogUtils.sIsDebugOn) {
                            StringBuilder builder = androidx.collection.e_2.a(absHeight, absWidth,
                                    "calculateResponsiveState mAbsHeight:", ",mAbsWidth:", ",windowHeight:");
                            androidx.constraintlayout.motion.widget.a_2.c(builder, heightPixels, ",windowWidth:",
                                    widthPixels, ",displayHeight:");
                            VLogUtils.d("ResponsiveCalculate",
                                    builder.append(rect2.height()).append(",displayWidth:").append(rect2.width())
                                    .append(",responsive_6.1.0.4").toString());
                        }
                        boolean inSmartFreeform = false;
                        if (widthPixels < absWidth && heightPixels < absHeight) {
                            try {
                                inSmartFreeform = Settings.System.getInt(activity.getContentResolver(), "smartmultiwindow_freeform", 0) == 1;
                            } catch (Exception e) {
                                inSmartFreeform = false;
                            }
                        }
                        if (!inSmartFreeform) {
                            // A window at least 95% of the screen width is treated as a top/bottom
                            // split and judged by height share (codes 8, 4, 2). A narrower one is
                            // a side-by-side split judged by width share (codes 128, 64, 32).
                            // Example: widthPixels 1200 of absWidth 2400 is 50%, so the mode is
                            // 64.
                            if (widthPixels != absWidth && !(widthPixels >= absWidth * 0.95d)) {
                                double d2 = (float) widthPixels / absWidth * 100.0f;
                                if (d2 > 20.0d && d2 <= 40.0d) {
                                    windowMode = 128;
                                } else if (d2 > 40.0d && d2 <= 55.0d) {
                                    windowMode = 64;
                                } else if (d2 > 55.0d && d2 < 80.0d) {
                                    windowMode = 32;
                                } else if (!activity.isInMultiWindowMode()) {
                                    windowMode = 1;
                                } else {
                                    windowMode = 64;
                                }
                            } else {
                                // Example: heightPixels 1100 of absHeight 2400 is about 45.8%,
                                // which is in (40, 55], so the mode is 4.
                                double d = (float) heightPixels / absHeight * 100.0f;
                                if (d > 20.0d && d <= 40.0d) {
                                    windowMode = 8;
                                } else if (d > 40.0d && d <= 55.0d) {
                                    windowMode = 4;
                                } else if (d > 55.0d && d < 80.0d) {
                                    windowMode = 2;
                                } else if (!activity.isInMultiWindowMode()) {
                                    windowMode = 1;
                                } else {
                                    windowMode = 4;
                                }
                            }
                        }
                    }
                }
            }
            // Codes 1, 2, 4, 8 and 15 count as portrait (1) and all others as landscape (2). For
            // example, 64 and 256 both give 2.
            int orientation = windowMode != 1 && windowMode != 2 && windowMode != 4 && windowMode != 8 && windowMode != 15 ? 2 : 1;
            responsiveState = new ResponsiveState();
            responsiveState.display = display;
            responsiveState.rotation = rotation;
            responsiveState.orientation = orientation;
            // A zero height or width from the bounds step falls back to the display size read at
            // the start.
            responsiveState.windowHeight = height == 0 ? point.y : height;
            responsiveState.windowMode = windowMode;
            // splitWindow is true for the split and freeform codes, and false for 1 or 16.
            boolean splitWindow = isValidWindowMode(windowMode);
            int deviceGrid = 1;
            // Same mapping as getDeviceGrid, except that a foldable that is not split is decided
            // by the screenLayout long bits and stays 1 if neither bit is set. A missing
            // configuration also leaves 1.
            switch (getDeviceType()) {
                case "tablet":
                    deviceGrid = 2;
                    break;
                case "flip":
                    deviceGrid = 16;
                    break;
                case "foldable": {
                    Configuration configuration = activity.getResources().getConfiguration();
                    if (configuration != null) {
                        // screen layout "long" bits: 0x20 long, 0x10 not long
                        int screenLong = configuration.screenLayout & 0x30;
                        if (!splitWindow) {
                            if (screenLong == 32) {
                                deviceGrid = 4;
                            } else if (screenLong == 16) {
                                deviceGrid = 8;
                            }
                        } else {
                            deviceGrid = isFoldable(activity) ? 4 : 8;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            responsiveState.deviceGrid = deviceGrid;
            responsiveState.updateGrid(width == 0 ? point.x : width, activity);
        }
        return responsiveState;
    }

    /**
     * Entry point that walks the ContextWrapper chain to the first Activity and uses its state.
     * Without an Activity, orientation follows display rotation and windowMode is 0, so no window
     * class is set. Returns null for a null context or a missing display.
     */
    public static ResponsiveState resolveResponsiveState(Context context) {
        ResponsiveState responsiveState = null;
        if (context == null) {
            return null;
        }
        Context context2 = context;
        Activity activity = null;
        while (true) {
            if (!(context2 instanceof ContextWrapper)) {
                break;
            }
            if (context2 instanceof Activity) {
                activity = (Activity) context2;
                break;
            }
            context2 = ((ContextWrapper) context2).getBaseContext();
        }
        if (activity != null) {
            return getActivityResponsiveState(activity);
        }
        Display displayCompat = getDisplayCompat(context);
        if (displayCompat == null) {
            return null;
        }
        Point point = new Point();
        displayCompat.getSize(point);
        displayCompat.getRealSize(new Point());
        int rotation = displayCompat.getRotation();
        int orientation = rotation == 0 || rotation == 2 ? 1 : 2;
        responsiveState = new ResponsiveState();
        responsiveState.display = displayCompat;
        responsiveState.rotation = rotation;
        responsiveState.orientation = orientation;
        responsiveState.windowHeight = point.y;
        responsiveState.windowMode = 0;
        responsiveState.deviceGrid = getDeviceGrid(context);
        responsiveState.updateGrid(point.x, context);
        return responsiveState;
    }

    /**
     * Looks up the public no-argument method on Activity and invokes it. Returns null if the
     * method does not exist or the call throws, which callers read as false.
     */
    public static Object invokeActivityMethod(Activity activity, String methodName) {
        Object result = null;
        try {
            Method method = Class.forName("android.app.Activity").getMethod(methodName, new Class[0]);
            if (method != null) {
                method.setAccessible(true);
                result = method.invoke(activity, new Object[0]);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return result;
    }

    /**
     * Compares the long side to the short side of the maximum window bounds, and a ratio above
     * 1.67 returns true. Example: 2400 by 1080 gives about 2.22, so true; 2200 by 1840 gives about
     * 1.20, so false. Below API 30 or on any error the result is false.
     */
    public static boolean isFoldable(Context context) {
        if (Build.VERSION.SDK_INT < 30) {
            return false;
        }
        try {
            Rect bounds = ((WindowManager) context.getSystemService("window")).getMaximumWindowMetrics().getBounds();
            float height = bounds.height();
            // When the helper says so, the bounds' right edge is used as the width instead of
            // width().
            float width = AppEndTimeComparator.useRightBoundAsWidth(context) ? bounds.right : bounds.width();
            float f = height > width ? height / width : width / height;
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.e("ResponsiveCalculate", "screenHeight: " + height + "screenWidth：" + width);
            }
            return f > 1.67f;
        } catch (Throwable unused) {
            VLogUtils.e("ResponsiveCalculate", "isFolderByDisplay error");
            return false;
        }
    }

    /**
     * True for every split and freeform code produced above (2, 4, 8, 32, 64, 128, 256), and false
     * for full-screen 1 and 16 and for 0.
     */
    public static boolean isValidWindowMode(int i) {
        return i == 2 || i == 4 || i == 8 || i == 32 || i == 64 || i == 128 || i == 256;
    }
}
