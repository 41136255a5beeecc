/*
 * Static helpers shared by the passport screens for JSON conversion, request-map building, brand
 * and locale strings, and an OS level check. The only state is brandName, which
 * PassportImpl.setBrandConfig overwrites and getBrandString reads.
 */
package com.evmerel.account.base.passport;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

public final class PassportUtils2 {
    /**
     * Overwritten by PassportImpl.setBrandConfig; getBrandString compares it without regard to
     * case.
     */
    public static String brandName = "vivo";

    /**
     * Nested Maps and ArrayLists become JSONObject and JSONArray; other values pass through
     * unchanged. Any exception, including a cast or JSON error, is logged and gives null.
     */
    public static Object convertToJson(Object object) {
        try {
            JSONStringer jsonStringer;
            if (object instanceof Map) {
                Iterator iterator = ((Map) object).entrySet().iterator();
                jsonStringer = new JSONStringer().object();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Keys are cast to String, so a map with another key type fails the cast and
                    // the whole call returns null.
                    jsonStringer.key((String) entry.getKey()).value(convertToJson(entry.getValue()));
                }
                // The object is written as text and parsed again to produce the JSONObject.
                return new JSONObject(new JSONTokener(jsonStringer.endObject().toString()));
            } else if (!(object instanceof ArrayList)) {
                return object;
            } else {
                ArrayList arrayList = (ArrayList) object;
                jsonStringer = new JSONStringer().array();
                for (int i = 0; i < arrayList.size(); i++) {
                    jsonStringer.value(convertToJson(arrayList.get(i)));
                }
                return new JSONArray(new JSONTokener(jsonStringer.endArray().toString()));
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("Utils", "", e);
            return null;
        }
    }

    public static boolean isAndroid10OrAbove() {
        // True for API level 29 and higher.
        return Build.VERSION.SDK_INT > 28;
    }

    public static String stripPlus(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Only a leading plus triggers removal, but then every plus goes, e.g. "+86" gives "86";
        // empty input gives null.
        if (str.startsWith("+")) {
            return str.replace("+", "");
        }
        return str;
    }

    public static void putIfNotEmpty(HashMap<String, String> map, String key, String value) {
        // A null or empty key or value is skipped, so optional request fields are left out instead
        // of sent empty.
        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
            map.put(key, value);
        }
    }

    public static String getBrandString(BaseActivity2 activity, int resId) {
        String str = activity.getString(resId);
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // The brand comparison ignores case, but the replacement only hits the exact lower-case
        // default word.
        boolean isIQOO = !TextUtils.isEmpty(brandName) ? "iqoo".equalsIgnoreCase(brandName) : false;
        if (isIQOO) {
            return str.replaceAll("vivo", "iQOO");
        }
        return str;
    }

    public static String getLocaleString() {
        // Language and country joined by an underscore, e.g. en_US; a locale with no country gives
        // en_.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Locale.getDefault().getLanguage());
        stringBuilder.append("_");
        stringBuilder.append(Locale.getDefault().getCountry());
        return stringBuilder.toString();
    }
}
