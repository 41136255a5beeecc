/*
 * Computes the height of the navigation area from the nav type, the full-screen state and whether
 * an H5 video is playing, starting from the status bar height.
 */
package web.share;

import android.content.Context;

import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import app.anim.TorviRiaUtils;

import app.device.NotchUtil;

public final class NavViewHeightCalculator {
    private final Context context;

    public NavViewHeightCalculator(Context context) {
        this.context = context;
    }

    /**
     * Types 2 and 8 give 0 during video, the ear height in full screen, and otherwise status bar
     * plus toolbar. Type 0 keeps the status bar unless in full screen. Type 4 keeps it only when
     * neither flag is set. Any other type gives 0. Example: type 2 with a status bar of 60 and a
     * toolbar of 144 gives 204.
     */
    public final int getNavViewHeight(int mNavType, boolean needFullScreen, boolean h5VideoPlaying) {
        int navViewHeight = AppInfoUtils.getStatusBarHeight(context);
        if (mNavType == 2 || mNavType == 8) {
            if (h5VideoPlaying) {
                navViewHeight = 0;
            } else if (needFullScreen) {
                navViewHeight = NotchUtil.getEarHeight(this.context);
            } else {
                navViewHeight += TorviRiaUtils.getToolbarHeight(context);
            }
        } else if (mNavType == 0) {
            if (needFullScreen) {
                navViewHeight = 0;
            }
        } else if (mNavType != 4 || h5VideoPlaying || needFullScreen) {
            navViewHeight = 0;
        }
        LogUtils.debug("NavViewHeightImp", "setNavViewHeight isVideoShow = " + h5VideoPlaying + " , navViewHeight = " + navViewHeight);
        return navViewHeight;
    }
}
