/*
 * Sends an immediate analytics event under a fixed event ID, carrying the given source and state
 * strings as its parameters.
 */
package app.location2;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public final class LocationStatsReporter {
    public static void reportState(String source, String state) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", source);
        params.put("state", state);
        VivoDataReportUtils.reportImmediateEvent("00534|077", params);
    }
}
