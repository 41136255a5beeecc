/*
 * Works out why a playback report shows no first rendered frame, and returns one of the
 * surface-related error codes. parseSurfaceError asks buildList to merge two sources into one list
 * sorted by time: the timestamped keys of the report's avInfo JSON object and the entries of its
 * stateList JSON array. It then scans that list once, setting flags from the event names. It
 * checks the flags in a fixed priority: start never called, then setSurface missing although
 * playback started without rendering, then no surface change reaching the player, then an invalid
 * surface. A positive first-render time, an unbuildable list or an empty event name yields
 * NO_ERROR.
 */
package com.vivo.playengine.engine.util.picture;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.playengine.engine.VivoEngineReportBean;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.engine.util.base.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 根据播放上报数据分析Surface相关异常
 */
public class ExceptionChecker {
    private static final String TAG = "ExceptionChecker";
    public static final int NO_ERROR = 0;
    public static final int UI_NOT_CALL_SET_SURFACE = 10;
    public static final int CODEC_NOT_CALL_SET_SURFACE = 20;
    public static final int NULL_SURFACE = 30;
    public static final int NOT_CALL_START_PLAY = 60;
    /**
     * The checks run in a fixed order, so a report that matches several cases gets the first code:
     * with no user_call_start_play event the result is 60, even if no surface change was seen
     * either.
     */
    public static int parseSurfaceError(VivoEngineReportBean bean) {
        if (bean == null) {
            return NO_ERROR;
        }
        if (bean.getFirstRenderCostTime() > 0) {
            //存在首帧耗时,不认为存在Surface异常
            return NO_ERROR;
        }
        List<Item> flowList = buildList(bean);
        if (flowList == null || flowList.isEmpty()) {
            return NO_ERROR;
        }
        boolean hasCallStart = false;
        boolean hasRenderStart = false;
        boolean hasStart = false;
        boolean hasChangeSurface = false;
        boolean validSurface = false;
        boolean hasCallSetSurface = false;
        for (Item item : flowList) {
            //事件名为空时不做判断
            if (TextUtils.isEmpty(item.event)) {
                // This ends the whole scan, not just this item, so a single nameless entry
                // anywhere makes the result NO_ERROR.
                return NO_ERROR;
            }
            //builder.setSurface
            if (item.event.equalsIgnoreCase("user_set_surface")) {
                hasCallSetSurface = true;
            }
            //调用过播放接口
            if (item.event.equalsIgnoreCase("user_call_start_play")) {
                hasCallStart = true;
            }
            //内核获取到SetSurface事件
            if (item.event.equalsIgnoreCase("notify_player_surface_change")) {
                BBKLog.d(TAG, "extra: " + item.extra);
                try {
                    JSONObject jsonObject = new JSONObject(item.extra);
                    // Each surface change event overwrites validSurface, and the list is sorted by
                    // time, so the latest event decides. A missing key or unparsable extra keeps
                    // the earlier value (false at first), while hasChangeSurface is still set
                    // below.
                    validSurface = "true".equals(jsonObject.getString("surfaceValid"));
                } catch (Exception e) {
                }
                hasChangeSurface = true;
            }
            //渲染通知事件
            if (item.event.equalsIgnoreCase("RENDER_STARTED")) {
                hasRenderStart = true;
            }
            //起播事件
            if (item.event.equalsIgnoreCase("STARTED")) {
                hasStart = true;
            }
        }
        //1.未调用播放接口优先于其他异常类型
        if (!hasCallStart) {
            BBKLog.i(TAG, "NOT_CALL_START_PLAY");
            return NOT_CALL_START_PLAY;
        }
        //2.调用播放接口了,检查有没有setSurface异常的可能
        if (!hasCallSetSurface && hasStart && !hasRenderStart) {
            BBKLog.i(TAG, "UI_NOT_CALL_SET_SURFACE");
            return UI_NOT_CALL_SET_SURFACE;
        }
        //3.检查内核是否收到过SetSurface事件
        if (!hasChangeSurface) {
            BBKLog.i(TAG, "CODEC_NOT_CALL_SET_SURFACE");
            return CODEC_NOT_CALL_SET_SURFACE;
        }
        //4.检查SetSurface是否是无效参数
        if (!validSurface) {
            BBKLog.i(TAG, "NULL_SURFACE");
            return NULL_SURFACE;
        }
        BBKLog.i(TAG, "NOT FOUND SURFACE EXCEPTION");
        return NO_ERROR;
    }
    private static List<Item> buildList(VivoEngineReportBean bean) {
        // Both report strings must be non-empty. Any exception while parsing is logged and gives
        // null, which parseSurfaceError treats as NO_ERROR.
        if (bean == null || TextUtils.isEmpty(bean.stateList) || TextUtils.isEmpty(bean.avInfo)) {
            return null;
        }
        try {
            List<Item> items = new ArrayList<>();
            JSONObject player = new JSONObject(bean.avInfo);
            Iterator<String> playerKeys = player.keys();
            while (playerKeys.hasNext()) {
                String key = playerKeys.next();
                String time = player.getString(key);
                // Keys whose time is "-1" or "0" are dropped, so they never count as events. The
                // same rule applies to state entries below.
                if (!"-1".equals(time) && !"0".equals(time)) {
                    items.add(new Item(time, key, null));
                }
            }

            List<Map> states = JsonUtils.jsonToList(bean.stateList, Map.class);
            for (Map state : states) {
                String extra = state.containsKey("extra") ? state.get("extra").toString() : null;
                // Each state map supplies its event name under "state", its time under "state_t"
                // and optional "extra" text. A missing state or state_t makes toString throw,
                // which sends control to the catch.
                String time = state.get("state_t").toString();
                if (!"-1".equals(time) && !"0".equals(time)) {
                    items.add(new Item(time, state.get("state").toString(), extra));
                }
            }
            // Sorting parses every ts as a long, so a non-numeric time throws here and the whole
            // list is discarded.
            Collections.sort(items);
            return items;
        } catch (Exception e) {
            BBKLog.w(TAG, "buildList err: " + e.getMessage());
        }
        return null;
    }
    public static class Item implements Comparable {
        public Item(String ts, String event, String extra) {
            this.ts = ts;
            this.event = event;
            this.extra = extra;
        }
        public String ts;
        public String event;
        public String extra;
        @Override
        public int compareTo(Object o) {
            // Orders items by the numeric value of ts, earlier first.
            return (int) (Long.parseLong(this.ts) - Long.parseLong(((Item)o).ts));
        }
        @NonNull
        @Override
        public String toString() {
            // Gives "ts : event", with " : extra" appended only when extra is non-empty.
            if (TextUtils.isEmpty(extra)) {
                return ts + " : " + event;
            }
            return ts + " : " + event + " : " + extra;
        }
    }
}
