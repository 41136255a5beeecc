/*
 * Null-tolerant readers for JSON replies that return null or a sentinel instead of throwing.
 * getCode goes through getString, which also turns a numeric code into text, so both 10115 and
 * "10115" parse. A missing, null, empty or non-integer code gives -99999.
 */
package com.evmerel.account.base.passport;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils2 {
    public static String getString(JSONObject json, String key) {
        if ((json != null) && (!TextUtils.isEmpty(key)) && (!json.isNull(key))) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
            }
        }
        return null;
    }

    public static JSONObject getData(JSONObject json) {
        if ((!TextUtils.isEmpty("data")) && (!json.isNull("data"))) {
            try {
                return json.getJSONObject("data");
            } catch (JSONException e) {
            }
        }
        return null;
    }

    public static int getCode(JSONObject jsonObj) {
        String codeStr = getString(jsonObj, "code");
        if (TextUtils.isEmpty(codeStr)) {
            return -99999;
        }
        try {
            return Integer.parseInt(codeStr);
        } catch (NumberFormatException e) {
        }
        return -99999;
    }
}
