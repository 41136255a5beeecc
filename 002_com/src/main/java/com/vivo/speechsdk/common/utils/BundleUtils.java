/*
 * Bundle helpers for merging and for logging-safe output. merge fills in only the keys a
 * destination Bundle lacks. The toJsonObject, toJsonString and toString variants render a Bundle
 * or JSONObject with listed keys replaced by "******", and use PRIVATE_KEY when no list is given.
 * toJsonObject also converts nested bundles, collections and arrays recursively through
 * convertValue.
 */
package com.vivo.speechsdk.common.utils;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleUtils {
    /**
     * Default keys masked by the one-argument renderers and by every nested Bundle inside
     * toJsonObject.
     */
    private static final String[] PRIVATE_KEY = {"key_vaid", "key_imei", "key_did", "key_appkey", "key_user_id", "key_nlu_info", "key_token", "key_openid"};

    public static Bundle merge(Bundle dest, Bundle src) {
        // A null or empty src returns dest as is, which can be null; a null dest gets a new copy
        // of src.
        if (src == null || src.isEmpty()) {
            return dest;
        }
        if (dest == null) {
            return new Bundle(src);
        }
        if (dest.isEmpty()) {
            dest.putAll(src);
            return dest;
        }
        // Keys already in dest win: dest {a:1} with src {a:2, b:3} ends as {a:1, b:3}. Removing
        // keys from the copy leaves src untouched.
        Bundle deepClone = (Bundle) src.clone();
        for (String key : src.keySet()) {
            if (dest.containsKey(key)) {
                deepClone.remove(key);
            }
        }
        dest.putAll(deepClone);
        return dest;
    }

    public static JSONObject toJsonObject(Bundle bundle) {
        return BundleUtils.toJsonObject(bundle, Arrays.asList(PRIVATE_KEY));
    }

    public static String toJsonString(Bundle bundle) {
        return BundleUtils.toJsonObject(bundle, Arrays.asList(PRIVATE_KEY)).toString();
    }

    public static String toString(Bundle bundle) {
        return toString(bundle, PRIVATE_KEY);
    }

    private static String _ToString(Bundle bundle) {
        return (bundle != null) ? bundle.toString() : "null";
    }

    private static String _ToString(JSONObject json) {
        return (json != null) ? json.toString() : "null";
    }

    public static JSONObject toJsonObject(Bundle bundle, List<String> removeKeys) {
        JSONObject json = new JSONObject();

        if (bundle == null) {
            return json;
        }
        for (String key : bundle.keySet()) {
            // Masking keeps the key but hides its value, so the output still shows which fields
            // were set.
            if (!removeKeys.isEmpty() && removeKeys.contains(key)) {
                try {
                    json.put(key, "******");
                } catch (JSONException e) {

                }
                continue;
            }

            Object rawValue = bundle.get(key);

            try {
                json.put(key, convertValue(rawValue));
            } catch (JSONException e) {
                // A value convertValue cannot map drops only this key; the rest of the object is
                // still built.
                LogUtil.w("BundleUtils", "Failed to convert key '" + key + "'", e);
            }
        }
        return json;
    }

    private static JSONArray convertArray(Object array) throws JSONException {
        JSONArray arr = new JSONArray();
        int len = Array.getLength(array);
        for (int i = 0; i < len; i++) {
            arr.put(convertValue(Array.get(array, i)));
        }
        return arr;
    }

    private static JSONArray convertCollection(Collection<?> coll) throws JSONException {
        JSONArray arr = new JSONArray();
        for (Object o : coll) {
            arr.put(convertValue(o));
        }
        return arr;
    }

    private static Object convertValue(Object value) throws JSONException {
        if (value == null) return JSONObject.NULL;
        if (value instanceof Boolean) return value;
        if (value instanceof Number) return value;
        if (value instanceof String) return value;
        if (value instanceof CharSequence) return value.toString();

        // Nested bundles go through the one-argument toJsonObject, so they are masked with
        // PRIVATE_KEY, not with the caller's removeKeys.
        if (value instanceof Bundle) return toJsonObject((Bundle) value);

        if (value instanceof Collection) return convertCollection((Collection<?>) value);

        // Handles primitive and object arrays alike through reflection; a single unsupported
        // element fails the whole array.
        if (value.getClass().isArray()) return convertArray(value);

        throw new JSONException("Unsupported type: " + value.getClass().getName());
    }

    public static String toString(Bundle bundle, String[] keys) {
        if (bundle == null || keys == null || keys.length == 0) {
            return _ToString(bundle);
        }

        // Works on a copy so the caller's Bundle is not modified. Only the top level and the
        // bundle under key_gpt_bundle are masked; deeper levels are printed as they are.
        Bundle bundle1 = new Bundle(bundle);
        Bundle gptBundle = bundle1.getBundle("key_gpt_bundle");
        if (gptBundle != null) {
            // copy so masking does not alter the caller's nested bundle
            gptBundle = new Bundle(gptBundle);
        }
        for (String key : keys) {
            if (bundle1.containsKey(key)) {
                bundle1.putString(key, "******");
            }
            if (gptBundle != null && gptBundle.containsKey(key)) {
                gptBundle.putString(key, "******");
            }
        }

        if (gptBundle != null) {
            bundle1.putBundle("key_gpt_bundle", gptBundle);
        }
        return _ToString(bundle1);
    }

    public static String toJsonString(Bundle bundle, String[] keys) {
        return toJsonObject(bundle, Arrays.asList(keys)).toString();
    }

    public static String toString(JSONObject json) {
        return BundleUtils.toString(json, PRIVATE_KEY);
    }

    public static String toString(JSONObject json, String[] keys) {
        if (json == null) {
            // A null object yields an empty string, unlike the Bundle variant, which yields
            // "null".
            return "";
        }
        if (keys == null || keys.length == 0) {
            return _ToString(json);
        }
        JSONObject json1 = new JSONObject();

        Iterator<String> keyIterator = json.keys();

        List<String> keyList = Arrays.asList(keys);
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            try {
                // Only top-level keys are checked; a nested JSONObject is copied across unmasked.
                if (keyList.contains(key)) {
                    json1.put(key, "******");
                } else {
                    Object o = json.get(key);
                    json1.put(key, o);
                }
            } catch (JSONException ignored) {

            }
        }
        return _ToString(json1);
    }
}
