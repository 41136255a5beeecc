package com.vivo.space.lib.report;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

/**
 * Data report calls under the names these screens use: trace events by type and id, single events
 * at once and duration events batched, all through VivoDataReportUtils.
 */
public final class DataReporter {

    private DataReporter() {
    }

    public static void reportEvent(String eventId, int type, HashMap params) {
        VivoDataReportUtils.reportTraceImmediateEvent(type, eventId, params);
    }

    public static void report(String eventId, int type, HashMap params) {
        reportEvent(eventId, type, params);
    }

    public static void reportSingleEvent(String eventId, HashMap<String, String> params) {
        VivoDataReportUtils.reportImmediateEvent(eventId, params);
    }

    public static void reportClick(String eventId, HashMap<String, String> params) {
        reportSingleEvent(eventId, params);
    }

    public static void reportDuration(String eventId, HashMap<String, String> params) {
        VivoDataReportUtils.reportDelayEvent(eventId, params != null ? params : new HashMap<>());
    }
}
