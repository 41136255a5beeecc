/*
 * Owns the portrait overlay and the fold cover view and decides which of them is shown. The fold
 * view counts as current only when the screen is both a foldable main screen and a large screen.
 * onFoldStatusChange hides both views, shows the current one unless the fold callbacks have
 * suspended it, then asks the appointment controller of the live listener at index 0 to refresh
 * for fold or portrait. The actor setters only reach the portrait overlay, and the view-touching
 * methods null-check both views, so they can run before setViews.
 */
package com.vivo.space.live.controller;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.forum.entity.LiveHostDetailInfo;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.view.LivePageCoverLayout;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.live.view.LiveRoomOverlayLayout;
import com.vivo.space.live.view.LiveTopLeftActorLayout;
import app.device.SystemInfoUtils;
import liveroom.LiveManager;

public final class PortraitFoldController implements FoldStateListener {
    private final LiveStreamActivity activity;
    /**
     * onFoldEntered sets this flag and onFoldExited clears it. While it is set, onFoldStatusChange
     * leaves both views hidden.
     */
    private boolean suspended;
    private LivePageCoverLayout foldView;



    private LiveRoomOverlayLayout portraitView;

    public PortraitFoldController(LiveStreamActivity activity) {
        this.activity = activity;
    }


    private final boolean isFolded() {
        LiveStreamActivity activity = this.activity;
        boolean foldable = SystemInfoUtils.isFoldableMainScreen(activity);
        boolean largeScreen = SystemInfoUtils.isLargeScreen(activity);
        // Both checks must pass: a foldable main screen that is not a large screen still counts as
        // unfolded.
        return foldable && largeScreen;
    }

    @Override
    public final void onFoldEntered() {
        suspended = true;
    }

    @Override
    public final void onFoldExited() {
        suspended = false;
    }

    public final LivePageViewProvider getCurPortraitView() {
        // Logs on every call. The view returned comes from a second isFolded() check, and is null
        // if the matching view was never set.
        ForumExtend.log("get curPortraitView  isFold = " + isFolded(), "LivePortraitViewController");
        return isFolded() ? foldView : portraitView;
    }

    // 绑定竖屏与折叠屏视图
    public final void setViews(LiveRoomOverlayLayout portraitView, LivePageCoverLayout foldView) {
        this.portraitView = portraitView;
        this.foldView = foldView;
    }

    public final void onFoldStatusChange(Configuration newConfig) {
        LivePageCoverLayout foldView = this.foldView;
        // Both views are hidden first, so that at most one is visible once the current one is
        // shown again.
        if (foldView != null) {
            foldView.setVisibility(View.GONE);
        }
        LiveRoomOverlayLayout portraitView = this.portraitView;
        if (portraitView != null) {
            portraitView.setVisibility(View.GONE);
        }
        // Returning here keeps both views GONE and also skips the appointment refresh.
        if (suspended) {
            return;
        }

        LivePageViewProvider view = getCurPortraitView();
        // getContainerView() is used without a null check, so a provider must return its view.
        if (view != null) {
            view.getContainerView().setVisibility(View.VISIBLE);
        }

        boolean folded;
        View listener;
        if (this.portraitView != null) {
            isFolded();
        }

        // The appointment refresh runs only when a fold view has been set, whatever the state of
        // the portrait view.
        if (this.foldView != null) {
            folded = isFolded();
            LogUtils.verbose("LiveFoldViewGroup", "onFoldStatusChange flag = " + folded);
            if (folded) {
                // Only a LivePageCoverageCustomView at index 0 is used. Any other listener type,
                // or a missing appointment controller, skips the refresh.
                listener = LiveManager.getInstance().getListener(0);
                LivePageCoverageCustomView v = listener instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) listener : null;
                if (v != null) {
                    LiveAppointmentController controller = v.getAppointmentController();
                    if (controller != null) {
                        controller.requireUpdateStatusForFold();
                    }
                }
            } else {
                listener = LiveManager.getInstance().getListener(0);
                LivePageCoverageCustomView v = listener instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) listener : null;
                if (v != null) {
                    LiveAppointmentController controller = v.getAppointmentController();
                    if (controller != null) {
                        controller.requireUpdateStatusForPortrait();
                    }
                }
            }
        }
    }

    // 添加信息绑定到页面展示
    public final void setActorAvatar(Bitmap data) {
        LiveRoomOverlayLayout portraitView = this.portraitView;
        // Avatar, followed, online, host and fan-count updates go only to the portrait overlay's
        // actor layout. With no portrait view or no layout, they are dropped.
        if (portraitView != null) {
            LiveTopLeftActorLayout scroll = portraitView.getActorLayout();
            if (scroll != null) {
                AppCompatImageView img = scroll.getAvatarView();
                if (img != null) {
                    img.setImageBitmap(data);
                }
            }
        }
    }

    public final void setActorFollowed(boolean z) {
        LiveRoomOverlayLayout portraitView = this.portraitView;
        if (portraitView != null) {
            LiveTopLeftActorLayout scroll = portraitView.getActorLayout();
            if (scroll != null) {
                // The followed flag is handed to switchLoopText unchanged.
                scroll.switchLoopText(z);
            }
        }
    }

    public final void setActorOnline(boolean z) {
        LiveRoomOverlayLayout portraitView = this.portraitView;
        if (portraitView != null) {
            LiveTopLeftActorLayout scroll = portraitView.getActorLayout();
            if (scroll != null) {
                // The online flag is handed to updateFollowVisibility unchanged.
                scroll.updateFollowVisibility(z);
            }
        }
    }


    public final void setHostInfo(LiveHostDetailInfo info) {
        LiveRoomOverlayLayout portraitView = this.portraitView;
        if (portraitView != null) {
            LiveTopLeftActorLayout scroll = portraitView.getActorLayout();
            if (scroll != null) {
                scroll.bindHostInfo(info);
            }
        }
    }


    public final void setFanCount(long j) {
        LiveRoomOverlayLayout portraitView = this.portraitView;
        if (portraitView != null) {
            LiveTopLeftActorLayout scroll = portraitView.getActorLayout();
            if (scroll != null) {
                scroll.setFansCount(j);
            }
        }
    }

    public final void resetLayouts() {
        LiveRoomOverlayLayout portrait = portraitView;
        if (portrait != null) {
            // getDanmakuContainer() is not null-checked, so each view that has been set must have
            // its container.
            portrait.getDanmakuContainer().clearDanmaku();
        }

        LivePageCoverLayout fold = foldView;
        if (fold != null) {
            fold.getDanmakuContainer().clearDanmaku();
        }
    }
}
