/*
 * Null-tolerant JSON field readers that return null, or 0 for numbers, instead of throwing when a
 * key is missing, null or unreadable.
 */
package sysutil;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils2 {

    public static String optString(String name, JSONObject jsonObject) {
        String value = null;
        try {
            if (!jsonObject.isNull(name)) {
                value = jsonObject.getString(name);
            }
        } catch (Exception e) {
        }
        return value;
    }

    public static JSONArray optJsonArray(String name, JSONObject jsonObject) {
        try {
            if (jsonObject == null || jsonObject.isNull(name)) {
                return null;
            }
            return jsonObject.getJSONArray(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The value is read as a string first, so 42 and "42" both give 42; an empty, missing or
     * non-numeric value gives 0, and so does a decimal such as 1.5.
     */
    public static long optLong(String name, JSONObject jsonObject) {
        long value = 0;
        String resultString = optString(name, jsonObject);
        if (!TextUtils.isEmpty(resultString)) {
            try {
                value = Long.valueOf(resultString).longValue();
            } catch (NumberFormatException e) {
            }
        }
        return value;
    }

}
