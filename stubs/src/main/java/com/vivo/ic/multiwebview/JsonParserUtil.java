package com.vivo.ic.multiwebview;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the maker's web view SDK JSON helpers (com.vivo.ic.multiwebview.JsonParserUtil): absent or mistyped keys give the default. */
public class JsonParserUtil {

    public static String getString(String key, JSONObject object) {
        return object == null || object.isNull(key) ? null : object.optString(key, null);
    }

    public static int getInt(String key, JSONObject object) {
        return object == null ? 0 : object.optInt(key, 0);
    }

    public static long getLong(String key, JSONObject object) {
        return object == null ? 0L : object.optLong(key, 0L);
    }

    public static Boolean getBoolean(String key, JSONObject object) {
        return object != null && object.optBoolean(key, false);
    }

    public static JSONObject getObject(String key, JSONObject object) {
        return object == null ? null : object.optJSONObject(key);
    }

    public static JSONArray getJSONArray(String key, JSONObject object) {
        return object == null ? null : object.optJSONArray(key);
    }
}
