package app.location2;

import stats.DataReportUtils;

import java.util.HashMap;

public final class LocationStatsReporter {
    /**
     * Sends one immediate event. Null source or state values are put into the map unchanged.
     */
    public static void reportState(String source, String state) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", source);
        params.put("state", state);
        DataReportUtils.reportImmediateEvent("00534|077", params);
    }
}
