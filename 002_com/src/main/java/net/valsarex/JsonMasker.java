/*
 * Pretty-prints JSON text with four-space indentation and can shorten string values in place.
 * maskJson picks the parser from the first non-blank character. maskObject and maskArray then
 * recurse through nested containers and pass every String value to maskString, leaving numbers,
 * booleans and nulls untouched.
 */
package net.valsarex;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于 JSONObject、JSONArray 和其他类型的字符串参数输出
 */

public final class JsonMasker {

    private static void maskArray(JSONArray array, int omit) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof String) {
                // put at an existing index replaces that element, so the array is edited in place.
                array.put(i, maskString(omit, (String) value));
            } else if (value instanceof JSONArray) {//JSONObject 和 JSONArray
                maskArray((JSONArray) value, omit);
            } else if (value instanceof JSONObject) {
                maskObject((JSONObject) value, omit);
            }
        }
    }

    private static void maskObject(JSONObject json, int omit) throws JSONException {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof String) {
                json.put(key, maskString(omit, (String) value));
            } else if (value instanceof JSONArray) {
                maskArray((JSONArray) value, omit);
            } else if (value instanceof JSONObject) {
                maskObject((JSONObject) value, omit);
            }
        }
    }

    /**
     * Keeps omit/2 characters from each end and replaces the middle with its length; e.g. omit 4
     * and "abcdefgh" give "ab.....4omitted.........gh". An odd omit rounds down, so omit 5 keeps
     * 2+2, and omit 0 turns any non-empty string into just the count. Strings no longer than omit
     * come back unchanged.
     */
    public static String maskString(int omit, String s) {
        if (s.length() > omit) {
            int omitLeft = omit / 2;
            int omitRight = omitLeft;
            StringBuilder sb = new StringBuilder();
            sb.append(s.substring(0, omitLeft));
            sb.append(".....");
            sb.append(s.length() - omitLeft - omitRight);
            sb.append("omitted.........");
            sb.append(s.substring(s.length() - omitRight));
            return sb.toString();
        }
        return s;
    }

    //格式化 JSON 字符串，mask 指定是否使用 maskString 方法截断其中的字符串
    public static String maskJson(int omit, String json, boolean mask) throws JSONException {
        // Trimming first keeps leading whitespace from hiding a bracket. Non-JSON input is
        // returned trimmed, not exactly as given, and malformed text after a bracket throws
        // JSONException.
        json = json.trim();
        if (json.startsWith("[")) {
            JSONArray array = new JSONArray(json);
            if (mask) maskArray(array, omit);
            return array.toString(4); //1.JSONArray 转成 4 空格缩进的 String 字符串
        } else if (json.startsWith("{")) {
            JSONObject object = new JSONObject(json);
            if (mask) maskObject(object, omit);
            return object.toString(4); //2.JSONObject 转成 4 空格缩进的 String 字符串
        } else { //3.非 JSONArray 和 JSONObject 类型字符串，原样返回
            return json;
        }
    }

}
