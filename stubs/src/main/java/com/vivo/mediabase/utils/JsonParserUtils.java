package com.vivo.mediabase.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stand-in for the maker's media base JSON helpers (com.vivo.mediabase.utils.JsonParserUtils). */
public final class JsonParserUtils {
    private JsonParserUtils() {
    }

    public static int getInt(String key, JSONObject json) {
        return json == null ? 0 : json.optInt(key, 0);
    }

    /** The value as text exactly as the JSON holds it; null when absent. */
    public static String getRawString(String key, JSONObject json) {
        return json == null || !json.has(key) || json.isNull(key) ? null : String.valueOf(json.opt(key));
    }

    /** Every key of the object with its value as text. */
    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, String.valueOf(json.opt(key)));
            }
        }
        return map;
    }
}
