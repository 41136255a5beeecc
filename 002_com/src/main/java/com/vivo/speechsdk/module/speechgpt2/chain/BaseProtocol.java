package com.vivo.speechsdk.module.speechgpt2.chain;

import com.vivo.speechsdk.api.CommMethod;
import com.vivo.speechsdk.common.utils.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

/** What the ASR and TTS request protocols share: query-value encoding and JSON to map. */
public abstract class BaseProtocol {

    /** A query value with its spaces removed, URL-encoded as UTF-8; "" for none. */
    protected static String URLEncode(String value) {
        return CommMethod.URLEncode(value);
    }

    protected static Map<String, Object> jsonToMap(JSONObject json) {
        return JsonUtils.jsonToMap(json);
    }
}
