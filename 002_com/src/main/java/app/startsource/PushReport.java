/*
 * Sends push and notification analytics events, each as a map of string parameters passed to
 * reportImmediateEvent under a fixed event id. It also keeps two running counters, for
 * notification shows and for clicks, in ComponentPrefs, and caches a show condition per server id
 * in CachePreferences. The message info and message show reports add fields from ComponentReporter
 * and update the counters. They also pass the event to DataCollector except for server ids 7 and
 * 8. Every method is static, and the lazily created instance holds no state.
 */
package app.startsource;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.space.component.datacollect.DataCollector;
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

import app.device.SystemInfoUtils;

import prefs2.ComponentPrefs;

public final class PushReport {
    private static ResettableLazy<PushReport> instanceHolder = new ResettableLazy<PushReport>() {
        @Override
        protected final PushReport create() {
            return new PushReport();
        }
    };

    public static PushReport getInstance() {
        return instanceHolder.get();
    }

    /**
     * The id becomes its decimal text, so an id of 0 or below looks up a key that
     * saveShowCondition never writes and gets the default "0".
     */
    public static String getShowConditionById(long serverId) {
        return getShowCondition(String.valueOf(serverId));
    }

    public static String getShowCondition(String extId) {
        // A null or empty id returns the empty string; an id with nothing cached returns "0".
        if (TextUtils.isEmpty(extId)) {
            return "";
        }
        return CachePreferences.getInstance().getString(
                "com.vivo.space.spkey.PUSH_SHOW_CONDITION_" + extId, "0");
    }
    /**
     * One event id counts as a show and two others count as clicks; types 7 and 8 are left out of
     * both. Each hit reads the stored counter and writes it back plus one, so a click counter of 4
     * becomes 5.
     */
    public static void countPushStatistics(int pushType, String eventId) {
        if ("00035|077".equals(eventId)) {
            if (7 != pushType && 8 != pushType) {
                int count = ComponentPrefs.getInstance()
                        .getInt("com.vivo.space.spkey.PUSH_NOTIFY_SHOW_STATISTICS", 0) + 1;
                ComponentPrefs.getInstance().putInt("com.vivo.space.spkey.PUSH_NOTIFY_SHOW_STATISTICS", count);
            }
        }

        if ("00032|077".equals(eventId) || "00074|077".equals(eventId)) {
            if (7 != pushType && 8 != pushType) {
                int count = ComponentPrefs.getInstance()
                        .getInt("com.vivo.space.spkey.PUSH_NOTIFY_CLICK_STATISTICS", 0) + 1;
                ComponentPrefs.getInstance().putInt("com.vivo.space.spkey.PUSH_NOTIFY_CLICK_STATISTICS", count);
            }
        }
    }

    public static void pushClickRateStatistics2(String pushTypeStr) {
        try {
            // Text that is null or not a number throws here; the error is logged and nothing is
            // counted. Valid text is counted as a click.
            int pushType = Integer.parseInt(pushTypeStr);
            countPushStatistics(pushType, "00074|077");
        } catch (Exception e) {
            LogUtils.debugWithThrowable("PushReport", "pushClickRateStatistics() ex=", e);
        }
    }

    public static void saveShowCondition(long serverId, String showConditoin) {
        // Ids of 0 or less and empty conditions are ignored, which leaves any earlier cached value
        // in place.
        if (serverId <= 0 || TextUtils.isEmpty(showConditoin)) {
            return;
        }
        CachePreferences.getInstance().putString("com.vivo.space.spkey.PUSH_SHOW_CONDITION_"
                + serverId, showConditoin);
    }

    public static void reportClickBackFromOutSide(String backFullUrl, boolean isFromPush,
                                                  String backPkg, String backActivity,
                                                  String modelPageName,
                                                  boolean noLimit, String pageUrl, String testId) {
        // With no page URL given, one is taken from the back URL's uri query parameter, then from
        // pageName; parsing errors are only logged.
        if (TextUtils.isEmpty(pageUrl)) {
            try {
                Uri uri = Uri.parse(backFullUrl);
                pageUrl = uri.getQueryParameter("uri");
                if (TextUtils.isEmpty(pageUrl)) {
                    pageUrl = uri.getQueryParameter("pageName");
                }
            } catch (Exception e) {
                LogUtils.error("PushReport", "reportClickBackFromOutSide error " + e.getMessage());
            }
        }
        // The last fallback is the whole back URL. A back URL whose query has only pageName=home
        // reports page_url home, and one with neither parameter reports itself.
        if (TextUtils.isEmpty(pageUrl)) {
            pageUrl = backFullUrl;
        }
        LogUtils.debug("PushReport", "reportClickBackFromOutSide  url = " + backFullUrl
                + " fromPush = " + isFromPush
                + " pageName = " + backPkg
                + " backType = " + backActivity
                + " modePageName = " + modelPageName
                + " isLLMIntent = " + noLimit
                + " pageUrl = " + pageUrl
                + " testId = " + testId);
        HashMap<String, String> params = new HashMap<>();
        params.put("url", backFullUrl);
        params.put("isno_push", isFromPush ? "1" : "0");
        params.put("page_name", backPkg);
        params.put("back_type", backActivity);
        params.put("model_page_name", modelPageName);
        // Inverted compared with isno_push: noLimit true sends "0" and false sends "1".
        params.put("isno_limit", noLimit ? "0" : "1");
        params.put("page_url", pageUrl);
        params.put("test_id", testId);
        VivoDataReportUtils.reportImmediateEvent("00185|077", params);
    }

    public static void reportMessage(int serverId, int industryType, String subScribeId, String eventId, String serverName, String statTitle) {
        // Goes through reportMessageInfoDefault to reportMessageInfo2 with an empty deep link, not
        // active and not preloaded.
        reportMessageInfoDefault(serverId, industryType, subScribeId, eventId, serverName, statTitle);
    }

    public static void reportMessageInfo2(int serverId, int industryType, String subScribeId, String eventId, String serverName, String statTitle, String schemas, boolean isActiveMessage, boolean isPreload) {
        LogUtils.debug("PushReport", "reportMessageInfo()");
        HashMap<String, String> params = new HashMap<>();
        params.put("msg_type", String.valueOf(industryType));
        params.put("statTitle", statTitle);
        params.put("push_id", subScribeId);
        params.put("service_id", String.valueOf(serverId));
        params.put("name", MessageSessionEnumUtil.getServerNameByServerId(serverId));
        params.put("deepLink", schemas);
        // Only this event id also gets mark, from the AppInfoUtils and SystemInfoUtils device
        // checks, and is_new, 1 or 2 from the icon theme check; the transfer fields below are
        // limited to the same id.
        if ("00031|077".equals(eventId)) {
            String mark;
            if (AppInfoUtils.isVivoPhone()) {
                mark = SystemInfoUtils.isIqooSeries() ? "acme_plus" : "acme";
            } else {
                mark = "other";
            }
            params.put("mark", mark);
            params.put("is_new", SystemInfoUtils.hasSpaceIconTheme() ? "1" : "2");
        }
        // Activation is encoded as 1/2, while preload below uses 1/0.
        params.put("isno_activation", isActiveMessage ? "1" : "2");
        LogUtils.debug("PushReport", "reportMessageInfo() evenid = " + eventId + " and isManualActivePush = " + isActiveMessage);
        params.put("push_preload", isPreload ? "1" : "0");
        if ("00031|077".equals(eventId)) {
            // getInstance only makes sure the lazy instance exists; the parameter helpers are
            // static and use no instance state.
            ComponentReporter.getInstance();
            ComponentReporter.addTransferParams(params);
        }
        ComponentReporter.getInstance();
        ComponentReporter.addSuperProgressVersionParams(params);
        // privacy reflects the stored agreement flag and is "0" when that flag was never set.
        boolean isPrivacyAgree = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
        LogUtils.debug("PrivacyUtils", "isNew isAgree = " + isPrivacyAgree);
        params.put("privacy", isPrivacyAgree ? "1" : "0");
        VivoDataReportUtils.reportImmediateEvent(eventId, params);
        LogUtils.debug("PushReport", "reportMessageInfo() params=" + params);
        // The server id is passed as the push type, so ids 7 and 8 never move the counters and are
        // also kept out of DataCollector below.
        countPushStatistics(serverId, eventId);
        if (7 != serverId && 8 != serverId) {
            DataCollector.collectPushData(eventId, subScribeId, serverName, statTitle, isPreload);
        }
    }

    public static void reportMessageInfoDefault(int serverId, int industryType, String subScribeId, String eventId, String serverName, String statTitle) {
        reportMessageInfo2(serverId, industryType, subScribeId, eventId, serverName, statTitle, "", false, false);
    }

    /**
     * Always sent under the show event id with show_type added. Unlike reportMessageInfo2, it adds
     * no mark, transfer or privacy fields, but it does add the version field, count a show and
     * forward to DataCollector on the same id rule.
     */
    public static void reportMessageShow2(int serverId, int industryType, String subScribeId, String serverName, String statTitle, String schemas, String showType, boolean isActiveMessage, boolean isPreload) {
        LogUtils.debug("PushReport", "reportMessageShow()");
        HashMap<String, String> params = new HashMap<>();
        params.put("msg_type", String.valueOf(industryType));
        params.put("statTitle", statTitle);
        params.put("push_id", subScribeId);
        params.put("service_id", String.valueOf(serverId));
        params.put("name", MessageSessionEnumUtil.getServerNameByServerId(serverId));
        params.put("deepLink", schemas);
        params.put("isno_activation", isActiveMessage ? "1" : "2");
        LogUtils.debug("PushReport", "reportMessageShow() isManualActivePush = " + isActiveMessage);
        params.put("push_preload", isPreload ? "1" : "0");
        params.put("show_type", showType);
        ComponentReporter.getInstance();
        ComponentReporter.addSuperProgressVersionParams(params);
        VivoDataReportUtils.reportImmediateEvent("00035|077", params);
        LogUtils.debug("PushReport", "reportMessageShow() params=" + params);
        countPushStatistics(serverId, "00035|077");
        if (7 != serverId && 8 != serverId) {
            DataCollector.collectPushData("00035|077", subScribeId, serverName, statTitle, isPreload);
        }
    }

    private PushReport() {
    }

    /**
     * Click and expose events for the dialog use different ids but share planid, testid, source,
     * result and type; only the click adds right.
     */
    public static void reportNotifyDialogClick(String planId, String testId, String source, String result, String right, String type) {
        LogUtils.debug("PushReport", "reportNotifyDialogClick  planId = " + planId + " testId = " + testId + " source = " + source + " result = " + result + " right = " + right);
        HashMap<String, String> params = new HashMap<>();
        params.put("planid", planId);
        params.put("testid", testId);
        params.put("source", source);
        params.put("result", result);
        params.put("right", right);
        params.put("type", type);
        VivoDataReportUtils.reportImmediateEvent("00128|077", params);
    }

    public static void reportNotifyDialogExpose(String planId, String testId, String source, String result) {
        LogUtils.debug("PushReport", "reportNotifyDialogExpose  planId = " + planId + " testId = " + testId + " source = " + source + " result = " + result);
        // Same report as reportNotifyDialogExposeWithType, with type fixed to "1".
        reportNotifyDialogExposeWithType(planId, testId, source, result, "1");
    }

    public static void reportNotifyDialogExposeWithType(String planId, String testId, String source, String result, String type) {
        LogUtils.debug("PushReport", "reportNotifyDialogExpose  planId = " + planId + " testId = " + testId + " source = " + source + " result = " + result);
        HashMap<String, String> params = new HashMap<>();
        params.put("planid", planId);
        params.put("testid", testId);
        params.put("source", source);
        params.put("result", result);
        params.put("type", type);
        VivoDataReportUtils.reportImmediateEvent("00127|077", params);
    }

    /**
     * The text click and text expose events take the same two fields under different ids.
     */
    public static void reportNotifyTextClick(String source, String result) {
        LogUtils.debug("PushReport", "reportNotifyTextClick  source = " + source + " result = " + result);
        HashMap<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("result", result);
        VivoDataReportUtils.reportImmediateEvent("00183|077", params);
    }

    public static void reportNotifyTextExpose(String source, String result) {
        LogUtils.debug("PushReport", "reportNotifyTextExpose  source = " + source + " result = " + result);
        HashMap<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("result", result);
        VivoDataReportUtils.reportImmediateEvent("00182|077", params);
    }

    public static void reportOutsideVisitSpace(String path) {
        LogUtils.debug("PushReport", "reportOutsideVisitSpace  url = " + path);
        HashMap<String, String> params = new HashMap<>();
        params.put("url", path);
        VivoDataReportUtils.reportImmediateEvent("00184|077", params);
    }

    /**
     * Each of these two reports sends only the push id plus one other field.
     */
    public static void reportPushStatTitle(String title, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("push_id", id);
        params.put("statTitle", title);
        VivoDataReportUtils.reportImmediateEvent("00551|077", params);
    }

    public static void reportPushReason(String id, String reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("push_id", id);
        params.put("reason", reason);
        VivoDataReportUtils.reportImmediateEvent("00571|077", params);
    }
}
