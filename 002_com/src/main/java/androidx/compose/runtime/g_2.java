package androidx.compose.runtime;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

// Outlined helper of the app.
public final class g_2 {
    private g_2() {
    }

    /** Reports event eventId of type with one parameter. */
    public static void d(String key, String value, int type, String eventId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        VivoDataReportUtils.reportEvent(eventId, type, params);
    }
}
