/*
 * Builds string-keyed maps of analytics fields for live-room events and sends each as one
 * immediate event through the data-report utility, using a fixed event id per method. Most methods
 * replace null strings with an empty string before putting them, so receivers see blank fields
 * rather than missing ones. reportLiveRoomInfo and reportCoverageType read the room id and live
 * times from the coverage view registered at LiveManager listener slot 0, so their values depend
 * on that view being attached when they are called. The class has no fields, so no state is kept
 * between calls.
 */
package com.vivo.space.live.utils;

import android.view.View;

import com.vivo.space.forum.entity.NewLiveRoomInfo;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import liveroom.LiveManager;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmStatic;

public final class LiveStatHelper {
    public static void reportStatusSuccess() {
        // Success is sent as status "1", with retCode, errorMsg and type all empty.
        reportStatus("1", "", "", "");
    }

    @JvmStatic
    public static void reportStatus(String status, String retCode, String errorMsg, String type) {
        // Uses the plain immediate-event call rather than the trace variant used below, and puts
        // the arguments in as given, so a null argument reaches the map as null.
        VivoDataReportUtils.reportImmediateEvent("00581|077", MapsKt.hashMapOf(new Pair[]{TuplesKt.to("status", status), TuplesKt.to("retCode", retCode), TuplesKt.to("errorMsg", errorMsg), TuplesKt.to("type", type)}));
    }

    @JvmStatic
    public static void reportVideoClick(String videoId, String id) {
        // Only video_id and id vary; link, click_Pos and banner_type are fixed values for this
        // click event.
        HashMap map = new HashMap();
        if (videoId == null) {
            videoId = "";
        }
        map.put("video_id", videoId);
        if (id == null) {
            id = "";
        }
        map.put("id", id);
        map.put("link", "");
        map.put("click_Pos", "5");
        map.put("banner_type", "4");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|006|01|077", map);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public static void reportCommodityClick(String skuId, String spuId, String statPos, String videoId, String id, String clickPos, String status, String type, String stateVal, Integer commodityNum, String keyword, String sourceType, String result, int mask) {
        // Example: mask 4097 (1 + 4096) clears skuId to "" and sets result to "1", leaving every
        // other argument as passed; bits 32 to 512 work the same way for clickPos, status, type,
        // stateVal and commodityNum.
        if ((mask & 1) != 0) {
            skuId = "";
        }
        if ((mask & 2) != 0) {
            spuId = "";
        }
        if ((mask & 4) != 0) {
            statPos = "";
        }
        if ((mask & 32) != 0) {
            clickPos = "";
        }
        if ((mask & 64) != 0) {
            status = "";
        }
        if ((mask & 128) != 0) {
            type = "";
        }
        if ((mask & 256) != 0) {
            stateVal = "";
        }
        if ((mask & 512) != 0) {
            // commodityNum is boxed, so the default of 0 is sent as the text "0" through
            // String.valueOf below.
            commodityNum = 0;
        }
        if ((mask & 4096) != 0) {
            result = "1";
        }
        // After the defaults, any null string left is mapped to ""; only result differs between
        // passing null, which gives a blank, and setting bit 4096, which gives "1".
        HashMap map = new HashMap();
        map.put("keyword", keyword == null ? "" : keyword);
        map.put("source_type", sourceType == null ? "" : sourceType);
        map.put("result", result == null ? "" : result);
        map.put("sku_id", skuId == null ? "" : skuId);
        map.put("spu_id", spuId == null ? "" : spuId);
        map.put("statPos", statPos == null ? "" : statPos);
        map.put("video_id", videoId == null ? "" : videoId);
        map.put("id", id == null ? "" : id);
        map.put("click_Pos", clickPos == null ? "" : clickPos);
        map.put("status", status == null ? "" : status);
        map.put("type", type == null ? "" : type);
        map.put("stateval", stateVal == null ? "" : stateVal);
        map.put("commodity_num", String.valueOf(commodityNum));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|010|01|077", map);
    }

    @JvmStatic
    public static void reportCommodityExposure(String skuId, String spuId, String statPos, String videoId, String id, String status, String isNoVideo, String type, String stateVal, Integer commodityNum, String keyword, String sourceType, String result) {
        // Same field set as reportCommodityClick plus isno_video, but without a mask, so every
        // argument is used as passed apart from null strings becoming "".
        HashMap map = new HashMap();
        if (keyword == null) {
            keyword = "";
        }
        map.put("keyword", keyword);
        if (sourceType == null) {
            sourceType = "";
        }
        map.put("source_type", sourceType);
        if (result == null) {
            result = "";
        }
        map.put("result", result);
        if (skuId == null) {
            skuId = "";
        }
        map.put("sku_id", skuId);
        if (spuId == null) {
            spuId = "";
        }
        map.put("spu_id", spuId);
        if (statPos == null) {
            statPos = "";
        }
        map.put("statPos", statPos);
        if (videoId == null) {
            videoId = "";
        }
        map.put("video_id", videoId);
        if (id == null) {
            id = "";
        }
        map.put("id", id);
        if (status == null) {
            status = "";
        }
        map.put("status", status);
        if (isNoVideo == null) {
            isNoVideo = "";
        }
        map.put("isno_video", isNoVideo);
        if (type == null) {
            type = "";
        }
        map.put("type", type);
        if (stateVal == null) {
            stateVal = "";
        }
        map.put("stateval", stateVal);
        map.put("commodity_num", String.valueOf(commodityNum));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|010|02|077", map);
    }

    @JvmStatic
    public static void reportVideoPraiseClick(String videoId, String id) {
        // Differs from reportVideoPraise only by the extra click_Pos "1" and its event id; both
        // send type "1".
        HashMap map = new HashMap();
        if (videoId == null) {
            videoId = "";
        }
        map.put("video_id", videoId);
        if (id == null) {
            id = "";
        }
        map.put("id", id);
        map.put("type", "1");
        map.put("click_Pos", "1");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|011|01|077", map);
    }

    @JvmStatic
    public static void reportVideoPraise(String videoId, String id) {
        HashMap map = new HashMap();
        if (videoId == null) {
            videoId = "";
        }
        map.put("video_id", videoId);
        if (id == null) {
            id = "";
        }
        map.put("id", id);
        map.put("type", "1");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|011|02|077", map);
    }

    @JvmStatic
    public static void reportLiveRoomInfo() {
        HashMap map = new HashMap();
        // The coverage view is looked up once per field; a null view, room info or room id at any
        // step yields an empty video_id.
        View view = LiveManager.getInstance().getListener(0);
        LivePageCoverageCustomView livePageCoverageCustomView = view instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) view : null;
        String liveTimes = "";
        NewLiveRoomInfo info;
        String roomId;
        // The assignments inside the condition short-circuit, so getRoomId is called only when
        // both the view and its room info exist.
        if (livePageCoverageCustomView == null || (info = livePageCoverageCustomView.getRoomInfo()) == null || (roomId = info.getRoomId()) == null) {
            roomId = "";
        }
        map.put("video_id", roomId);
        View view2 = LiveManager.getInstance().getListener(0);
        LivePageCoverageCustomView livePageCoverageCustomView2 = view2 instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) view2 : null;
        if (livePageCoverageCustomView2 != null) {
            NewLiveRoomInfo roomInfo = livePageCoverageCustomView2.getRoomInfo();
            String times = roomInfo != null ? roomInfo.getLiveTimes() : null;
            if (times != null) {
                liveTimes = times;
            }
        }
        // The id key holds getLiveTimes(), and is empty when no view, room info or value is
        // available.
        map.put("id", liveTimes);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|022|02|077", map);
    }

    @JvmStatic
    public static void reportCoverageType(int type) {
        // Two-entry array: type as decimal text, so 3 becomes "3", followed by video_id.
        Pair[] pairArr = new Pair[2];
        pairArr[0] = TuplesKt.to("type", String.valueOf(type));
        View view = LiveManager.getInstance().getListener(0);
        LivePageCoverageCustomView livePageCoverageCustomView = view instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) view : null;
        String roomId = null;
        if (livePageCoverageCustomView != null) {
            NewLiveRoomInfo roomInfo = livePageCoverageCustomView.getRoomInfo();
            if (roomInfo != null) {
                roomId = roomInfo.getRoomId();
            }
        }
        // roomId stays null when the coverage view or its room info is missing, and is put into
        // the map as null rather than blank.
        pairArr[1] = TuplesKt.to("video_id", roomId);
        VivoDataReportUtils.reportImmediateEvent("00583|077", MapsKt.hashMapOf(pairArr));
    }

    @JvmStatic
    public static void reportActivityExposure(String activityName, String videoId, String id, String activityType, String round, boolean isRaffle) {
        HashMap map = new HashMap();
        if (activityName == null) {
            activityName = "";
        }
        map.put("activity_name", activityName);
        if (videoId == null) {
            videoId = "";
        }
        map.put("video_id", videoId);
        if (id == null) {
            id = "";
        }
        map.put("id", id);
        // activityType goes in unchanged, so null stays null, unlike the neighbouring fields.
        map.put("activity_type", activityType);
        // isRaffle true is sent as "1", false as "2".
        map.put("raffle_type", isRaffle ? "1" : "2");
        if (round == null) {
            round = "";
        }
        map.put("round", round);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|020|02|077", map);
    }

    @JvmStatic
    public static void reportActivityClick(String activityName, String buttonName, String videoId, String id, String activityType, String round, boolean isRaffle) {
        // Same fields as reportActivityExposure plus button_name, sent under its own event id.
        HashMap map = new HashMap();
        if (activityName == null) {
            activityName = "";
        }
        map.put("activity_name", activityName);
        if (buttonName == null) {
            buttonName = "";
        }
        map.put("button_name", buttonName);
        if (videoId == null) {
            videoId = "";
        }
        map.put("video_id", videoId);
        if (id == null) {
            id = "";
        }
        map.put("id", id);
        map.put("activity_type", activityType);
        map.put("raffle_type", isRaffle ? "1" : "2");
        if (round == null) {
            round = "";
        }
        map.put("round", round);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|020|01|077", map);
    }
}
