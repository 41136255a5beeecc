/*
 * Unlike the forum parsers, this checks a top-level code instead of calling parseError2, and reads
 * one flat data object into a config of business tag, service phone and the qqService flag.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.customservice.ServiceEntryConfig;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

/**
 * Parses the customer-service config answer (code 0 and its "data") into a ServiceEntryConfig;
 * null for an empty or failed answer.
 */
public final class CustomServiceConfigParser extends BaseJsonParser {
    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            // Any non-zero code discards the body, so an error answer never gives a partly filled
            // config.
            if (JsonParserUtil2.getInt("code", json) != 0) {
                return null;
            }
            JSONObject body = JsonParserUtil2.getJsonObject("data", json);
            if (body == null) {
                return null;
            }
            ServiceEntryConfig config = new ServiceEntryConfig();
            config.setBizTag(JsonParserUtil2.getStringOrDefault("bizTag", body, null));
            config.setServicePhone(JsonParserUtil2.getStringOrDefault("servicePhone", body, null));
            // getBooleanOrDefault takes the object before the key, the reverse of the string
            // getters. A missing flag reads as false.
            config.setQqServiceEnabled(JsonParserUtil2.getBooleanOrDefault(body, "qqService", false));
            return config;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CustomServiceConfigParser", "ex", e);
        }
        return null;
    }
}
