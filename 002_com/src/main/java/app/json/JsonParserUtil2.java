/*
 * Static readers for JSONObject fields that never throw. Any missing key, JSON null, wrong type,
 * null object or unparseable text yields a fallback: 0, false, null, the caller's default or an
 * empty list. The numeric readers read the field as text through getStringOrDefault and then parse
 * it. This means 42 and "42" both give 42, while empty text or the text "null" give the fallback.
 */
package app.json;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonParserUtil2 {

    public static String getString(String key, JSONObject json) {
        return getStringOrDefault(key, json, null);
    }

    /**
     * A missing key gives null, which TextUtils.isEmpty treats as empty, so the result is 0. Text
     * such as "12.5" or "abc" fails parseInt and also gives 0.
     */
    public static int getInt(String key, JSONObject json) {
        String stringOrDefault = getStringOrDefault(key, json, null);
        try {
            if (TextUtils.isEmpty(stringOrDefault) || "null".equals(stringOrDefault)) {
                return 0;
            }
            return Integer.parseInt(stringOrDefault);
        } catch (Exception unused) {
            return 0;
        }
    }


    /**
     * Same path as getInt but with the caller's fallback; for example, "" with default 5 gives 5.
     */
    public static int getIntOrDefault(String key, JSONObject json, int defaultValue) {
        String stringOrDefault = getStringOrDefault(key, json, null);
        try {
            if (TextUtils.isEmpty(stringOrDefault) || "null".equals(stringOrDefault)) {
                return defaultValue;
            }
            return Integer.parseInt(stringOrDefault);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    // Falls back to the default for empty, "null" or malformed text
    public static int parseIntOrDefault(String text, int defaultValue) {
        if (!TextUtils.isEmpty(text) && !"null".equals(text)) {
            try {
                return Integer.parseInt(text);
            } catch (Exception unused) {
                return defaultValue;
            }
        }
        return defaultValue;
    }


    /**
     * Text outside the long range, or with a decimal part, fails parseLong and gives 0.
     */
    public static long getLong(String key, JSONObject json) {
        long value;
        String stringOrDefault = getStringOrDefault(key, json, null);
        if (TextUtils.isEmpty(stringOrDefault) || "null".equals(stringOrDefault)) {
            return 0;
        }
        try {
            value = Long.parseLong(stringOrDefault);
        } catch (Exception unused) {
            value = 0;
        }
        return value;
    }


    /**
     * Any value getBoolean cannot turn into a boolean, and a null json, land in the catch and give
     * FALSE.
     */
    public static Boolean getBoolean(String key, JSONObject json) {
        try {
            if (json.isNull(key)) {
                return Boolean.FALSE;
            }
            return Boolean.valueOf(json.getBoolean(key));
        } catch (Exception unused) {
            return Boolean.FALSE;
        }
    }

    public static Boolean getBooleanOrDefault(JSONObject json, String key, boolean defaultValue) {
        try {
            if (json.isNull(key)) {
                return Boolean.valueOf(defaultValue);
            }
            return Boolean.valueOf(json.getBoolean(key));
        } catch (Exception unused) {
            return Boolean.valueOf(defaultValue);
        }
    }

    /**
     * Checks for a null object up front, while the other readers let that case throw into their
     * catch; both routes give null.
     */
    public static JSONArray getJsonArray(String key, JSONObject json) {
        if (json != null) {
            try {
                if (!json.isNull(key)) {
                    return json.getJSONArray(key);
                }
                return null;
            } catch (Exception unused) {
                return null;
            }
        }
        return null;
    }

    public static JSONObject getJsonObject(String key, JSONObject json) {
        try {
            if (json.isNull(key)) {
                return null;
            }
            return json.getJSONObject(key);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * org.json's getString turns non-string values into text, so a number 42 comes back as "42",
     * which the numeric readers rely on.
     */
    public static String getStringOrDefault(String key, JSONObject json, String defaultValue) {
        try {
            if (json.isNull(key)) {
                return defaultValue;
            }
            return json.getString(key);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    public static String getString(String key, JSONObject json, String defaultValue) {
        return getStringOrDefault(key, json, defaultValue);
    }

    /**
     * A parse failure leaves value at its starting 0.0f, so "abc" gives 0.0f; "1e3" parses to
     * 1000.0f.
     */
    public static float getFloat(String key, JSONObject json) {
        String stringOrDefault = getStringOrDefault(key, json, null);
        float value = 0.0f;
        if (TextUtils.isEmpty(stringOrDefault) || "null".equals(stringOrDefault)) {
            return 0.0f;
        }
        try {
            value = Float.parseFloat(stringOrDefault);
            return value;
        } catch (Exception unused) {
            return value;
        }
    }


    /**
     * A missing key or a non-array value throws, is logged and gives an empty list. A failure
     * partway through keeps the entries added so far.
     */
    public static ArrayList getStringList(String key, JSONObject json) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray jsonArray = json.getJSONArray(key);
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JsonParserUtil", "ex", e);
        }
        return arrayList;
    }
}
