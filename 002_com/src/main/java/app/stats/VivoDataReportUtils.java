/*
 * Sends the app's analytics events to the vivo data report SDK, and each one also to PointSdk, and
 * sets how the SDK identifies the device. The init methods choose identifier settings by device
 * and Android version, applying them both to the default tracker and to SDK id "225". Every report
 * method checks the guide state, the event id and isReportSuppressed, in that order. It then
 * passes the caller's map to PointSdk, lets addOtherParam add shared device, channel and user
 * fields to that same map, and hands a SingleEvent or TraceEvent to the SDK. reportDelayEvents
 * flushes queued events, at most once a day from the background.
 */
package app.stats;

import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;

import app.util7.DateUtils2;
import app.util7.FeatureSwitch;

import com.vivo.analytics.VivoDataReport;
import com.vivo.analytics.VivoTracker;
import com.vivo.analytics.config.GlobalConfig;
import com.vivo.analytics.core.params.identifier.ExternalIdentifier;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.analytics.trace.TraceEvent;
import com.vivo.pointsdk.PointSdk;
import com.vivo.space.component.CoreApplication;
import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.FoldScreenStatusUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;

import app.device.SystemInfoUtils;

import util.AliasUtils;

import java.util.HashMap;
import java.util.Map;

import route.RouterHelper;

public final class VivoDataReportUtils {
    /**
     * Adds the common fields to the given map in place, so a caller that keeps its map sees these
     * keys afterwards. Keys it writes replace any the caller already set under the same name.
     */
    private static void addOtherParam(HashMap<String, String> map) {
        String br = Build.BRAND;
        if (!TextUtils.isEmpty(br)) {
            map.put("brand", br);
        }
        int status = SystemInfoUtils.getBootSwitchStatus();
        // The first matching case wins. Browse style gives "2" even when the boot switch status is
        // 1, status 1 gives "3", a non-main user gives "1", and "-1" is left otherwise.
        String bootType = "-1";
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            bootType = "2";
        } else if (status == 1) {
            bootType = "3";
        } else if (!PrivacyUtils.isMainUser()) {
            bootType = "1";
        }
        //非vivo手机，刷新oppo adid 为 outOcpxAdid
        String outOcpxAdid = "";
        String outOcpxOads = "";
        String outOcpxName = "";
        // Only non-vivo phones copy and send the out_ocpx values and reg_id; on a vivo phone none
        // of these keys are added here.
        if (!AppInfoUtils.isVivoPhone()) {
            LibPreferences.getInstance();
            // For the "oppo" store, the stored OPPO adid and oaid are copied into the OUT_OCPX
            // preference keys, so later calls read them even if the OPPO keys are cleared. An
            // empty value leaves the previous copy as it was.
            if (TextUtils.equals("oppo", AppInfoUtils.getAppStoreKey())) {
                String adid = CachePreferences.getInstance().getString("com.vivo.space.spkey.OPPO_ADID", "");
                if (!TextUtils.isEmpty(adid)) {
                    CachePreferences.getInstance().putString("com.vivo.space.spkey.OUT_OCPX_ADID", adid);
                }
                String oaid = CachePreferences.getInstance().getString("com.vivo.space.spkey.OPPO_OAID", "");
                if (!TextUtils.isEmpty(oaid)) {
                    CachePreferences.getInstance().putString("com.vivo.space.spkey.OUT_OCPX_OAID", oaid);
                }
            }

            outOcpxAdid = CachePreferences.getInstance().getString("com.vivo.space.spkey.OUT_OCPX_ADID", "");
            if (!TextUtils.isEmpty(outOcpxAdid)) {
                map.put("app_out_ocpx_adid", outOcpxAdid);
            }
            outOcpxOads = CachePreferences.getInstance().getString("com.vivo.space.spkey.OUT_OCPX_OAID", "");
            if (!TextUtils.isEmpty(outOcpxOads)) {
                map.put("app_out_ocpx_oaid", outOcpxOads);
                // The oaid is sent both as stored and as its MD5 digest from
                // AppInfoUtils.encryptWithMd5.
                map.put("app_out_ocpx_oaid_encipher", AppInfoUtils.encryptWithMd5(outOcpxOads));
            }
            outOcpxName = CachePreferences.getInstance().getString("com.vivo.space.spkey.OUT_OCPX_NAME", "");
            if (!TextUtils.isEmpty(outOcpxName)) {
                map.put("app_out_ocpx_name", outOcpxName);
            }
            // Put even when empty, so non-vivo events always carry a reg_id key, possibly "".
            map.put("reg_id", SettingPreferences.getInstance().getString("com.vivo.space.spkey.REGID", ""));
        }
        // Runs on every device and overwrites the value set above. On a vivo phone this is the
        // only source of app_out_ocpx_adid, and it is "" when nothing was stored.
        map.put("app_out_ocpx_adid", CachePreferences.getInstance().getString("com.vivo.space.spkey.OUT_OCPX_ADID", ""));
        String isBaseline = FeatureSwitch.getInstance().isEnabled() ? "1" : "2";
        map.put("app_type", bootType);
        map.put("isVivoPhone", AppInfoUtils.isVivoPhone() ? "1" : "2");
        map.put("appstore", AppInfoUtils.getAppStoreKey());
        map.put("app_uuid", SystemInfoUtils.getUuidIdentifier());
        map.put("app_cid", CachePreferences.getInstance().getString("cid", ""));
        // Passes the boot switch status, the stored cid_time value and both key names to
        // AliasUtils.putParams, which writes into the same map.
        AliasUtils.putParams(status, "app_cid_eff_ts", CachePreferences.getInstance().getString("cid_time", ""), "app_ew_boot_service", map);
        map.put("app_is_baseline", isBaseline);
        map.put("app_multiwindow", String.valueOf(FoldScreenStatusUtils.isFoldShowAttachPage(BaseApplication.getInstance()) ? 1 : 0));
        LogUtils.debug("VivoDataReportUtils", "addOtherParam appType = " + bootType + "  status = " + status + " isBaseline = " + isBaseline);
        // In browse style the method stops here, so those events never carry app_openid.
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            return;
        }
        try {
            RouterHelper.getInstance();
            // The user info service is looked up through the router on each call. A null service
            // gives an empty openid, while an exception is logged and leaves app_openid unset.
            UserInfoRouterService service = (UserInfoRouterService) RouterHelper.build("/component/user_info_manager")
                    .navigation();
            map.put("app_openid", service != null ? service.getOpenId() : "");
        } catch (Exception e) {
            LogUtils.errorWithThrowable("VivoDataReportUtils", "Method addOtherParam", e);
        }

    }

    /**
     * Initialises the SDK from the application and registers SDK id "225". Both the default
     * tracker and "225" get the same identifier setting and id transform.
     */
    public static void initApplication(CoreApplication app) {
        try {
            VivoDataReport.getInstance().init(app);
            VivoDataReport.getInstance().initBySDK(app, "225", "3.4.0.8");
            // Below API 29 on a vivo phone, identifier setting 49 is used with external
            // identifiers disabled. Every other case uses 48 and installs the external identifier
            // through configureExternalIdentifier.
            if (Build.VERSION.SDK_INT < 29 && AppInfoUtils.isVivoPhone()) {
                VivoDataReport.getInstance().setIdentifiers(49);
                VivoDataReport.getInstance().setIdentifiers("225", 49);
                VivoTracker.setGlobalConfig(new GlobalConfig.Builder()
                        .setDefaultIdentifiersEnable(false)
                        .setH5IdentifiersStandardByMainAppId(6)
                        .setExternalIdentifierEnable(false)
                        .build());
            } else {
                VivoDataReport.getInstance().setIdentifiers(48);
                VivoDataReport.getInstance().setIdentifiers("225", 48);
                configureExternalIdentifier();
            }
            VivoDataReport.getInstance().enableIdTransform(true);
            VivoDataReport.getInstance().enableIdTransform("225", true);
            AppInfoUtils.reportRegSyncIfNeeded();
        } catch (Exception e) {
            // Any exception is only logged, so a failure part way leaves the steps before it
            // applied and skips the rest, including reportRegSyncIfNeeded.
            LogUtils.errorWithThrowable("VivoDataReportUtils", "Exception", e);
        }
    }

    /**
     * Unlike initApplication, this always installs the full external identifier (IMEI, OAID, AAID)
     * and picks the identifier setting from feature and style flags, not the Android version.
     */
    public static void initWithIdentifiers(CoreApplication app) {
        try {
            VivoDataReport.getInstance().init(app);
            // The setting is 32 only when all three hold: a vivo phone, the feature switch off and
            // browse style on. Otherwise it is 0. Example: a vivo phone with browse style on but
            // the switch enabled gets 0.
            int id = AppInfoUtils.isVivoPhone() && !FeatureSwitch.getInstance().isEnabled() && LibPreferences.getInstance().isBrowseStyleEnabled() ?
                    32 : 0;
            configureExternalIdentifierAll();
            VivoDataReport.getInstance().setIdentifiers(id);
            VivoDataReport.getInstance().enableIdTransform(true);

            // The "225" registration comes after the default tracker is configured, and then
            // receives the same id and transform setting.
            VivoDataReport.getInstance().initBySDK(app, "225", "3.4.0.8");
            VivoDataReport.getInstance().setIdentifiers("225", id);
            VivoDataReport.getInstance().enableIdTransform("225", true);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("VivoDataReportUtils", "Exception", e);
        }
    }

    /**
     * Same identifier setup as initApplication, but starts from initialize() instead of init(app),
     * so it needs only a ContextWrapper.
     */
    public static void initContext(ContextWrapper app) {
        try {
            VivoDataReport.getInstance().initialize();
            VivoDataReport.getInstance().initBySDK(app, "225", "3.4.0.8");
            if (Build.VERSION.SDK_INT < 29 && AppInfoUtils.isVivoPhone()) {
                VivoDataReport.getInstance().setIdentifiers(49);
                VivoDataReport.getInstance().setIdentifiers("225", 49);
                VivoTracker.setGlobalConfig(new GlobalConfig.Builder()
                        .setDefaultIdentifiersEnable(false)
                        .setH5IdentifiersStandardByMainAppId(6)
                        .setExternalIdentifierEnable(false)
                        .build());
            } else {
                VivoDataReport.getInstance().setIdentifiers(48);
                VivoDataReport.getInstance().setIdentifiers("225", 48);
                configureExternalIdentifier();
            }
            VivoDataReport.getInstance().enableIdTransform(true);
            VivoDataReport.getInstance().enableIdTransform("225", true);
            AppInfoUtils.reportRegSyncIfNeeded();
        } catch (Exception e) {
            LogUtils.errorWithThrowable("VivoDataReportUtils", "Exception", e);
        }
    }

    /**
     * Returns true when events must not be sent. Vivo phones are never suppressed here.
     */
    public static boolean isReportSuppressed() {
        long curTime = System.currentTimeMillis();
        // non-vivo devices do not report within this fixed time window
        if (!AppInfoUtils.isVivoPhone()
                 && (1733916803000L <= curTime && curTime <= 1733954400000L)) {
            return true;
        }
        // On a non-vivo phone, a main user outside browse style is also suppressed. Reports from
        // such phones therefore go out only for a secondary user or in browse style, and only
        // outside the window above.
        boolean stopReportForEnvd = !AppInfoUtils.isVivoPhone()
                && PrivacyUtils.isMainUser()
                && !LibPreferences.getInstance().isBrowseStyleEnabled();
        if (stopReportForEnvd) return true;
        return false;
    }

    /**
     * Queues a single event in the SDK for later upload instead of sending it at once.
     */
    public static void reportDelayEvent(String eventId, HashMap<String, String> params) {
        if (AppInfoUtils.shouldShowGuide()) return;
        if (TextUtils.isEmpty(eventId)) return;
        if (isReportSuppressed()) return;
        // PointSdk is called before addOtherParam, so at that moment the map holds only the
        // caller's entries.
        reportPointEvent(eventId, params);
        addOtherParam(params);
        // The event time is the current epoch milliseconds written as a decimal string.
        SingleEvent event = new SingleEvent(eventId, String.valueOf(System.currentTimeMillis()), null, params);
        VivoDataReport.getInstance().onSingleDelayEvent(event);
    }

    /**
     * Sends a single event at once. A null map is replaced by a new empty one, so the shared
     * fields still go out.
     */
    public static void reportImmediateEvent(String eventId, HashMap<String, String> params) {
        if (AppInfoUtils.shouldShowGuide()) return;
        if (TextUtils.isEmpty(eventId)) return;
        if (isReportSuppressed()) return;
        if (params == null) {
            params = new HashMap<>();
        }

        reportPointEvent(eventId, params);
        addOtherParam(params);
        SingleEvent event = new SingleEvent(eventId, String.valueOf(System.currentTimeMillis()), null, params);
        VivoDataReport.getInstance().onSingleImmediateEvent(event);
    }

    /**
     * Sends a single event with the fixed id "00001|225". It goes out at once through the SDK id
     * "225" registration rather than the default tracker.
     */
    public static void reportDefaultEvent(HashMap params) {
        if (AppInfoUtils.shouldShowGuide()) return;
        String eventId = "00001|225";
        if (TextUtils.isEmpty(eventId)) return;
        if (isReportSuppressed()) return;
        if (params == null) {
            params = new HashMap<>();
        }

        reportPointEvent(eventId, params);
        addOtherParam(params);
        SingleEvent event = new SingleEvent(eventId, String.valueOf(System.currentTimeMillis()), null, params);
        VivoDataReport.getInstance().onSingleImmediateEventBySDK("225", event);
    }

    /**
     * Queues a trace event of type 1 for later upload. A null map is replaced by an empty one.
     */
    public static void reportTraceDelayEvent(String eventId, HashMap params) {
        if (AppInfoUtils.shouldShowGuide()) return;
        if (TextUtils.isEmpty(eventId)) return;
        if (isReportSuppressed()) return;
        if (params == null) {
            params = new HashMap<>();
        }
        reportPointEvent(eventId, params);
        addOtherParam(params);
        TraceEvent event = new TraceEvent(eventId, 1, params);
        VivoDataReport.getInstance().onTraceDelayEvent(event);
    }

    /**
     * Queues a trace event with the fixed id "021|004|01|077" as type 2.
     */
    public static void reportTraceFixedEvent(HashMap params) {
        if (AppInfoUtils.shouldShowGuide()) return;
        String eventId = "021|004|01|077";
        if (TextUtils.isEmpty(eventId)) return;
        if (isReportSuppressed()) return;
        reportPointEvent(eventId, params);
        addOtherParam(params);
        TraceEvent event = new TraceEvent(eventId, 2, params);
        // Sets intercept-pierce to true for this event.
        event.setInterceptPierce(true);
        VivoDataReport.getInstance().onTraceDelayEvent(event);
    }

    /**
     * Sends a trace event of the caller's type at once.
     */
    public static void reportTraceImmediateEvent(int type, String eventId, HashMap params) {
        if (AppInfoUtils.shouldShowGuide()) return;
        if (TextUtils.isEmpty(eventId)) return;
        if (isReportSuppressed()) return;
        if (params == null) {
            params = new HashMap<>();
        }
        reportPointEvent(eventId, params);
        addOtherParam(params);
        TraceEvent event = new TraceEvent(eventId, type, params);
        VivoDataReport.getInstance().onTraceImediateEvent(event);
    }

    /**
     * Sends a trace event at once with extra pierce parameters and the given intercept flag.
     */
    public static void reportTraceEventWithPierce(String eventId, int type, HashMap<String, String> params, HashMap<String, String> piercePrams, boolean interceptPierce) {
        if (AppInfoUtils.shouldShowGuide()) return;
        if (TextUtils.isEmpty(eventId)) return;
        if (isReportSuppressed()) return;
        if (params == null) {
            params = new HashMap<>();
        }
        // Pierce entries are merged into params, replacing equal keys. addOtherParam later
        // replaces its own keys again. Example: params brand "a" and pierce brand "b" give "b",
        // then Build.BRAND if that is not empty.
        if (piercePrams != null) {
            params.putAll(piercePrams);
        }
        reportPointEvent(eventId, params);
        addOtherParam(params);
        TraceEvent event = new TraceEvent(eventId, type, params);
        // The pierce map is also attached to the event on its own, next to its copy inside params.
        if (piercePrams != null) {
            event.setPierceParams(piercePrams);
        }
        event.setInterceptPierce(interceptPierce);
        VivoDataReport.getInstance().onTraceImediateEvent(event);
    }

    /**
     * A trace event of the given type, sent at once. One method for any map (a HashMap goes as it
     * is, another map is copied into one), so Kotlin callers passing a HashMap find one candidate.
     */
    public static void reportEvent(int type, String eventId, Map params) {
        // Because a non-HashMap is copied, addOtherParam writes only to the copy and the caller's
        // map stays unchanged. A HashMap is passed through and gains the shared keys. A null map
        // reaches reportTraceImmediateEvent, which replaces it with an empty one.
        reportTraceImmediateEvent(type, eventId, params == null || params instanceof HashMap ? (HashMap) params : new HashMap<>(params));
    }

    /** A trace event of the given type, sent at once. */
    public static void reportEvent(String eventId, int type, HashMap params) {
        reportTraceImmediateEvent(type, eventId, params);
    }

    /**
     * Pierce variant of reportEvent that passes every argument on to reportTraceEventWithPierce.
     */
    public static void reportEvent(String eventId, int type, HashMap<String, String> params, HashMap<String, String> piercePrams, boolean interceptPierce) {
        reportTraceEventWithPierce(eventId, type, params, piercePrams, interceptPierce);
    }

    /** A single event, sent at once. */
    public static void reportEvent(String eventId, HashMap<String, String> params) {
        reportImmediateEvent(eventId, params);
    }

    /**
     * Forwards the event id and the same map object to PointSdk.
     */
    private static void reportPointEvent(String eventId, HashMap params) {
        PointSdk.getInstance().onEvent(eventId, params);
    }

    /**
     * Asks the SDK to upload queued events. From the foreground this always happens, while from
     * the background it happens only once per calendar day.
     */
    public static void reportDelayEvents(boolean isBackground) {
        LogUtils.debug("VivoDataReportUtils", "reportDelayEvents isBg = " + isBackground);
        if (isBackground) {
            // The last background time is read with a default of 0, which is what gets checked
            // when none has been stored.
            if (DateUtils2.isSameDayAsNow(
                    LibPreferences.getInstance().getLong("com.vivo.space.spkey.REPORT_DELAY_EVENTS_LAST_TIME", 0L))) {
                LogUtils.debug("VivoDataReportUtils", "Today have reported in background");
                return;
            } else {
                LogUtils.debug("VivoDataReportUtils", "Today can report in background");
                // The time is stored before manualReport runs, so a background report that fails
                // still counts as today's one.
                LibPreferences.getInstance().putLong("com.vivo.space.spkey.REPORT_DELAY_EVENTS_LAST_TIME", System.currentTimeMillis());
            }
        }

        try {
            // Exceptions from the upload are dropped without logging.
            VivoTracker.manualReport();
        } catch (Exception e) {
        }
    }

    /**
     * Sets the global config with default identifiers off, H5 identifiers by main app id 6 and
     * external identifiers on. It then installs an external identifier of type 2 whose IMEI is a
     * constant string.
     */
    public static void configureExternalIdentifier() {
        VivoTracker.setGlobalConfig(new GlobalConfig.Builder()
                .setDefaultIdentifiersEnable(false)
                .setH5IdentifiersStandardByMainAppId(6)
                .setExternalIdentifierEnable(true)
                .build());
        // Only the IMEI is supplied, so the OAID and AAID come from ExternalIdentifier's own
        // defaults.
        VivoTracker.setExternalIdentifier(new ExternalIdentifier() {
            @Override
            public int getIdentifierType() {
                return 2;
            }

            @Override
            public String getImei() {
                return "0123456789";
            }
        });
    }

    /**
     * Same global config as configureExternalIdentifier, used by initWithIdentifiers.
     */
    public static void configureExternalIdentifierAll() {
        VivoTracker.setGlobalConfig(new GlobalConfig.Builder()
                .setDefaultIdentifiersEnable(false)
                .setH5IdentifiersStandardByMainAppId(6)
                .setExternalIdentifierEnable(true)
                .build());
        // Supplies the same constant string as the IMEI, the OAID and the AAID, with identifier
        // type 2.
        VivoTracker.setExternalIdentifier(new ExternalIdentifier() {
            @Override
            public int getIdentifierType() {
                return 2;
            }

            @Override
            public String getImei() {
                return "0123456789";
            }

            @Override
            public String getOAID() {
                return "0123456789";
            }

            @Override
            public String getAAID() {
                return "0123456789";
            }
        });
    }
}
