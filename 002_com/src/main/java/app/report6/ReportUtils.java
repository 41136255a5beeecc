/*
 * Reports one delayed analytics event and logs it. reportDelayEvent ignores an empty event id and
 * builds a SingleEvent stamped with the current time. It logs a line holding the cached report
 * name and the params as JSON, then passes the event to the tracker under "112".
 */
package app.report6;

import android.text.TextUtils;

import androidx.constraintlayout.core.dsl.b_2;

import app.net2.EasyNetLog;
import app.util6.LiveSdkLog;

import com.vivo.analytics.VivoSDKTracker;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.live.baselibrary.netlibrary.JsonUtils;

import java.util.HashMap;

public final class ReportUtils {
    /**
     * Maps event ids to report names, used only to label the log line; an id with no entry looks
     * up null.
     */
    private static HashMap<String, String> cache = new HashMap<>();

    public static void reportDelayEvent(String str, HashMap hashMap) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        SingleEvent singleEvent = new SingleEvent(str, Long.toString(System.currentTimeMillis()), "", hashMap);
        StringBuilder sb = new StringBuilder("reportName: ");
        b_2.a(sb, cache.get(str), " reportType: 独立延时 eventId: ", str, " params: ");
        String str2 = null;
        try {
            // If JSON serialization throws, the error is logged, the params part of the log reads
            // "null", and the event is still reported.
            str2 = JsonUtils.gson.toJson(hashMap);
        } catch (Exception e) {
            EasyNetLog.logMessage(e.getMessage());
        }
        sb.append(str2);
        LiveSdkLog.debug("ReportUtils", sb.toString());
        VivoSDKTracker.onDelayEvent("112", singleEvent);
    }
}
