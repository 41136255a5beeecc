/*
 * Holds one action record in memory and maps it to and from a ContentValues row with columns
 * action_id, event_id, open_id, timestamp, unique_period and params. The params map is stored as a
 * JSON object string and read back key by key, so a round trip keeps both keys and string values.
 */
package com.vivo.pointsdk.bean;

import android.content.ContentValues;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One reported user action, as kept in the history_action table: the action and event ids, the
 * user, when it happened, the period its uniqueness holds for and the parameters that make it
 * unique.
 */
public class ActionBean {
    private final String actionId;
    private final String eventId;
    private final String openId;
    private final long timestamp;
    private final int uniquePeriod;
    private final Map<String, String> params;

    public ActionBean(String actionId, String eventId, String openId, long timestamp, int uniquePeriod,
            Map<String, String> params) {
        this.actionId = actionId;
        this.eventId = eventId;
        this.openId = openId;
        this.timestamp = timestamp;
        this.uniquePeriod = uniquePeriod;
        // A null map becomes an empty one, so getParams and toContentValues never see null.
        this.params = params == null ? new HashMap<String, String>() : params;
    }

    public String getActionId() {
        return actionId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getOpenId() {
        return openId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUniquePeriod() {
        return uniquePeriod;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("action_id", actionId);
        values.put("event_id", eventId);
        values.put("open_id", openId);
        values.put("timestamp", timestamp);
        values.put("unique_period", uniquePeriod);
        // Stored as JSON text. For example, a map with key a and value 1 becomes {"a":"1"}.
        values.put("params", new JSONObject(params).toString());
        return values;
    }

    /** The row read back; unreadable parameters give an empty map. */
    public static ActionBean fromContentValues(ContentValues values) {
        Map<String, String> params = new HashMap<>();
        String json = values.getAsString("params");
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString turns each value into text, so a number stored as 5 reads back as
                    // "5".
                    params.put(key, object.optString(key));
                }
            } catch (Exception e) {
                // Broken JSON gives no parameters at all, rather than the keys that were read
                // before the failure.
                params.clear();
            }
        }
        // A missing timestamp or period column becomes 0 instead of failing when unboxed.
        Long timestamp = values.getAsLong("timestamp");
        Integer period = values.getAsInteger("unique_period");
        return new ActionBean(values.getAsString("action_id"), values.getAsString("event_id"),
                values.getAsString("open_id"), timestamp == null ? 0L : timestamp, period == null ? 0 : period, params);
    }
}
