/*
 * Decides whether the live page's coverage view and an anchor view are shown, from fold state,
 * split-screen state and window height. updateVisibility recomputes two hide flags. It then
 * adjusts the coverage view registered as LiveManager's index-0 listener, re-padding it when
 * hidden and resetting its location when shown, and gives both stored views the same visibility.
 * isHidden only reports the flags left by the last updateVisibility call. roomInfo is consulted
 * only when the landscape hide applies.
 */
package com.vivo.space.live.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import app.device.SystemInfoUtils;
import app.screen.ScreenSizeUtil;

import com.vivo.ic.BaseLib;
import com.vivo.space.forum.entity.NewLiveRoomInfo;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.live.view.LiveRoomOverlayLayout;
import com.vivo.space.lib.utils.LogUtils;

import liveroom.LiveManager;

/**
 * 根据多窗口、折叠屏状态更新视频/评论区的显示状态
 */
public final class LiveMultiWindowController {

    /**
     * 需要随状态显示或隐藏的覆盖视图
     */
    private LivePageCoverageCustomView coverageView;

    /**
     * 需要随状态显示或隐藏的视图
     */
    private View anchorView;

    /**
     * 标记是否因多窗口模式而隐藏
     */
    private boolean hiddenInMultiWindow = false;

    /**
     * 标记是否因折叠屏而隐藏
     */
    private boolean hiddenInFold = false;

    /**
     * 关联的房间数据
     */
    private NewLiveRoomInfo roomInfo;

    /**
     * 构造函数
     *
     * @param roomInfo 房间数据，用于判断房间状态
     */
    public LiveMultiWindowController(NewLiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * 设置需要同步显隐的视图
     */
    public final void setAnchorView(View view) {
        this.anchorView = view;
    }

    /**
     * 设置覆盖视图
     */
    public final void setCoverageView(LivePageCoverageCustomView view) {
        this.coverageView = view;
    }

    /**
     * 当前是否因多窗口或折叠屏而隐藏
     */
    public final boolean isHidden() {
        // False until updateVisibility has run. A screen type of 0 also hides the views but never
        // sets either flag, so this can be false while the views are GONE.
        return this.hiddenInMultiWindow || this.hiddenInFold;
    }

    /**
     * 根据当前窗口状态更新视频和评论区显示状态
     *
     * @param context 当前上下文
     */
    public final void updateVisibility(Context context) {
        // The coverage view used for these checks comes from LiveManager on each call, not from
        // the coverageView field.
        View listenerView = LiveManager.getInstance().getListener(0);
        LivePageCoverageCustomView coverage;
        if (listenerView instanceof LivePageCoverageCustomView) {
            coverage = (LivePageCoverageCustomView) listenerView;
        } else {
            coverage = null;
        }

        LiveCoverageHolder holder;
        LivePageViewProvider provider;
        if (coverage != null && (holder = coverage.getOfficialBridge()) != null) {
            provider = holder.getPageViewProvider();
        } else {
            provider = null;
        }

        // The page counts as portrait only when the provider is a LiveRoomOverlayLayout. A missing
        // coverage view or bridge gives false.
        boolean isPortrait = provider instanceof LiveRoomOverlayLayout;
        View stateView = LiveManager.getInstance().getListener(0);
        LivePageCoverageCustomView stateCoverage;
        if (stateView instanceof LivePageCoverageCustomView) {
            stateCoverage = (LivePageCoverageCustomView) stateView;
        } else {
            stateCoverage = null;
        }

        boolean isFullScreen;
        if (stateCoverage != null) {
            // A coverage view in its hidden state counts as full screen, which rules out the
            // multi-window hide below. A missing coverage view counts as not full screen.
            isFullScreen = stateCoverage.isHiddenState();
        } else {
            isFullScreen = false;
        }

        boolean isFoldable = SystemInfoUtils.isFoldableDevice();
        boolean isMultiWindow;
        // Split-window detection is used below API 35 and split-screen detection from API 35
        // onward.
        if (Build.VERSION.SDK_INT < 35) {
            isMultiWindow = SystemInfoUtils.isInSplitWindowMode(context);
        } else {
            isMultiWindow = SystemInfoUtils.isInSplitScreenMode(context);
        }

        boolean isInnerScreen = SystemInfoUtils.isFoldableMainScreen(context);
        int liveViewHeight;

        // Height comes from the activity's display metrics. It falls back to the application
        // context's metrics when the context is not an Activity or the height is not positive, and
        // to the real screen height if a lookup throws.
        try {
            if (context instanceof Activity) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                liveViewHeight = metrics.heightPixels;
                if (liveViewHeight <= 0) {
                    liveViewHeight = BaseLib.getContext().getResources().getDisplayMetrics().heightPixels;
                }
            } else {
                liveViewHeight = BaseLib.getContext().getResources().getDisplayMetrics().heightPixels;
            }
        } catch (Exception e) {
            LogUtils.error("LiveMultiWindowController", "getMultiWindowHeight error: " + e.getMessage());
            liveViewHeight = ScreenSizeUtil.getRealScreenHeight(context);
        }

        // 非全屏竖屏页面：折叠屏在外屏多窗口时隐藏；其他设备在多窗口或窗口高度不足屏幕 2/3（API 34+）时隐藏
        this.hiddenInMultiWindow = !isFullScreen && isPortrait
                && (isFoldable
                ? !isInnerScreen && isMultiWindow
                : isMultiWindow || liveViewHeight < ScreenSizeUtil.getRealScreenHeight(context) * 0.6666667F
                && Build.VERSION.SDK_INT >= 34);

        String visibilityText;
        if (this.hiddenInMultiWindow) {
            visibilityText = "GONE";
        } else {
            visibilityText = "VISIBLE";
        }

        LogUtils.verbose("LiveMultiWindowController", "updateVisibility: portrait=" + isPortrait + ", isFullScreen = " + isFullScreen + ", foldable=" + isFoldable + ", multiWin=" + isMultiWindow + ", innerScreen=" + isInnerScreen + " -> visibility=" + visibilityText);
        // This applies on any device, foldable or not. With a real screen height of 2400 the limit
        // is 1600, so a 1200-pixel landscape split window is hidden and an 1800-pixel one is not.
        if (!isPortrait && isMultiWindow && liveViewHeight < ScreenSizeUtil.getRealScreenHeight(context) * 0.6666667F) {
            this.hiddenInFold = true;
        } else {
            this.hiddenInFold = false;
        }

        LogUtils.verbose("LiveMultiWindowController", "shouldHideInFold = " + this.hiddenInFold + " isInnerScreen = " + isInnerScreen + " isInMultiWindowMode = " + isMultiWindow + " curLiveViewHeight = " + liveViewHeight);
        // A screen type of 0 forces the views GONE without touching the flags, so the padding
        // branch below does not run for it.
        int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
        boolean hiddenInNormal = this.hiddenInMultiWindow;
        int visibility;
        if (hiddenInNormal || this.hiddenInFold || screenType == 0) {
            // 8 and 0 are the values of View.GONE and View.VISIBLE.
            visibility = 8;
        } else {
            visibility = 0;
        }

        LogUtils.error("LiveMultiWindowController", "shouldHideInNormal " + hiddenInNormal);
        if (this.hiddenInMultiWindow || this.hiddenInFold) {
            View hiddenView = LiveManager.getInstance().getListener(0);
            LivePageCoverageCustomView hiddenCoverage;
            if (hiddenView instanceof LivePageCoverageCustomView) {
                hiddenCoverage = (LivePageCoverageCustomView) hiddenView;
            } else {
                hiddenCoverage = null;
            }

            if (hiddenCoverage != null) {
                // Padding is reapplied at the coverage view's current room position while either
                // hide flag is set.
                LivePageCoverageCustomView.applyLivePadding(hiddenCoverage, hiddenCoverage.getRoomPosition(), 0, 0, 0, 14);
                // Only the landscape hide of a pending room sets the player's custom view mode to
                // 0. roomInfo must be non-null on this path.
                if (this.hiddenInFold && this.roomInfo.isRoomPending()) {
                    hiddenCoverage.getPlayerView().setCustomViewMode(0);
                }
            }
        } else {
            View shownView = LiveManager.getInstance().getListener(0);
            LivePageCoverageCustomView shownCoverage;
            if (shownView instanceof LivePageCoverageCustomView) {
                shownCoverage = (LivePageCoverageCustomView) shownView;
            } else {
                shownCoverage = null;
            }

            if (shownCoverage != null) {
                // When neither flag is set, the live location is reset instead of padding being
                // applied.
                shownCoverage.resetLiveLocation(false);
            }
        }

        // Both stored views receive the same visibility, and a view that was never set is skipped.
        View targetView = this.coverageView;
        if (targetView != null) {
            targetView.setVisibility(visibility);
        }

        targetView = this.anchorView;
        if (targetView != null) {
            targetView.setVisibility(visibility);
        }

    }
}
