package com.vivo.space.utils;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

/**
 * Event reports of the older screens: an event id and its parameters as key, value pairs, sent at
 * once through VivoDataReportUtils. The calls are static; getInstance() serves the screens that
 * call them through the instance.
 */
public final class StatisticsReporter {

    private static final StatisticsReporter INSTANCE = new StatisticsReporter();

    private StatisticsReporter() {
    }

    public static StatisticsReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the event with keyValues read as key, value, key, value...; a key without a value is
     * dropped.
     */
    public static void reportEvent(String eventId, String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; keyValues != null && i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        VivoDataReportUtils.reportImmediateEvent(eventId, params);
    }

    public static void report(String eventId, String... keyValues) {
        reportEvent(eventId, keyValues);
    }

    public static void reportEventWithParams(String eventId, String... keyValues) {
        reportEvent(eventId, keyValues);
    }

    public static void onEvent(String eventId) {
        reportEvent(eventId);
    }

    public static void reportPage(String eventId) {
        reportEvent(eventId);
    }

    public static void onEventWithParam(String eventId, String key, String value) {
        reportEvent(eventId, key, value);
    }

    public static void reportWithParam(String eventId, String key, String value) {
        reportEvent(eventId, key, value);
    }

    public static void reportEventWithParam(String eventId, String key, String value) {
        reportEvent(eventId, key, value);
    }
}
