/*
 * Static helpers that decide blur support and the bottom inset that content must reserve for
 * gesture, button or task bar navigation. getPaddingBottom returns 0 in several cases: a null
 * application, any exception, a window mode accepted by isValidWindowMode, the foldable landscape
 * case, and API levels below 35.
 */
package blur.navigation;

import android.content.Context;
import android.os.Build;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VNavigationBarUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import app.grid.ResponsiveCalculate;

/**
 * 通用模糊适配工具：负责 VBlur 支持判断、底部导航/安全区高度计算等统一能力。
 */
public final class BlurEffectUtil {
    /**
     * 当前设备是否支持 VBlur。
     */
    public static boolean isBlurSupported(Context ctx) {
        // Both the global setting and system support must hold; if either is false, blur is off.
        return VBlurUtils.getGlobalBlurEnabled(ctx) && VBlurUtils.isSystemSupportBlur(ctx);
    }

    /**
     * 获取需要预留的底部 padding（手势导航/虚拟按键/任务栏等）。
     */
    public static int getPaddingBottom(BaseApplication application) {
        if (application == null) {
            LogUtils.error("BlurEffectUtil", "getPaddingBottom null");
            return 0;
        }
        try {
            if (ResponsiveCalculate.isValidWindowMode(ResponsiveCalculate.resolveResponsiveState(application).windowMode)) {
                LogUtils.debug("BlurEffectUtil", "getPaddingBottom|isMultWindow 0");
                return 0;
            } else if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isInMultiLandscapeApps() &&
                    SystemInfoUtils.isFoldableMainScreen(application) && NavigationUtils.isFoldTaskBarShown(application)) {
                // All four foldable checks above must hold together for this early 0.
                LogUtils.debug("BlurEffectUtil", "getPaddingBottom|isFoldableDevice|isMultiWindows 0");
                return 0;
            }
            int navBarHeight = 0;
            // Below API 35 no branch runs, so the result stays 0.
            if (Build.VERSION.SDK_INT >= 35) {
                // Blur support alone enters this branch. Without it, both a shown home indicator
                // and gesture navigation are required.
                if (isBlurSupported(application) ||
                        (NavigationUtils.isShowHomeIndicator(application) &&
                                NavigationUtils.isGestureNavigation(application))) {
                    if (NavigationUtils.isShowHomeIndicator(application)) {
                        int gestureNavHeight = NavigationUtils.getNavigationBarGestureHeight(application);
                        int globalTaskBarHeight = NavigationUtils.getGlobalTaskBarHeight(application);
                        LogUtils.debug("BlurEffectUtil", "getPaddingBottom|supportEdge|raiseNavHeight "
                                + gestureNavHeight + " taskBarHeight " + globalTaskBarHeight);
                        // The larger height wins; for example, a gesture height of 48 and a task
                        // bar of 96 give 96.
                        navBarHeight = Math.max(gestureNavHeight, globalTaskBarHeight);
                    } else if (NavigationUtils.isFoldTaskBarShown(application)) {
                        // Checked only when no home indicator is shown, and before button mode. If
                        // neither matches, the height stays 0.
                        navBarHeight = NavigationUtils.getGlobalTaskBarHeight(application);
                        LogUtils.debug("BlurEffectUtil", "getPaddingBottom|noSupportEdge|isFoldGlobalTaskBarExist navigationBarHeight = " + navBarHeight);
                    } else if (NavigationUtils.isNavigationButtonMode(application)) {
                        navBarHeight = VNavigationBarUtils.getNavigationBarHeightV2(application);
                        LogUtils.debug("BlurEffectUtil", "getPaddingBottom|noSupportEdge|isNavigationBarShow navigationBarHeight = " + navBarHeight);
                    }
                }
            }
            LogUtils.debug("BlurEffectUtil", "getPaddingBottom real height = " + navBarHeight);
            return navBarHeight;
        } catch (Exception e) {
            // Only the message is logged, not the exception, and the method then returns 0.
            LogUtils.error("BlurEffectUtil", "getPaddingBottom error");
        }
        return 0;
    }

}
