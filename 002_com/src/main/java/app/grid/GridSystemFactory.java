/*
 * Converts dp to px and picks grid side margins, using a display density that depends on the
 * device state. On a flip-fold device or in custom desktop mode, the density is the default
 * display's real density, read once into cachedDensity. Custom desktop mode is detected by a
 * reflective call keyed on the display id. Otherwise the density is the default display's initial
 * density, read reflectively from the window manager service into defaultDensity. getGridMargins
 * converts the real display width to dp and lets custom desktop mode, split-screen state and
 * deviceGrid override it in that order. It then picks one of three margin tables.
 */
package app.grid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRomVersionUtils;

import java.lang.reflect.Method;

/**
 * 响应式系统工具类
 * 提供dp转px、density获取等功能，支持折叠屏和自定义桌面模式
 *
 */
public final class GridSystemFactory {

    // ==================== System Method Reflection Cache ====================

    /**
     * WindowManagerGlobal类反射缓存，用于加载默认显示密度
     */
    private static Class windowManagerGlobalClass;

    /**
     * WindowManagerGlobal方法反射缓存，用于获取WindowManager服务
     */
    private static Method getWindowManagerServiceMethod;

    /**
     * WindowManagerService方法反射缓存，用于获取初始显示密度
     */
    private static Method initialDisplayDensityMethod;

    // ==================== Other Variables ====================

    /**
     * 默认显示密度DPI，从系统反射获取
     */
    public static int defaultDensity = -1;

    /**
     * 缓存的显示密度DPI，用于折叠屏和自定义桌面模式
     */
    private static int cachedDensity = -1;

    /**
     * 自定义桌面模式检查方法反射缓存，用于检测是否为自定义桌面模式
     */
    private static Method customDesktopModeMethod;

    /**
     * 投屏管理类反射缓存
     */
    private static Class castManagerClass;

    /**
     * 单例
     */
    private static volatile GridSystemFactory instance;

    /**
     * Starts from the system resources density and switches to DPI / 160 when a usable DPI is
     * known; for example, 480 dpi gives 3.0, so 16 dp becomes Math.round(48.0) = 48 px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int systemDensityDpi;

        // 折叠屏适配
        if (context != null) {
            boolean isFlipFold = VDeviceUtils.isFlipFold(context);
            boolean isCustomDesktopMode = isCustomDesktopMode(context);
            if (isFlipFold || isCustomDesktopMode) {
                // cachedDensity is filled once from the default display's real metrics and not
                // reassigned anywhere here, so it is kept for the rest of the process.
                if (cachedDensity == -1) {
                    Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    DisplayMetrics dm = new DisplayMetrics();
                    defaultDisplay.getRealMetrics(dm);
                    cachedDensity = dm.densityDpi;
                }
                systemDensityDpi = cachedDensity;
                // DPI values below 160 are ignored and leave the system resources density in
                // place.
                if (systemDensityDpi != -1 && systemDensityDpi >= 160) {
                    density = (float) systemDensityDpi / DisplayMetrics.DENSITY_DEFAULT;
                }

                return Math.round(density * dp);
            }
        }

        // 非折叠屏适配
        if (defaultDensity == -1) {
            loadDefaultDisplayDensity();
        }
        systemDensityDpi = defaultDensity;
        if (systemDensityDpi != -1 && systemDensityDpi >= 160) {
            density = (float) systemDensityDpi / DisplayMetrics.DENSITY_DEFAULT;
        }

        return Math.round(density * dp);
    }

    /**
     * Double-checked locking; instance is volatile, so a thread that sees it non-null also sees a
     * fully built object.
     */
    public static GridSystemFactory getInstance() {
        if (instance == null) {
            synchronized (GridSystemFactory.class) {
                if (instance == null) {
                    instance = new GridSystemFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前显示密度DPI，折叠屏使用缓存值，否则使用默认值
     *
     * @return 当前显示密度DPI
     */
    public static int getDensityDpi(Context context) {
        // 1 检查是否为折叠屏或自定义桌面模式
        if (context != null) {
            boolean isFlipFold = VDeviceUtils.isFlipFold(context);
            boolean isCustomDesktopMode = isCustomDesktopMode(context);
            if (isFlipFold || isCustomDesktopMode) {
                // Shares cachedDensity with dpToPx, so whichever of the two runs first fixes the
                // value for both.
                if (cachedDensity == -1) {
                    Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    DisplayMetrics dm = new DisplayMetrics();
                    defaultDisplay.getRealMetrics(dm);
                    cachedDensity = dm.densityDpi;
                }
                return cachedDensity;
            }
        }
        // 2 如果默认密度未加载，则加载
        if (defaultDensity == -1) {
            loadDefaultDisplayDensity();
        }

        // Can be -1 when reflection failed; getGridMargins treats a non-positive DPI as unknown.
        return defaultDensity;
    }

    /**
     * 检查是否为自定义桌面模式
     *
     * @param context 上下文
     * @return 是否为自定义桌面模式
     */
    public static boolean isCustomDesktopMode(Context context) {
        boolean isCustomDesktopMode = false;
        // Checked only where isDomesticStyle16 holds; elsewhere, and on a missing display or any
        // reflection error, the answer is false.
        if (VRomVersionUtils.isDomesticStyle16(context)) {
            try {
                Display display = ResponsiveCalculate.getDisplayCompat(context);
                if (display != null) {
                    if (castManagerClass == null) {
                        castManagerClass = Class.forName("vivo.app.vivocast.VivoCastAppManager");
                    }
                    if (customDesktopModeMethod == null) {
                        customDesktopModeMethod = castManagerClass.getMethod("isCustomDesktopModeById", int.class);
                    }
                    customDesktopModeMethod.setAccessible(true);
                    // Invoked with a null receiver, so the target must be static; a null or
                    // non-Boolean result throws inside the try and the method yields false.
                    Object result = customDesktopModeMethod.invoke(null, display.getDisplayId());
                    isCustomDesktopMode = (Boolean) result;
                }
            } catch (Throwable t) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("GridSystemFactory", "isCustomDesktopModeById error , " + t.getMessage());
                }
            }
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("GridSystemFactory", "isCustomDesktopMode=" + isCustomDesktopMode);
        }
        return isCustomDesktopMode;
    }

    /**
     * 通过反射加载默认显示密度
     */
    public static void loadDefaultDisplayDensity() {
        int systemDensityDpi = -1;
        try {
            if (windowManagerGlobalClass == null) {
                windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            }
            if (getWindowManagerServiceMethod == null) {
                getWindowManagerServiceMethod = windowManagerGlobalClass.getMethod("getWindowManagerService");
            }
            getWindowManagerServiceMethod.setAccessible(true);
            // getWindowManagerService is static, so the receiver passed here is ignored.
            Object windowManagerService = getWindowManagerServiceMethod.invoke(windowManagerGlobalClass);
            if (initialDisplayDensityMethod == null) {
                // The handle is taken from the runtime class of the returned service and cached,
                // so later calls assume that same class.
                initialDisplayDensityMethod = windowManagerService.getClass().getMethod("getInitialDisplayDensity", int.class);
            }
            initialDisplayDensityMethod.setAccessible(true);
            // Reads the default display's initial density, which can differ from the current
            // DisplayMetrics density logged next to it.
            systemDensityDpi = (int) initialDisplayDensityMethod.invoke(windowManagerService, Display.DEFAULT_DISPLAY);
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("GridSystemFactory", "getDefaultDisplayDensity sucess , value : " + systemDensityDpi + ", density : " + Resources.getSystem().getDisplayMetrics().density);
            }
        } catch (Throwable t) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("GridSystemFactory", "getDefaultDisplayDensity error , " + t.getMessage());
            }
        }
        defaultDensity = systemDensityDpi;
    }

    /**
     * 获取网格边距，根据窗口和设备类型
     *
     * @param deviceInfo 设备信息
     * @param context    上下文
     * @param splitScreenState 分屏状态
     * @return 边距数组[普通边距, 卡片边距]
     */
    public static int[] getGridMargins(ResponsiveState deviceInfo, Context context, int splitScreenState) {
        // Returns null for missing input or when no display is found; otherwise returns a
        // two-element array of normal and card margins.
        if (deviceInfo == null || context == null) {
            return null;
        }
        int densityDpi = GridSystemFactory.getDensityDpi(context);
        // Falls back to the system density when getDensityDpi reports -1, so widthToMatch below is
        // still in dp.
        float density = densityDpi > 0 ? (float) densityDpi / DisplayMetrics.DENSITY_DEFAULT
                : Resources.getSystem().getDisplayMetrics().density;
        int[] margins = new int[2]; // [普通边距, 卡片边距]
        Display display = ResponsiveCalculate.getDisplayCompat(context);
        if (display == null) {
            return null;
        }
        Point realDisplaySize = new Point();
        display.getRealSize(realDisplaySize);

        int windowStatus = deviceInfo.windowMode;
        int deviceType = deviceInfo.deviceGrid;

        int widthToMatch = 0;
        boolean isCustomDesktopMode = GridSystemFactory.isCustomDesktopMode(context);
        // widthToMatch is the real display width in dp, or half of it for window modes 32, 64 and
        // 128. For example, 2400 px at density 2.0 gives 600 for those modes and 1200 for the
        // others. Modes not listed leave 0, which selects the small margins.
        switch (windowStatus) {
            case 1:
            case 16:
            case 256:
                widthToMatch = Math.round(realDisplaySize.x / density);
                break;
            default:
                break;
        }

        switch (windowStatus) {
            case 8:
            case 4:
            case 2:
                widthToMatch = Math.round(realDisplaySize.x / density);
                break;
            default:
                break;
        }

        switch (windowStatus) {
            case 128:
            case 64:
            case 32:
                widthToMatch = Math.round(realDisplaySize.x / density / 2.0f);
                break;
        }
        // The overrides run in order and a later one wins: custom desktop mode, then split-screen
        // state 2 or 4, then deviceGrid 8.
        if (isCustomDesktopMode) {
            widthToMatch = 2399;
        }

        // 分屏逻辑
        switch (splitScreenState) {
            case 2:
                widthToMatch = 523;
                break;
            case 4:
                // In split state 4 the small width is used unless deviceGrid is 2 or custom
                // desktop mode is on, in which case the large width is used.
                if (deviceType != 2 && !isCustomDesktopMode) {
                    widthToMatch = 523;
                } else {
                    widthToMatch = 2399;
                }
                break;
            default:
                break;
        }

        if (deviceType == 8){
            widthToMatch = 523;
        }

        // 根据匹配宽度设置边距
        if (widthToMatch < 524) { // 小屏
            margins[0] = SmallScreenMargins.margins;
            margins[1] = SmallScreenMargins.cardMargins;
        } else if (widthToMatch < 920) { // 中屏
            margins[0] = MediumScreenMargins.margins;
            margins[1] = MediumScreenMargins.cardMargins;
        } else { // 大屏
            margins[0] = LargeScreenMargins.margins;
            margins[1] = LargeScreenMargins.cardMargins;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("GridSystemFactory", "windowStatus=" + windowStatus + ",deviceType=" + deviceType + ",realDisplaySize.x=" + realDisplaySize.x + ",widthToMatch=" + widthToMatch + ",splitStatus=" + splitScreenState + ",margins[0]=" + margins[0] + ",margins[1]=" + margins[1]);
        }
        return margins;
    }

    /**
     * 大屏最小宽度边距配置
     */
    public static final class LargeScreenMargins {
        /**
         * These values are fixed once, when the nested class is initialised, depending on
         * VReflectionUtils.isOverSeas.
         */
        public static final int margins = VReflectionUtils.isOverSeas() ? 32 : 30;
        public static final int cardMargins = VReflectionUtils.isOverSeas() ? 26 : 24;
    }

    /**
     * 小屏最小宽度边距配置
     */
    public static final class SmallScreenMargins {
        public static final int margins = VReflectionUtils.isOverSeas() ? 26 : 24;
        public static final int cardMargins = VReflectionUtils.isOverSeas() ? 22 : 20;
    }

    /**
     * 中屏最小宽度边距配置
     */
    public static final class MediumScreenMargins {
        public static final int margins = VReflectionUtils.isOverSeas() ? 32 : 30;
        public static final int cardMargins = VReflectionUtils.isOverSeas() ? 26 : 24;
    }
}
