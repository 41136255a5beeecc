package com.vivo.vcard.utils;

import org.json.JSONObject;

import java.util.Map;

/** Small text helpers of the card SDK. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The value under key of a JSON object or a map, or "" when there is none. */
    public static String getString(Object object, String key) {
        Object value = null;
        if (object instanceof JSONObject) {
            value = ((JSONObject) object).opt(key);
        } else if (object instanceof Map) {
            value = ((Map<?, ?>) object).get(key);
        }
        return value == null ? "" : String.valueOf(value);
    }

    /** The bytes a hex string spells, two digits a byte. */
    public static byte[] hex2Bytes(String hex) {
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
