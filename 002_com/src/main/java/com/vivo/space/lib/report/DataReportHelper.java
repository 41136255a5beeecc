/*
 * Both methods forward to DataReporter.reportEvent; they differ only in argument order, type first
 * in one and event id first in the other.
 */
package com.vivo.space.lib.report;

import java.util.HashMap;

/**
 * Trace events by type and id, through DataReporter.
 */
public final class DataReportHelper {

    private DataReportHelper() {
    }

    public static void reportEvent(int type, String eventId, HashMap params) {
        DataReporter.reportEvent(eventId, type, params);
    }

    public static void reportSingleEvent(String eventId, int type, HashMap params) {
        DataReporter.reportEvent(eventId, type, params);
    }
}
