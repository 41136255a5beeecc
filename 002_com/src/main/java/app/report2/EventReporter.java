/*
 * Reports a single key/value pair as an immediate trace event through VivoDataReportUtils.
 */
package app.report2;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

public final class EventReporter {

    /**
     * Map put & report
     *
     * @param key   参数key，Map中的key
     * @param value 参数value，Map中的value
     */
    public static void report(int flag, String key, String value, String appID) {
        // A new map is built for each call, and flag and appID are passed on unchanged.
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        VivoDataReportUtils.reportTraceImmediateEvent(flag, appID, params);
    }
}
