/*
 * Holds one shared Gson instance and converts any object into a flat string map by writing it to
 * JSON and parsing that back.
 */
package com.vivo.live.baselibrary.netlibrary;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import app.net2.EasyNetLog;

public final class JsonUtils {

    public static final Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .create();

    /**
     * Returns null for null input, and also when conversion throws, for example when a field is a
     * nested object and cannot parse as a String. The failure is logged. Fields that are null are
     * left out, because Gson does not write nulls by default.
     */
    public static Map<String, String> toMap(Object object) {
        if (object == null) {
            return null;
        }
        Map<String, String> map = null;
        try {
            String objectJson = gson.toJson(object);
            map = gson.fromJson(objectJson, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            EasyNetLog.logMessage(e.getMessage());
        }
        return map;
    }
}
