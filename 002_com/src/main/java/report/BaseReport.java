/*
 * Base for analytics events: a subclass sets eventName and adds its own fields in appendParams,
 * and report sends the result to the analytics SDK as a delayed single event. report returns early
 * when the IM manager is not initialized or its config disables reporting. It then fills the
 * shared fields: app ids, SDK level, network type, client id, time, account and the cached server
 * address. Next it calls appendParams, and last reportSingleEventDelay, which checks the config
 * again and skips events with an empty name.
 */
package report;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.analytics.VivoDataReport;
import com.vivo.analytics.single.SingleEvent;

import java.util.concurrent.ConcurrentHashMap;

import app.dispatch.IpManager;
import app.im2.IMConfig;
import app.im2.IMContext;
import app.im2.IMManager;
import app.report3.ImHelper;
import app.socket.ServerAddress;
import log.ImLogger;
import log.NetworkUtil2;
import app.util4.VivoLog;

public abstract class BaseReport {
    public String eventName;

    /**
     * Runs once per report after the shared fields are in the map, so a subclass can add keys or
     * replace shared ones before the map is sent as is.
     */
    public abstract void appendParams(ConcurrentHashMap<String, String> map);

    public final void report() {
        try {
            // An exception thrown while reading the init state or the config is logged and ends
            // the report without sending.
            if (!IMManager.INSTANCE.initialized.get()) {
                VivoLog.error("IMBaseReport", "report。 is unInit state.");
                return;
            }

            IMConfig imConfig = IMManager.INSTANCE.getImContext().config;
            ImLogger.logWarning("IMBaseReport", "report()!!! enable report: " + imConfig.enableReport);

            if (!imConfig.enableReport) {
                VivoLog.error("IMBaseReport","report imConfig not allow report");
                return;
            }

        } catch (Exception e) {
            VivoLog.error("IMBaseReport", Log.getStackTraceString(e));
            return;
        }


        ConcurrentHashMap<String, String> paramsMap = new ConcurrentHashMap<>();
        // Each identity field reads the IM instance again and puts an empty string when no
        // instance is available.
        IMContext imInstance = ImHelper.getImInstance();
        paramsMap.put("VERSION_CODE", imInstance == null ? "" : String.valueOf(imInstance.reportAppId));
        imInstance = ImHelper.getImInstance();
        paramsMap.put("APP_ID", imInstance == null ? "" : String.valueOf(imInstance.appId));
        paramsMap.put("ANDROID_CODE", String.valueOf(android.os.Build.VERSION.SDK_INT));
        imInstance = ImHelper.getImInstance();
        paramsMap.put("NET_STATUS", imInstance == null ? "" : String.valueOf(NetworkUtil2.getNetworkType(imInstance.context)));
        imInstance = ImHelper.getImInstance();
        paramsMap.put("CLIENT_ID", imInstance == null ? "" : imInstance.clientId);
        paramsMap.put("REPORT_TIME", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("acct_name", IMManager.INSTANCE.getUserManager().currentAccountName);
        IpManager ipManager = IpManager.getInstance();
        ServerAddress ipCache;
        // Reads connectOptions under the IpManager monitor, so writers must lock the same object. Copying
        // it to a local keeps host and port from one ServerAddress.
        synchronized (ipManager) {
            ipCache = ipManager.connectOptions;
        }
        if (ipCache != null) {
            paramsMap.put("ip", ipCache.host);
            paramsMap.put("port", String.valueOf(ipCache.port));
        }
        appendParams(paramsMap);

        reportSingleEventDelay(paramsMap);
    }

    private void reportSingleEventDelay(ConcurrentHashMap<String, String> paramsMap) {
        // An event with no name is dropped silently, after the map has already been built.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {

            IMConfig imConfig = IMManager.INSTANCE.getImContext().config;
            // The config is read again here; a null config or a disabled flag skips the send.
            if (imConfig == null ||!imConfig.enableReport) {
                VivoLog.error("IMBaseReport","reportSingleEventDelay imConfig not allow report");
                return;
            }

        } catch (Exception e) {
            VivoLog.error("IMBaseReport", Log.getStackTraceString(e));
            return;
        }

        String nowString = String.valueOf(System.currentTimeMillis());
        try {
            // The current time in milliseconds is the event's timestamp string; an exception from
            // the SDK is logged and not passed to the caller.
            SingleEvent singleEvent = new SingleEvent(eventName, nowString, "0", paramsMap);
            VivoDataReport.getInstance().onSingleDelayEventBySDK("153", singleEvent);
        } catch (Exception e) {
            VivoLog.error("IMBaseReport", "report sdk delay error:" + e);
        }
    }

}
