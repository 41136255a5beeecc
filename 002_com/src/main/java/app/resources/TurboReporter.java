/*
 * Sends analytics events to the event handler held by RenreNiaConfig, filling in an empty label or
 * an empty data object when omitted.
 */
package app.resources;

import android.text.TextUtils;

import app.util3.H5Logger;

import org.json.JSONObject;

import pelvazo.RenreNiaConfig;

public final class TurboReporter {
    public static void reportEvent(String eventId) {
        sendEvent(eventId, "", new JSONObject());
    }

    /**
     * Always uses the fixed event id "25" with an empty label.
     */
    public static void reportEventWithData(JSONObject data) {
        sendEvent("25", "", data);
    }

    public static void reportEventWithLabel(String eventId, String label) {
        sendEvent(eventId, label, new JSONObject());
    }

    public static void sendEvent(String eventId, String label, JSONObject data) {
        // An empty or null event id drops the event silently; a null label becomes "" and null
        // data becomes an empty JSONObject.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        if (label == null) {
            label = "";
        }
        if (data == null) {
            data = new JSONObject();
        }
        try {
            RenreNiaConfig.getInstance().eventHandler.onMessage(eventId, label, data);
        } catch (Exception e) {
            H5Logger.logExceptionError("TurboReporter", e);
        }
    }
}
