/*
 * Click handler for a live-room benefit entry. It opens a fixed web page, then reports the click
 * with the room id, the video id, the benefit type and the member level, reading the ids from the
 * room-info provider at click time.
 */
package com.vivo.space.live.utils;

import android.content.Context;
import android.view.View;

import com.vivo.space.live.controller.LiveRoomInfoProvider;
import com.vivo.space.utils.CommonStartHelper;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

public final class LiveBenefitClickListener implements View.OnClickListener {
    public final Context context;
    public final int memberLevel;
    public final LiveRoomInfoProvider controller;
    public final boolean isTaskBenefit;

    public LiveBenefitClickListener(Context context, LiveRoomInfoProvider controller, boolean isTaskBenefit, int memberLevel) {
        this.context = context;
        this.controller = controller;
        this.isTaskBenefit = isTaskBenefit;
        this.memberLevel = memberLevel;
    }

    @Override
    public final void onClick(View view) {
        String str = "https://member.example/multi/taskCenter.html?forbidVivoSpace=true&commonImmersive=1";
        CommonStartHelper.startWebPage(context, str);
        // The ids are read on each click, not at construction, so a room change after binding is
        // reported correctly. A null id becomes an empty string so the map never holds null.
        String videoId = controller.getRoomInfo().getVideoId();
        if (videoId == null) {
            videoId = "";
        }
        String roomId = controller.getRoomInfo().getRoomId();
        if (roomId == null) {
            roomId = "";
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", roomId);
        hashMap.put("video_id", videoId);
        // A task benefit is reported as "1" and any other benefit as "2".
        hashMap.put("benefit_type", isTaskBenefit ? "1" : "2");
        hashMap.put("member_level", String.valueOf(memberLevel));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|028|01|077", hashMap);
    }
}
