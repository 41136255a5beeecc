/*
 * Reads a response holding a boolean "result" and a string "value". When result is true and value
 * is non-empty, the value is saved in CachePreferences under the loading-value key and returned.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

import app.json.JsonParserUtil2;
import logging.LogHelper;

public final class LoadingValueParser extends BaseJsonParser {

    @Override
    public final Object parseData(String data) {
        // Empty input returns null, while a false result or a parse failure before the read
        // returns the initial empty string.
        if (TextUtils.isEmpty(data)) {
            LogUtils.info("LoadingValueParser", "data is null");
            return null;
        }
        LogHelper.logData("data ", data, "LoadingValueParser");
        String loadingVal = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean result = JsonParserUtil2.getBoolean("result", jsonObject);
            if (result) {
                // Whatever getStringOrDefault yields, including its null default, becomes the
                // return value, but only a non-empty value is cached.
                loadingVal = JsonParserUtil2.getStringOrDefault("value", jsonObject, null);
                if (!TextUtils.isEmpty(loadingVal)) {
                    CachePreferences.getInstance().putString("com.vivo.space.spkey.LOADING_VALUE", loadingVal);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("LoadingValueParser", "json parse error", e);
        }
        return loadingVal;
    }
}
