/*
 * Decides how the bottom of a window is laid out and colored on phones, foldables and tablets, and
 * reports how much bottom space the task bar or navigation bar takes. Its inputs are system
 * settings (gesture status, task bar flags, home indicator style), reflection on hidden platform
 * APIs, and two process-wide caches filled once each: the immersive-v2 feature flag and the
 * navigation bar presence and height. applyNavigationBarImmersion chooses between
 * adaptNavigationBar and resetNavigationBar. adaptNavigationBar makes the bar transparent under
 * gesture navigation. resetNavigationBar paints the bar an opaque day or night color.
 */
package app.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.t_2;
import androidx.core.view.x0_2;
import androidx.core.view.y0_2;

import app.anim.TorviRiaUtils;
import app.cashier.ErrorLogUtil;
import blur.navigation.BlurEffectUtil;
import com.torviria.core.utils.VNavigationBarUtils;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import app.startup.CutoutModeSetter;
import payment.bean.ExceptionLogger;

import java.lang.reflect.Method;

public final class NavigationUtils {
    private static final String TAG = "NavigationUtils";

    /**
     * Foldables and tablets whose task bar is on both globally and for this app get an opaque bar:
     * black at night (0xFF000000) and white by day (0xFFFFFFFF). Every other case, including every
     * phone, goes through adaptNavigationBar. A null activity or window does nothing.
     */
    public static void applyNavigationBarImmersion(Activity activity, Window window, boolean needBottomIndicator) {
        if (activity == null || window == null) {
            return;
        }
        if (!SystemInfoUtils.isFoldableDevice() && !SystemInfoUtils.isTabletDevice()) {
            adaptNavigationBar(activity, window, needBottomIndicator);
        } else {
            boolean globalTaskBarShown = isGlobalTaskBarOn(activity);
            boolean singlePkgTaskBarShown = isTaskBarShown(activity);
            boolean taskBarShown = globalTaskBarShown && singlePkgTaskBarShown;
            if (taskBarShown) {
                int mode = LibExtendHelper.MODE_DEFAULT;
                boolean isNightMode = LibExtendHelper.updateNightMode(
                        activity.getResources().getConfiguration());
                resetNavigationBar(window, isNightMode ? 0xFF000000 : 0xFFFFFFFF);
            } else {
                adaptNavigationBar(activity, window, needBottomIndicator);
            }
        }
    }

    /**
     * Acts only when immersive v2 is supported, which itself needs API 35 or later, so passing the
     * TIRAMISU test is not enough on its own. Gesture navigation (status 1 or 2) gets a
     * transparent bar drawn over content, dark bar icons and, if asked, the home indicator state.
     * Any other status, including -1 for an unreadable setting, falls back to resetNavigationBar
     * with the night or day color.
     */
    private static void adaptNavigationBar(Activity activity, Window window, boolean needBottomIndicator) {
        LogUtils.debug(TAG, "isFitNavigationBarImmersion");
        boolean isGestureNavigation = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || !AppInfoUtils.isVivoPhone()) {
            isGestureNavigation = false;
        } else {
            isGestureNavigation = isImmersiveV2Supported();
        }
        if (!isGestureNavigation) {
            return;
        }
        boolean isNightMode = LibExtendHelper.isContextNightMode(activity);
        int navigationBarColor = isNightMode ? 0xFF000000 : 0xFFFFFFFF;
        if (isImmersiveV2Supported()) {
            if (isGestureNavigation(BaseApplication.getInstance())) {
                if (window == null) {
                    LogUtils.error(TAG, "adapterNavigationBar null");
                } else {
                    LogUtils.debug(TAG, "adapterNavigationBar");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            // Removing navigation bars from the fit-insets types lets content
                            // extend under the bar, and the system-bar-backgrounds flag lets
                            // setNavigationBarColor take effect.
                            window.getAttributes().setFitInsetsTypes(window.getAttributes().getFitInsetsTypes()
                                    & ~WindowInsets.Type.navigationBars());
                            x0_2.b(window);
                            window.getAttributes().flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
                            window.setNavigationBarColor(Color.TRANSPARENT);
                            View decorView = window.getDecorView();
                            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                            androidx.preference.b_2.c(window);
                        } catch (Exception e) {
                            ErrorLogUtil.logError(e, new StringBuilder("adapterNavigationBar ex = "), TAG);
                        }
                    }
                }
                if (needBottomIndicator) {
                    // Night mode passes state 1, day mode 0.
                    setHomeIndicatorState(window, isNightMode ? 1 : 0);
                }
            } else {
                resetNavigationBar(window, navigationBarColor);
            }
        }
    }
    /* *
     * get the task bar height
     *
     * @param context
     * @return the task bar height, or 0 if not displayed
     */
    public static int getGlobalTaskBarHeight(@Nullable Context context) {
        // Only a foldable whose task bar show status reads 1 gets past here. A null context reads
        // as -1 and also returns 0.
        if (!isFoldTaskBarShown(context)) {
            return 0;
        }
        if (context == null) {
            return 0;
        }
        int height;
        try {
            // The dp52 dimension is the default for a missing setting and also the fallback when
            // the read throws, so both cases give that size in pixels.
            height = Settings.System.getInt(context.getContentResolver(), "pref_task_bar_height",
                    context.getResources().getDimensionPixelSize(R.dimen.dp52));
        } catch (Exception e) {
            LogUtils.error(TAG, "getGlobalTaskBarHeight error---" + e.getMessage());
            height = context.getResources().getDimensionPixelSize(R.dimen.dp52);
        }
        androidx.constraintlayout.widget.b_2.b(height, "getGlobalTaskBarHeight height = ", TAG);
        return height;
    }

    /**
     * Returns the raw show-for-others setting. -1 stands for a null context, a missing setting or
     * a failed read, and 1 is the value the task bar checks treat as shown.
     */
    private static int getGlobalTaskBarShowStatus(@Nullable Context context) {
        int value = -1;
        if (context == null) {
            return -1;
        }
        try {
            value = Settings.System.getInt(context.getContentResolver(), "pref_task_bar_show_for_others", -1);
            LogUtils.debug(TAG, "getGlobalTaskBarShowStatus value = " + value);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getGlobalTaskBarShowStatus error---"), TAG);
        }
        androidx.constraintlayout.widget.b_2.b(value, "getGlobalTaskBarShowStatus value = ", TAG);
        return value;
    }
    /* *
     * get the height of the bottom navigation area in pixels
     *
     * @param context
     * @return the height, or 0 on error
     */
    public static int getNavigationBarGestureHeight(@Nullable Context context) {
        // Status 0 takes the height from VNavigationBarUtils. Any other status, including -1,
        // converts the system property size (default 18) from dp to pixels with rounding: at
        // density 2.75, 18 becomes (int)(49.5 + 0.5) = 50 px. A null context fails at getResources
        // on that path and the catch returns 0.
        try {
            boolean isGestureOn = getNavigationBarGestureStatus(context) == 0;
            if (isGestureOn) {
                return VNavigationBarUtils.getNavigationBarHeightV2(context);
            } else {
                int size = SystemInfoUtils.getSystemPropertyInt("persist.vivo.bottom.bar.portrait.size", 18);
                int dp = (int) (size * context.getResources().getDisplayMetrics().density + 0.5f);
                LogUtils.debug(TAG, "getNavigationBarGestureHeight dpValue = " + size);
                return dp;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "isNavigationBarShow error---", e);
            return 0;
        }
    }

    /**
     * -1 means no context, no such setting or a failed read; the other methods treat 0 as button
     * mode and 1 or 2 as gesture navigation.
     */
    public static int getNavigationBarGestureStatus(@Nullable Context context) {
        int status = -1;
        if (context == null) {
            return -1;
        }
        try {
            status = Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", -1);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getNavigationBarGestureStatus error---"), TAG);
        }
        return status;
    }

    /**
     * Uses the height cached by loadNavigationBarState, so the result is 0 unless the first probe
     * found a bar and the gesture status is 0.
     */
    public static int getNavigationBarHeight(@Nullable Context context) {
        boolean val = loadNavigationBarState(context) && isNavigationButtonMode(context);
        return val ? navBarHeight : 0;
    }
    /* *
     * get the bottom space taken by the task bar or the navigation bar
     *
     * @param context
     * @return the navigation bar height
     */
    public static int getNavigationBarSpace(@Nullable Context context) {
        // Order matters: a task bar shown both globally and for this app wins, then a visible home
        // indicator, then the button bar height.
        boolean globalTaskBarShown = isGlobalTaskBarOn(context);
        boolean singlePkgTaskBarShown = isTaskBarShown(context);
        if (globalTaskBarShown && singlePkgTaskBarShown) {
            return getGlobalTaskBarHeight(context);
        } else {
            if (isShowHomeIndicator(context)) {
                return getNavigationBarGestureHeight(context);
            } else {
                return getNavigationBarHeight(context);
            }
        }
    }

    /**
     * Replaces the whole system UI flag set instead of adding to it. Both modes hide the
     * navigation bar and lay out behind it, and immersive also hides the status bar and lays out
     * behind that.
     */
    public static void setSystemUiFullScreen(Activity activity, boolean immersive) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View rootView = window == null ? null : window.getDecorView();
        if (rootView != null) {
            rootView.setSystemUiVisibility(
                    immersive ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
                            : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    public static void applyCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            // The attributes are written back through setAttributes so the cutout change reaches
            // the window.
            WindowManager.LayoutParams lp = window.getAttributes();
            CutoutModeSetter.resetCutoutMode(lp);
            window.setAttributes(lp);
        }
    }

    public static boolean isAndroid15OrAbove() {
        return Build.VERSION.SDK_INT >= 35;
    }

    /**
     * True only when the AppInfoUtils device check passes, the API is 35 or later and the platform
     * reports the immersive-v2 feature.
     */
    public static boolean isNavigationBarImmersiveSupported() {
        if (!AppInfoUtils.isVivoPhone()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 35) {
            return false;
        }
        return isImmersiveV2Supported();
    }

    public static boolean isFoldTaskBarShown(@Nullable Context context) {
        if (!AppInfoUtils.isVivoPhone()) {
            return false;
        } else {
            return (SystemInfoUtils.isFoldableDevice() && getGlobalTaskBarShowStatus(context) == 1);
        }
    }

    /**
     * Tablets get the same show-status test as foldables, so a status of 1 counts as shown on
     * either kind of device.
     */
    public static boolean isTaskBarShown(@Nullable Context context) {
        return isFoldTaskBarShown(context) || (AppInfoUtils.isVivoPhone() && SystemInfoUtils.isTabletDevice()
                && (getGlobalTaskBarShowStatus(context) == 1));
    }

    /**
     * The inner-setting flag is read only on foldables and tablets. On other devices, with a null
     * context or after a failed read, value stays -1 and the result is false.
     */
    public static boolean isGlobalTaskBarOn(@Nullable Context context) {
        int value = -1;
        if (context == null) {
            return false;
        }
        if (!AppInfoUtils.isVivoPhone()) {
            return false;
        }
        if (SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice()) {
            try {
                value = Settings.System.getInt(context.getContentResolver(), "pref_task_bar_show_inner_setting", -1);
                LogUtils.debug(TAG, "isGlobalTaskBarOn value = " + value);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("isFoldGlobalTaskBarExist error---"), TAG);
            }
        }
        return value == 1;
    }

    /**
     * A status of -1 counts as neither gesture nor button mode.
     */
    public static boolean isGestureNavigation(@Nullable Context context) {
        int status = getNavigationBarGestureStatus(context);
        return status == 1 || status == 2;
    }

    public static boolean isNavigationButtonMode(@Nullable Context context) {
        int status = getNavigationBarGestureStatus(context);
        return status == 0;
    }

    /**
     * Needs immersive v2 support, a home indicator style other than 12, and the raise-indicator
     * setting on. The style is read without a default, so a missing setting throws and returns
     * false.
     */
    public static boolean isShowHomeIndicator(@Nullable Context context) {
        if (!isImmersiveV2Supported()) {
            return false;
        }

        // 判断是否显示小白条
        if (context != null) {
            int type;
            try {
                type = Settings.Secure.getInt(context.getContentResolver(), "navigation_home_indicator_icon_style");
                LogUtils.debug(TAG, "isShowHomeIndicator type = " + type);
            } catch (Exception e) {
                ExceptionLogger.log(e, new StringBuilder("isShowHomeIndicator error---"), TAG);
                return false;
            }

            return 12 != type && isRaiseIndicatorOn(context);
        }
        return false;
    }

    public static boolean isNavigationBarLayoutNeeded(@Nullable Context context) {
        boolean globalTaskBarShown = isGlobalTaskBarOn(context);
        boolean singlePkgTaskBarShown = isTaskBarShown(context);
        boolean taskBarShown = globalTaskBarShown && singlePkgTaskBarShown;
        return isNavigationButtonMode(context) || taskBarShown;
    }

    /**
     * This getInt also has no default, so a missing setting throws and leaves the result false.
     * Only the value 1 counts as on.
     */
    public static boolean isRaiseIndicatorOn(Context context) {
        boolean ret = false;

        if (context == null) {
            return false;
        }

        // 判断是否禁用了设置里的“上移小白条”
        try {
            int raiseIndicatorOn = Settings.Secure.getInt(context.getContentResolver(), "navigation_bottom_gesture_insets");
            LogUtils.debug(TAG, "isRaiseIndicatorOn isRaiseIndicatorOn = " + raiseIndicatorOn);
            ret = raiseIndicatorOn == 1;
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("isRaiseIndicatorOn error---"), TAG);
        }

        return ret;
    }

    /**
     * Tri-state cache of the feature probe: null until the first call on API 35 or later, then
     * fixed for the life of the process.
     */
    private static Boolean immersiveV2Supported;

    public static boolean isImmersiveV2Supported() {
        if (Build.VERSION.SDK_INT < 35) {
            return false;
        }

        boolean isSupported;
        if (immersiveV2Supported != null) {
            isSupported = immersiveV2Supported;
        } else {
            // The feature class is looked up by reflection. A missing class or method, or a
            // non-Boolean result, caches false, so the probe never repeats.
            try {
                Class<?> clazz = Class.forName("android.util.FtFeature");
                Method method = clazz.getDeclaredMethod("isFeatureSupport", String.class);
                Object obj = method.invoke(null, "vivo.software.immersive.v2");
                if (obj instanceof Boolean) {
                    isSupported = (Boolean) obj;
                    immersiveV2Supported = isSupported;
                    return isSupported;
                }
            } catch (Exception ignored) {
                LogUtils.debug(TAG, "isFeatureSupport mothod not found!");
            }
            immersiveV2Supported = false;
            isSupported = false;
        }
        return isSupported;
    }

    /**
     * Asks the window manager service, reached through hidden classes by reflection, whether a
     * navigation bar exists. Any exception, including a null result failing to unbox, leaves the
     * answer false.
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNav = false;
        try {
            Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method getWMS = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
            getWMS.setAccessible(true);
            Object wms = getWMS.invoke(windowManagerGlobalClass);

            // From Q the service is asked per display: an Activity supplies its own display id,
            // and any other context uses display 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Method hasNavi = wms.getClass().getDeclaredMethod("hasNavigationBar", int.class);
                if (hasNavi == null) {
                    return false;
                }
                hasNavi.setAccessible(true);
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    hasNav = (Boolean) hasNavi.invoke(wms, activity.getWindowManager().getDefaultDisplay().getDisplayId());
                } else {
                    hasNav = (Boolean) hasNavi.invoke(wms, /* default display */ 0);
                }
            } else {
                Method hasNavi = wms.getClass().getDeclaredMethod("hasNavigationBar");

                if (hasNavi == null) {
                    return false;
                }
                hasNavi.setAccessible(true);
                hasNav = (Boolean) hasNavi.invoke(wms);
            }
        } catch (Exception ignored) {
            /* ignore exceptions */
        }
        return hasNav;
    }

    /**
     * Process-wide cache filled once by loadNavigationBarState; navBarHeight stays 0 if no bar was
     * found or the height lookup failed.
     */
    private static boolean navBarChecked = false;
    private static boolean navBarPresent = false;
    private static int navBarHeight = 0;

    /**
     * The checked flag is set before probing, so even a failed probe is never retried. When a bar
     * is present, its height comes from the framework's navigation_bar_height dimension. A null
     * context fails there; the error is logged and the height stays 0.
     */
    public static boolean loadNavigationBarState(Context context) {
        if (navBarChecked) {
            return navBarPresent;
        }
        navBarChecked = true;
        navBarPresent = hasNavigationBar(context);

        if (navBarPresent) {
            try {
                Resources res = context.getResources();
                int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
                navBarHeight = res.getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("getNavigationBarHeight: "), TAG);
            }
        }
        return navBarPresent;
    }
    /**
     * reset the navigation bar
     *
     * @param window
     */
    public static void resetNavigationBar(Window window, int color) {
        // A null window only logs, and below API R nothing changes.
        if (window == null) {
            LogUtils.error(TAG, "resetNavigationBar null");
            return;
        }
        LogUtils.debug(TAG, "resetNavigationBar");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // Same inset and background-flag steps as adaptNavigationBar, but the bar gets the
                // given opaque color instead of transparency. Dark bar icons are added only under
                // the domestic style when blur is supported.
                window.getAttributes().setFitInsetsTypes(window.getAttributes().getFitInsetsTypes()
                        & ~WindowInsets.Type.navigationBars());
                y0_2.b(window);
                window.getAttributes().flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
                if (TorviRiaUtils.isDomesticStyle() && BlurEffectUtil.isBlurSupported(
                        BaseApplication.getInstance().getApplicationContext())) {
                    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                window.setNavigationBarColor(color);
                t_2.c(window);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("resetNavigationBar ex = "), TAG);
            }
        }
    }
    /**
     * set the home indicator state through reflection
     *
     * @param window
     * @param state
     */
    public static void setHomeIndicatorState(Window window, int state) {
        // Returns early unless the AppInfoUtils device check passes, the API is 35 or later and
        // the window is present.
        if (!AppInfoUtils.isVivoPhone()) {
            return;
        }
        if (Build.VERSION.SDK_INT < 35) {
            return;
        }
        if (window == null) {
            return;
        }
        try {
            // Class.forName and Class.getMethod are themselves called through reflection to reach
            // Window.setHomeIndicatorState(int). If that method is absent the lookup throws and
            // the error is only logged.
            Class<?> windowClass = (Class<?>) Class.class.getMethod("forName", new Class[]{String.class}).invoke(null, new Object[]{"android.view.Window"});
            Method mh = (Method) Class.class.getDeclaredMethod("getMethod", new Class[] {String.class, Class[].class}).
                    invoke(windowClass, new Object[]{"setHomeIndicatorState", new Class[]{Integer.TYPE}});
            if (mh != null) {
                mh.invoke(window, new Object[]{Integer.valueOf(state)});
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "", e);
        }
    }

    @SuppressLint("NewApi")
    public static void setNavigationBarColor2(int navBarColor, Context context) {
        // The context must be an Activity; any other context makes the cast throw, which is caught
        // and logged as a warning.
        try {
            Method method = Window.class.getDeclaredMethod("setNavigationBarColor", new Class[]{int.class});
            method.setAccessible(true);
            method.invoke(((Activity) context).getWindow(), Integer.valueOf(navBarColor));
        } catch (Exception e) {
            LogUtils.warn(TAG, "setNavigationBarColor() Exception=" + e);
        }
    }
}
