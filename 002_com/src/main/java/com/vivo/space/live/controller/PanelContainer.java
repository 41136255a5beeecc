/*
 * Defines the contract for a panel that exposes its view and accepts a mode. It also carries
 * BenefitReporter, which sends a member-benefit trace event built from room info and a member
 * bubble.
 */
package com.vivo.space.live.controller;

import android.view.View;

import app.stats.VivoDataReportUtils;
import util.AliasUtils;
import live.dto.LiveMemberBubble;

import java.util.HashMap;
import java.util.Map;

public interface PanelContainer {
    View getPanelView();
    void setPanelMode(int mode);

    final class BenefitReporter {
        public static void reportMemberBenefit(LiveRoomInfoProvider roomInfoProvider, LiveMemberBubble bubble) {
            // getRoomInfo() is used without a null check, so room info must exist. A null room id
            // or live times becomes an empty string, while a null bubble id is put as it is.
            String videoId = roomInfoProvider.getRoomInfo().getRoomId();
            String id = roomInfoProvider.getRoomInfo().getLiveTimes();
            String statId = bubble.getBubbleId();
            int memberLevel = bubble.getMemberLevel();
            HashMap params = new HashMap();
            params.put("id", id == null ? "" : id);
            params.put("video_id", videoId == null ? "" : videoId);
            AliasUtils.putParams(memberLevel, "benefit_type", "2", "member_level", params);
            params.put("statId", statId);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "233|023|01|077", params);

        }
    }
}
