/*
 * Turns the JSON reply to a picture send into a KeyValueHolder. Its value is the CtsSendItem set
 * beforehand, and its key is the reply's "data" string when the code is 0. The session id and
 * source type arrive through ParseCallback and go, with the code, to ComponentReporter for every
 * reply that is empty or parses.
 */
package com.vivo.space.service.customservice;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.ParseCallback;

import app.json.JsonParserUtil2;
import logging.LogHelper;
import app.startsource.ComponentReporter;

import org.json.JSONObject;

import upload.file.KeyValueHolder;

public final class CustomServicePictureParser extends BaseJsonParser implements ParseCallback {
    private CtsSendItem sendItem;
    private String sessionId;
    /**
     * Used in reports until onCode supplies a value.
     */
    private int sourceType = 1;

    @Override // com.vivo.space.service.jsonparser.customservice.ParseCallback
    public final void onMessage(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the send item itself, not the holder that parseData builds.
     */
    @Override
    public final Object getResult() {
        return this.sendItem;
    }

    @Override // com.vivo.space.service.jsonparser.customservice.ParseCallback
    public final void onCode(int sourceType) {
        this.sourceType = sourceType;
    }

    public final void setSendItem(CtsSendItem ctsSendItem) {
        this.sendItem = ctsSendItem;
    }

    @Override // com.vivo.space.component.jsonparser.BaseJsonParser
    public final Object parseData(String data) {
        boolean success;
        KeyValueHolder keyValueHolder = new KeyValueHolder();
        keyValueHolder.setValue(this.sendItem);
        // Empty input is reported as "responseNull" with success false, and the holder comes back
        // with no key set.
        if (TextUtils.isEmpty(data)) {
            ComponentReporter.getInstance().reportFlyHeart("responseNull", this.sessionId, 3, false, this.sourceType);
            return keyValueHolder;
        }
        LogHelper.debug("data ", data, "ChatPictureParser");
        try {
            JSONObject jSONObject = new JSONObject(data);
            int code = JsonParserUtil2.getInt("code", jSONObject);
            // Only code 0 sets the key, with "" passed as the fallback when "data" is absent.
            if (code == 0) {
                keyValueHolder.setKey(JsonParserUtil2.getStringOrDefault("data", jSONObject, ""));
                success = true;
            } else {
                success = false;
            }
            ComponentReporter.getInstance().reportFlyHeart(String.valueOf(code), this.sessionId, 3, success, this.sourceType);
            return keyValueHolder;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ChatPictureParser", "ex", e);
            return keyValueHolder;
        }
    }
}
