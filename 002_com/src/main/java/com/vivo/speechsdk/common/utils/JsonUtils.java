/*
 * Converts between org.json values and plain Java collections and strings: jsonToMap walks a
 * JSONObject recursively into insertion-ordered maps and hands arrays to jsonArrayToMap,
 * mergeJsonObjects copies keys from one object into another, and toJsonObject parses text. Every
 * method tolerates null input and swallows or logs JSON errors instead of throwing.
 */
package com.vivo.speechsdk.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Copies the array elements into a list only one level deep, so nested JSONObject or JSONArray
     * elements are added as they are, not converted. Null or empty input yields an empty list.
     */
    public static List<Object> jsonArrayToMap(JSONArray array) {
        List<Object> resultList = new ArrayList<>();

        if (array == null || array.length() == 0) {
            return resultList;
        }

        for (int i = 0; i < array.length(); i++) {
            try {
                Object value = array.get(i);
                resultList.add(value);
            } catch (JSONException e) {
            }
        }

        return resultList;
    }

    public static Map<String, Object> jsonToMap(JSONObject json) {
        Map<String, Object> resultMap = new LinkedHashMap<>();

        if (json == null) {
            return resultMap;
        }

        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                Object value = json.get(key);
                if (value instanceof JSONObject) {
                    // Recursion turns nested objects into maps, so {"a":{"b":1}} becomes a map
                    // whose "a" entry is itself a map holding b=1.
                    resultMap.put(key, jsonToMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    resultMap.put(key, jsonArrayToMap((JSONArray) value));
                } else {
                    resultMap.put(key, value);
                }
            } catch (JSONException e) {
            }
        }
        return resultMap;
    }

    /**
     * Copies every key of additionalJson into target in place, overwriting any key target already
     * has. A key that fails is logged and skipped, and null on either side does nothing.
     */
    public static void mergeJsonObjects(JSONObject target, JSONObject additionalJson) {
        if (additionalJson == null) {
            return;
        }
        if (target == null) {
            return;
        }
        Iterator<String> iterator = additionalJson.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                target.put(key, additionalJson.get(key));
            } catch (Exception e) {
                LogUtil.e("JsonUtils", "mergeJsonObjects error", e);
            }
        }
    }

    /**
     * json 转换成JSONObject
     */
    public static JSONObject toJsonObject(String strJson) {
        // Returns null both for empty text and for text that fails to parse, so callers must check
        // for null.
        if (TextUtils.isEmpty(strJson)) {
            return null;
        } else {
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(strJson);
            } catch (JSONException e) {
                LogUtil.e("JsonUtils", strJson + " toJsonObject error: " + e.getMessage());
            }
            return jsonObj;
        }
    }
}
