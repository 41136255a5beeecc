package com.vivo.space.service.customservice;

import java.util.HashMap;

import app.exposure.ServiceReporter;

/**
 * Fills the common parameters of the customer-service card reports: the first key with its value
 * and the second key with the current tag content of the chat.
 */
public final class CtsTrackHelper {
    private CtsTrackHelper() {
    }

    public static void putParams(String key, String value, String tagKey, HashMap<String, String> params) {
        if (params == null) {
            return;
        }
        params.put(key, value);
        params.put(tagKey, ServiceReporter.getTagContent());
    }
}
