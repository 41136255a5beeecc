package com.vivo.space.network;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.DataParser;

/**
 * Reads a response body as a JSON object for callers that read the fields themselves; a body that
 * is no JSON object gives null.
 */
public final class JsonResponseParser extends DataParser {

    @Override
    public Object parseData(String str) {
        if (str == null) {
            return null;
        }
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            return null;
        }
    }
}
