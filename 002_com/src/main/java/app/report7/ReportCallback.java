/*
 * Sink that receives each report as an event id together with a key-value map of its fields.
 */
package app.report7;

import java.util.HashMap;

/**
 * 上报接口。
 */
public interface ReportCallback {
    void report(String eventId, HashMap kvMap);
}
