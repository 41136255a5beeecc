package com.vivo.space.utils;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;
import com.vivo.space.statistics.StatisticsEvent;

/**
 * Event reports of the older screens: an event id and its parameters as key, value pairs, sent at
 * once through VivoDataReportUtils. The calls are static; getInstance() serves the screens that
 * call them through the instance. A StatisticsEvent (how the app was started) goes out as the
 * app's default event.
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

    /** As getInstance, for the screens that call init before their static report. */
    public static StatisticsReporter init() {
        return INSTANCE;
    }

    /** A click on an item (a topic, a forum...) with its id and where the list came from. */
    public static void reportClick(String eventId, String id, String source) {
        reportEvent(eventId, "id", id, "source", source);
    }

    /** How long a page stayed open, from the start time it recorded until now. */
    public void reportStayTime(String eventId, long startTime) {
        reportEvent(eventId, "start_time", String.valueOf(startTime),
                "duration", String.valueOf(System.currentTimeMillis() - startTime));
    }

    /** The getInstance() of the screens that call beginEvent before their static report. */
    public static StatisticsReporter beginEvent() {
        return INSTANCE;
    }

    public static void recordEvent(String eventId) {
        reportEvent(eventId);
    }

    public static void record(String eventId, String key, String value) {
        reportEvent(eventId, key, value);
    }

    public void reportPageView(String eventId) {
        reportEvent(eventId);
    }

    /** Sends where the app was started from: start type, sub type and the starting package. */
    public static void report(StatisticsEvent event) {
        HashMap<String, String> params = new HashMap<>();
        params.put("start_type", event.getStartType());
        params.put("sub_type", event.getSubType());
        params.put("package", event.getPackageName());
        VivoDataReportUtils.reportDefaultEvent(params);
    }

    public static void reportEvent(StatisticsEvent event) {
        report(event);
    }

    /**
     * A push message opened from its notice: its class type and skip type, the shop it came from
     * (shop messages only), whether it is a shop message, whether it was opened from the notice,
     * and its text. Keys as the push report's where it has the same quantity (msg_type,
     * statTitle).
     */
    public void reportPushMessage(String eventId, int classType, int skipType, String shopId,
            boolean isShopMessage, boolean fromNotice, String title) {
        reportEvent(eventId, "class_type", String.valueOf(classType), "msg_type", String.valueOf(skipType),
                "shop_id", shopId, "is_shop", isShopMessage ? "1" : "0",
                "from_notice", fromNotice ? "1" : "0", "statTitle", title);
    }

    /**
     * A human service session ended: where its waiting, connected and first agent messages were
     * heard from ("push" or "pull"), when the first agent message came and when it finished.
     */
    public void reportPeopleStats(com.vivo.space.jsonparser.customservice.PeopleMsgStats stats) {
        if (stats == null) {
            return;
        }
        reportEvent("1096", "wait_source", stats.getWaitSource(), "success_source", stats.getSuccessSource(),
                "first_source", stats.getFirstMsgSource(), "first_time", String.valueOf(stats.getFirstMsgTime()),
                "finish_time", String.valueOf(stats.getFinishTime()));
    }

    /** Media sent in the service chat: how it was picked (type), and its id and kind when known. */
    public static void reportMediaEvent(String type, String mediaId, String mediaType) {
        reportEvent("1097", "type", type, "media_id", mediaId, "media_type", mediaType);
    }

    /**
     * The send button of an order or commodity row in the service chat: type "1" a commodity (its
     * product id), "2" an order (its order number).
     */
    public static void reportSendClick(String type, String productId, String orderNo) {
        reportEvent("1028", "type", type, "product_id", productId, "order_no", orderNo);
    }

    /** A push opened: the push click event with its push id. */
    public void reportPushOpen(String pushMessageId) {
        reportEvent("00032|077", "push_id", pushMessageId);
    }
}
