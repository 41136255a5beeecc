/*
 * Every method passes the same three arguments to DataReporter.reportEvent, so report,
 * reportExposure and reportClick send the same trace event and differ only in name. Nothing here
 * checks the id, type or params.
 */
package com.vivo.space.lib.report;

import java.util.HashMap;

/**
 * Trace events (clicks and exposures) by id and type, through DataReporter.
 */
public final class ReportHelper {

    private ReportHelper() {
    }

    public static void reportEvent(String eventId, int type, HashMap params) {
        DataReporter.reportEvent(eventId, type, params);
    }

    public static void report(String eventId, int type, HashMap params) {
        reportEvent(eventId, type, params);
    }

    public static void reportExposure(String eventId, int type, HashMap params) {
        reportEvent(eventId, type, params);
    }

    public static void reportClick(String eventId, int type, HashMap params) {
        reportEvent(eventId, type, params);
    }
}
