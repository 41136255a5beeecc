package com.google.common.base;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

// Outlined helper of the app.
public final class a_2 {
    private a_2() {
    }

    /** Reports event eventId of type with one parameter. */
    public static void c(int type, String key, String value, String eventId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        VivoDataReportUtils.reportEvent(eventId, type, params);
    }
}
