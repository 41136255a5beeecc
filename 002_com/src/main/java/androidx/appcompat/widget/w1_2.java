package androidx.appcompat.widget;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

// Outlined helper of the app.
public final class w1_2 {
    private w1_2() {
    }

    /** Reports event eventId of type with one parameter. */
    public static void b(String key, String value, int type, String eventId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        VivoDataReportUtils.reportEvent(eventId, type, params);
    }
}
