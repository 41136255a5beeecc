/*
 * Parser for a single constant value: it reads the response code and, for code 0, returns the data
 * string.
 */
package com.vivo.space.component.jsonparser;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import logging.LogHelper;
import app.json.JsonParserUtil2;

import org.json.JSONObject;

public final class ConstantParser extends BaseJsonParser<String> {
    @Override
    public Object parseData(String jsonStr) {
        // Stays empty for any code other than 0, a missing code (read as -1) or malformed JSON.
        String strConstantValue = "";
        if (TextUtils.isEmpty(jsonStr)) {
            LogUtils.info("ConstantParser", "data is null");
            // Empty input yields null, unlike the other failure cases, which yield an empty
            // string.
            return null;
        }
        LogHelper.logConcat("data ", jsonStr, "ConstantParser");
        try {
            JSONObject obj = new JSONObject(jsonStr);
            int code = JsonParserUtil2.getIntOrDefault("code", obj, -1);
            switch (code) {
                case 0:
                    // On code 0 a missing data key gives null rather than the empty default.
                    strConstantValue = JsonParserUtil2.getStringOrDefault("data", obj, null);
                    LogUtils.debug("ConstantParser","strConstantValue "+strConstantValue);
                    break;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ConstantParser", "ex", e);
        }
        return strConstantValue;
    }
}
