/*
 * Sends a coupon to the prize info layouts of the portrait, landscape and fold views. When the
 * coupon's status converts to the floating-window show state, it also reports a trace event. The
 * layouts come from setLayouts and any of them may be null, while pageView supplies the room id
 * and live times for the event.
 */
package com.vivo.space.live.controller;

import com.vivo.space.forum.entity.NewLiveRoomInfo;
import com.vivo.space.live.entity.FloatingWindowShowStatus;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.live.view.LivePrizeInfoFoldAnimViewLayout;
import com.vivo.space.live.view.LivePrizeInfoLandScapeViewLayout;
import com.vivo.space.live.view.LivePrizeInfoPortraitViewLayout;
import com.vivo.space.live.view.LivePrizeInfoViewLayout;

import app.stats.VivoDataReportUtils;
import live.dto.Coupon;

import java.util.HashMap;
import java.util.Map;

public final class PrizeInfoLayoutHolder {
    private final LivePageCoverageCustomView pageView;
    private LivePrizeInfoPortraitViewLayout portraitLayout;
    private LivePrizeInfoLandScapeViewLayout landscapeLayout;
    private LivePrizeInfoFoldAnimViewLayout foldAnimLayout;

    public PrizeInfoLayoutHolder(LivePageCoverageCustomView pageView) {
        this.pageView = pageView;
    }

    public final void setLayouts(
            LivePrizeInfoPortraitViewLayout portrait,
            LivePrizeInfoLandScapeViewLayout landscape,
            LivePrizeInfoFoldAnimViewLayout fold
    ) {
        // Calling this again replaces all three references, including with nulls.
        this.portraitLayout = portrait;
        this.landscapeLayout = landscape;
        this.foldAnimLayout = fold;
    }

    public final void onPrizeInfoChanged(Coupon coupon) {

        // Null layouts are skipped, so the coupon reaches only the layouts that have been set.
        LivePrizeInfoViewLayout portraitTemp = portraitLayout;
        if (portraitTemp != null) {
            portraitTemp.bindFloatingWindow(coupon);
        }
        LivePrizeInfoViewLayout landscapeTemp = landscapeLayout;
        if (landscapeTemp != null) {
            landscapeTemp.bindFloatingWindow(coupon);
        }
        LivePrizeInfoViewLayout foldTemp = foldAnimLayout;
        if (foldTemp != null) {
            foldTemp.bindFloatingWindow(coupon);
        }

        FloatingWindowShowStatus.Companion companion  = FloatingWindowShowStatus.Companion;
        // coupon must be non-null. Before conversion, a null status is replaced by the
        // FLOATING_WINDOW_HIDE_STATUS status value.
        Integer statusStats = coupon.getStatus();
        FloatingWindowShowStatus status = companion.fromStatus(statusStats != null ? statusStats : FloatingWindowShowStatus.FLOATING_WINDOW_HIDE_STATUS.getStatus());
        if (status == FloatingWindowShowStatus.FLOATING_WINDOW_SHOW_STATUS) {
            NewLiveRoomInfo roomInfo = pageView.getRoomInfo();
            String roomId = roomInfo != null ? roomInfo.getRoomId() : null;
            roomInfo = pageView.getRoomInfo();
            String liveTimes = roomInfo != null ? roomInfo.getLiveTimes() : null;
            HashMap params = new HashMap();
            params.put("video_id", roomId != null ? roomId : "");
            params.put("id", liveTimes != null ? liveTimes : "");
            // uuid is always sent empty, and a null room id or live times becomes an empty string.
            params.put("uuid", "");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "233|003|02|077", params);
        }
    }

}
