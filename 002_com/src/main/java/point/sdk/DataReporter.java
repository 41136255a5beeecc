/*
 * Turns SDK outcomes into analytics events: a failed request, a clicked UI and an exposed UI each
 * build a string map and send it under their own event id through reportEvent. Every report adds
 * widget_bs and notify_key only when they are non-empty. It always adds openid, taken from the
 * account manager, or an empty string when there is no account manager.
 */
package point.sdk;

import android.text.TextUtils;

import account.PointManager;
import com.vivo.analytics.VivoDataReport;
import com.vivo.analytics.single.SingleEvent;
import session.AccountManager;

import java.util.HashMap;

public final class DataReporter {

    /**
     * Stamps the event with the current time in milliseconds as a string and hands it to the
     * analytics reporter's delayed single-event call under "90"; a null or empty id sends nothing.
     */
    private static void reportEvent(String eventId, HashMap<String, String> params) {
        if (!TextUtils.isEmpty(eventId)) {
            SingleEvent event = new SingleEvent(eventId, String.valueOf(System.currentTimeMillis()), null, params);
            VivoDataReport.getInstance().onSingleDelayEventBySDK("90", event);
        }
    }

    /**
     * widget_state is added only for an errorCode of 0 or above, so negative codes leave it out of
     * the event.
     */
    public static void reportRequestFailed(int errorCode, int netState, int widgetBsnm, String widgetBs, String notifyKey) {

        LogUtils.debug("DataReporter", androidx.collection.e_2.a(errorCode, netState, "report request failed, count: ", "; reason: ", "; requestType: ")
                .append(widgetBsnm).append("; actionId: ").append(widgetBs).toString());
        HashMap<String, String> params = new HashMap<String, String>();
        if (errorCode >= 0) {
            params.put("widget_state", String.valueOf(errorCode));
        }
        androidx.preference.e_2.b(netState, params, "reason", widgetBsnm, "widget_bsnm");
        if (!TextUtils.isEmpty(widgetBs)) {
            params.put("widget_bs", widgetBs);
        }

        if(!TextUtils.isEmpty(notifyKey)) {
            params.put("notify_key", notifyKey);
        }

        AccountManager om = PointManager.getInstance().getAccountManager();
        String accountId = om != null ? om.getOpenId() : "";
        params.put("openid", accountId);
        reportEvent("00001|090", params);
    }

    /**
     * Passes uiType, type, method and count to androidx.preference.e_2.b with the keys ui_type,
     * type, action_type and state, then adds the shared widget, notify and openid keys before
     * sending event 00003|090.
     */
    public static void reportUiClicked(int uiType, int type, int method, int count, String widgetBs, String notifyKey) {

        LogUtils.debug("DataReporter", androidx.collection.e_2.a(uiType, count, "report ui clicked, uiType: ", "; clickType: ", "; acitonId: ")
                .append(widgetBs).toString());
        HashMap<String, String> params = new HashMap<String, String>();

        androidx.preference.e_2.b(uiType, params, "ui_type", type, "type");

        androidx.preference.e_2.b(method, params, "action_type", count, "state");

        if (!TextUtils.isEmpty(widgetBs)) {
            params.put("widget_bs", widgetBs);
        }

        if(!TextUtils.isEmpty(notifyKey)) {
            params.put("notify_key", notifyKey);
        }

        AccountManager om = PointManager.getInstance().getAccountManager();
        String accountId = om != null ? om.getOpenId() : "";
        params.put("openid", accountId);
        reportEvent("00003|090", params);
    }

    public static void reportUiExposed(int uiType, int type, int method, String widgetBs, String notifyKey) {

        LogUtils.debug("DataReporter", "report ui exposed, uiType: " + uiType + "; acitonId: " + widgetBs);
        HashMap<String, String> params = new HashMap<String, String>();

        androidx.preference.e_2.b(uiType, params, "ui_type", type, "type");

        // Here action_type is put directly as the decimal string of method, and no state key is
        // passed.
        params.put("action_type", String.valueOf(method));

        if (!TextUtils.isEmpty(widgetBs)) {
            params.put("widget_bs", widgetBs);
        }

        if(!TextUtils.isEmpty(notifyKey)) {
            params.put("notify_key", notifyKey);
        }

        AccountManager om = PointManager.getInstance().getAccountManager();
        String accountId = om != null ? om.getOpenId() : "";
        params.put("openid", accountId);
        reportEvent("00002|090", params);
    }
}
