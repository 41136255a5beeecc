package screen;

import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import com.vivo.ic.VLog;
import com.vivo.space.lib.base.BaseApplication;

import app.anim.TorviRiaUtils;
import app.display.DensityUtils;
import app.display.FontSizeUtil;
import app.util6.ScreenUtils;

/**
 * Screen adaptation for the shop and payment pages: display density and font-size limits for an
 * activity, and the ROM-dependent sizes and cursor assets of the classify tabs. Hands on to
 * TorviRiaUtils, DensityUtils and FontSizeUtil.
 */
public final class ScreenAdapter {

    private ScreenAdapter() {
    }

    /**
     * Foldable devices keep the initial display density, whatever density the user set. Must run
     * from attachBaseContext, before the activity's resources are first used.
     */
    public static void adaptFold(ContextThemeWrapper activity) {
        try {
            Configuration configuration = DensityUtils.getDensityConfiguration();
            activity.applyOverrideConfiguration(configuration);
        } catch (Exception e) {
            VLog.e("ScreenAdapter", "adaptFold for context " + activity + " with exception " + e.getMessage());
        }
    }

    /**
     * Other devices cap the page font at the given system font level (1-based, see FontSizeUtil).
     */
    public static void adaptWithMode(ContextThemeWrapper activity, int fontLevel) {
        FontSizeUtil.restrictActivityFontSize(activity, fontLevel);
    }

    public static int dpToPx(int dp) {
        return ScreenUtils.dpToPx(dp);
    }

    /**
     * The large cursor under a selected tab is the domestic (OS 6) style.
     */
    public static boolean isLargeCursorStyle() {
        return TorviRiaUtils.isDomesticStyle();
    }

    /**
     * Lottie asset of the selected-tab cursor; yellow for out-of-stock items, blue otherwise.
     */
    public static String getCursorAnimation(boolean isYellow) {
        return TorviRiaUtils.getHighlightAnimationAsset(isYellow);
    }

    public static boolean isCornerStyleEnabled(boolean enabled) {
        return TorviRiaUtils.isCardStyleEnabled(enabled);
    }

    public static int getTitleBarHeight() {
        return TorviRiaUtils.getToolbarHeight(BaseApplication.getInstance());
    }

    public static int getHeaderHeight() {
        return TorviRiaUtils.getCollapsingToolbarHeight(BaseApplication.getInstance());
    }
}
