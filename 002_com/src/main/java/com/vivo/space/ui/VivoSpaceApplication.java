/*
 * Application subclass that drives process start-up. attachBaseContext raises the thread priority
 * and hooks the activity manager before the base context is attached; onCreate then does early
 * WebView and hook setup, checks whether this is the push process, and in any other process runs
 * component, SDK, push, WebView and theme setup in a fixed order, setting initDone, which gates
 * the memory callbacks. initCrashSdk is called from that sequence and returns early under several
 * device, channel and flag conditions. registerSystemReceiver stores its receiver so onTerminate
 * can unregister it, and openStartPoint opens http(s) links from the current activity.
 */
package com.vivo.space.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bytedance.android.bytehook.ByteHook;
import com.torviria.core.utils.VThemeIconUtils;
import com.vivo.ic.BaseLib;
import com.vivo.ic.crashcollector.CrashCollector;
import com.vivo.ic.crashcollector.utils.Identifer;
import com.vivo.ic.multiwebview.multi.WebChecker;
import com.vivo.identifier.IdentifierManager;
import com.vivo.playersdk.common.PlaySDKConfig;
import com.vivo.pointsdk.PointSdk;
import com.vivo.push.PushManager;
import com.vivo.push.c0_2;
import com.vivo.security.SecurityInit;
import com.vivo.space.R;
import com.vivo.space.apm.module.ApmStatsReporter;
import com.vivo.space.apm.module.HookManager;
import com.vivo.space.apm.module.NativeHacker;
import com.vivo.space.apm.module.WebViewHookTask;
import com.vivo.space.component.CoreApplication;
import com.vivo.space.component.retrofit.ErrorResultConverterFactory;
import com.vivo.space.component.retrofit.SpaceAPIResponseTransformerFactoryImpl;
import com.vivo.space.component.retrofit.RetrofitRegistry;
import com.vivo.space.branotro.utils.EwBootManager;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.forum.share.fragment.ObjectCallbackAdapter;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.outpush.OutPush;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.performance.CrashHandler;
import com.vivo.space.receiver.SimpleReceiver;
import com.vivo.space.ui.relatedpage.RelatedPageManager;
import com.vivo.space.ui.third.ThirdPhonePermissionDelegate;
import com.vivo.space.uiadt.UiAdtLoader;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.utils.ToolKitCallbackHandler;
import com.vivo.v5.BuildInfo;
import com.vivo.v5.extension.GlobalSettings;
import com.vivo.v5.webkit.V5Loader;
import com.vivo.v5.webkit.WebView;

import app.startup.AppDialogCallback;
import app.startup.AppReceiverRegistrar;
import app.push.SystemNotifyUtils;
import app.util.AppUtils;
import app.componentutil.BaseNotificationHelper;
import app.componentutil.ComponentCommonUtil;
import app.device.DeviceIdProvider;
import app.device.SystemInfoUtils;
import app.forum.ForumNavigator;
import app.connection2.Connection2;
import app.threading.AppThreadPool;
import app.obveto.NetMultiTurboManager;
import account2.LoginHelper;
import account2.UserInfoManager;
import app.util7.FeatureSwitch;
import bridge.BridgeCenter;
import gps.JobServiceHelper;
import modeldownload.ModelManager;
import appcontext.AppContextHolder;
import route.RouterHelper;
import mitevia.TrafficLog;
import web.turbo.RenreNiaEngine;
import activity.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VivoSpaceApplication extends CoreApplication {

    /**
     * Becomes true only after initComponents runs in a non-push process; while false, onLowMemory
     * and onTrimMemory do no further work.
     */
    private boolean initDone = false;
    /**
     * Filled only when the V5 WebView probe in onCreate succeeds; otherwise the empty string is
     * what RenreNiaEngine receives as its extra user agent.
     */
    private String userAgent = "";
    /**
     * Set by registerSystemReceiver; while null, onTerminate has nothing to unregister.
     */
    private SimpleReceiver receiver;

    public static void openStartPoint(VivoSpaceApplication pApp, String url, int type) {
        if (pApp.currentActivity == null || TextUtils.isEmpty(url)) return;
        int sign = type;
        if (sign == 0) {
            sign = (url.startsWith("http://") || url.startsWith("https://")) ? 1 : 2;
        }
        if (sign == 2) return;
        try {
            BridgeCenter.getBridge();
            CommonStartHelper.startWebPage(pApp.currentActivity, url);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("VivoSpaceApplication", "startpoint err", e);
        }
    }

    /**
     * Follows the same steps and rules as openStartPoint.
     */
    public static void openStartPointLegacy(VivoSpaceApplication pApp, String url, int type) {
        if (pApp.currentActivity == null || TextUtils.isEmpty(url)) return;
        int sign = type;
        if (sign == 0) {
            sign = (url.startsWith("http://") || url.startsWith("https://")) ? 1 : 2;
        }
        if (sign == 2) return;
        try {
            BridgeCenter.getBridge();
            CommonStartHelper.startWebPage(pApp.currentActivity, url);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("VivoSpaceApplication", "startpoint err", e);
        }
    }

    /**
     * Registers one SimpleReceiver for locale, font-size, user-present and close-system-dialogs
     * broadcasts, keeping it in the receiver field for onTerminate.
     */
    static void registerSystemReceiver(VivoSpaceApplication application) {
        LogUtils.debug("VivoSpaceApplication", "registerReceiver()");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.LOCALE_CHANGED");
        filter.addAction("com.android.settings.font_size_changed");
        filter.addAction("android.intent.action.USER_PRESENT");
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        SimpleReceiver simpleReceiver = new SimpleReceiver();
        application.receiver = simpleReceiver;
        // From API 33 registration goes through AppReceiverRegistrar; older releases call
        // registerReceiver directly.
        if (Build.VERSION.SDK_INT >= 33) {
            AppReceiverRegistrar.registerReceiver(application, simpleReceiver, filter);
        } else {
            application.registerReceiver(simpleReceiver, filter);
        }
    }

    @Override
    protected final void attachBaseContext(Context base) {
        // Priority is raised and the activity manager hooked before super.attachBaseContext, so
        // both are in place before the base context is attached; on this scale lower values are
        // more urgent.
        Process.setThreadPriority(-19);
        HookManager.hookActivityManager();
        super.attachBaseContext(base);
    }

    /**
     * Registers PointSdk's page-jump callback as an ObjectCallbackAdapter bound to this
     * application; onCreate registers an AppDialogCallback on its own path.
     */
    public final void registerPageJumpCallback() {
        PointSdk.getInstance().registerPageJumpCallback(new ObjectCallbackAdapter(this));
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Syncs the new-user state before isNewUser is read just below.
        PrivacyUtils.Companion.syncIsNew();

        LogUtils.verbose("VivoSpaceApplication", "onCreate() ApkCompileInfo=2026-05-13 19:08:24 linux");

        boolean isHeguiGet = CachePreferences.getInstance().getBoolean("space_cc_hegui_get", false);
        // The WebView data directory gets a per-process suffix only on API 28+, for a user who is
        // not new or when the cached flag is set, and only in processes whose name differs from
        // the package name.
        if ((!PrivacyUtils.Companion.isNewUser() || isHeguiGet) && Build.VERSION.SDK_INT >= 28) {
            String processName = SpaceCommonUtil.getCurrentProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        ByteHook.init();
        System.setProperty("rx2.purge-period-seconds", "3600");

        // the push process skips the rest of the initialisation
        boolean isPushProcess = false;
        // The push-process check runs only for a non-main user; for the main user, or when the
        // check throws, isPushProcess stays false and full initialization follows.
        if (!PrivacyUtils.isMainUser()) {
            try {
                isPushProcess = PushManager.getInstance(this).isPushProcess();
            } catch (Exception e) {
                // treated as not being the push process
            }
        }

        if (!isPushProcess) {
            super.initComponents();
            // Marked right after initComponents, so the memory callbacks act only once component
            // setup has run.
            initDone = true;

            // One catch covers this block: a Throwable from any step is logged and the remaining
            // steps inside are skipped, e.g. if SecurityInit throws, the model manager, crash SDK
            // and router stay uninitialized, while onCreate continues after the block.
            try {
                PlaySDKConfig.getInstance().init(this.getApplicationContext());
                boolean secureSuccess = SecurityInit.initialize(this.getApplicationContext());
                LoginHelper.getInstance().cancelLogin();

                String appId = "YOUR_APP_ID";
                String key = "YOUR_APP_KEY";
                // Tablets use their own app id and key for ModelManager.
                if (SystemInfoUtils.isTabletDevice()) {
                    appId = "YOUR_PAD_APP_ID";
                    key = "YOUR_PAD_APP_KEY";
                }

                // One model entry, built from a name, a number and an asset path, is passed to
                // ModelManager with a DeviceIdProvider and the chosen credentials.
                ArrayList<Connection2> list = new ArrayList<>();
                list.add(new Connection2("product_part_recommend", 12,
                        "ai_model/product_part_recommend.tflite"));
                ModelManager.getInstance().init(this.getApplicationContext(), list,
                        new DeviceIdProvider(this), appId, key);

                LogUtils.info("VivoSpaceApplication", "SecurityInit init result:" + secureSuccess);
                initCrashSdk();
                RouterHelper.init(this);

                // PointSdk starts only on non-tablet devices, and only for a non-main user or when
                // browse style is enabled.
                if (!SystemInfoUtils.isTabletDevice()
                        && (!PrivacyUtils.isMainUser() || LibPreferences.getInstance().isBrowseStyleEnabled())) {
                    // A logged-in user passes openId and token; otherwise both go in as empty
                    // strings. Either way the page-jump callback is then set to an
                    // AppDialogCallback.
                    if (LoginHelper.getInstance().isLogin()) {
                        String openId = UserInfoManager.getInstance().getOpenId();
                        String token = UserInfoManager.getInstance().getToken();
                        PointSdk.getInstance().init(this,
                                openId, token,
                                "AAAAegAAAABr6qQsAAEAAAAEDmZvckNvbnN0cnVjdG9yDmNvbS52aXZvLnNwYWNlEHEwMDlPcGRPTFNmdUNnU3oJRW5mb3JjaW5nLXsicHJvdGVjdGlvblRocmVhZE1vZGUiOjEsInNlY3VyaXR5TW9kZSI6MTk1fQA",
                                false);
                    } else {
                        PointSdk.getInstance().init(this,
                                "", "",
                                "AAAAegAAAABr6qQsAAEAAAAEDmZvckNvbnN0cnVjdG9yDmNvbS52aXZvLnNwYWNlEHEwMDlPcGRPTFNmdUNnU3oJRW5mb3JjaW5nLXsicHJvdGVjdGlvblRocmVhZE1vZGUiOjEsInNlY3VyaXR5TW9kZSI6MTk1fQA",
                                false);
                    }
                    PointSdk.getInstance().registerPageJumpCallback(new AppDialogCallback(this));
                }
            } catch (Throwable e) {
                LogUtils.errorWithThrowable("VivoSpaceApplication", "initThirdSDK err", e);
            }

            // Push init and notification style are set only when canShowPermissionPrompt allows
            // it; OutPush starts only when isVivoPhone is false.
            if (SystemNotifyUtils.canShowPermissionPrompt()) {
                AppUtils.getInstance().initPush();
                PushManager.getInstance(BaseApplication.getInstance()).setNotifyStyle(1);
                if (!AppInfoUtils.isVivoPhone()) {
                    OutPush.INSTANCE.init(null);
                }
            }

            AppInfoUtils.initVersion();
            // The notification channel is created under the same condition as push init, after
            // initVersion.
            if (SystemNotifyUtils.canShowPermissionPrompt()) {
                BaseNotificationHelper.createNotificationChannel(
                        R.string.space_component_notification_channel_name);
            }

            BaseMmkv spStorageImpl = SettingPreferences.getInstance();
            int oldVersion = spStorageImpl.getInt("com.vivo.space.spkey.OLD_VERSION", 0);
            String oldVersionName = spStorageImpl.getString("com.vivo.space.spkey.OLD_VERSION_NAME",
                    "");
            // When an old version number exists but its name is missing, a fixed name is written;
            // with both present it only logs, and with no old version (0) nothing changes.
            if (oldVersion > 0 && !TextUtils.isEmpty(oldVersionName)) {
                LogUtils.debug("LegacyConvertUtil", "has ver and vername");
            } else if (oldVersion > 0 && TextUtils.isEmpty(oldVersionName)) {
                spStorageImpl.putString("com.vivo.space.spkey.OLD_VERSION_NAME", "2.0.2");
            }

            if (ComponentCommonUtil.logControlEnabled) {
                BaseLib.fullLog();
            }

            // Runs only on API 29; it decides whether BranotroManager should bind its remote
            // service from the stored IMEI and two cached counters.
            if (Build.VERSION.SDK_INT == 29) {
                String imeiFromAndroidQ = LibPreferences.getInstance()
                        .getString("com.vivo.space.spkey.IMEI_FROM_ANDROID_Q", "");
                BaseMmkv spStorageImpl1 = CachePreferences.getInstance();
                long lastImeiTime = spStorageImpl1.getLong("com.vivo.space.spkey.LAST_GET_IMEI_TIME", 0L);
                int getImeiCount = spStorageImpl1.getInt("com.vivo.space.spkey.GET_IMEI_COUNT", 0);
                boolean needGetImei = false;

                // Rate limit: at most 100 counted attempts, more than one hour (3,600,000 ms)
                // apart. For example, count 99 with the last attempt 2 hours ago stores now,
                // raises the count to 100 and sets needGetImei; from then on getImeiCount < 100
                // fails unless the stored count drops. Math.abs also lets a clock set backwards
                // count as elapsed time.
                if (getImeiCount < 100) {
                    long nowTime = System.currentTimeMillis();
                    if (Math.abs(nowTime - lastImeiTime) > 3600000) {
                        spStorageImpl1.putLong("com.vivo.space.spkey.LAST_GET_IMEI_TIME",
                                System.currentTimeMillis());
                        getImeiCount += 1;
                        spStorageImpl1.putInt("com.vivo.space.spkey.GET_IMEI_COUNT", getImeiCount);
                        needGetImei = true;
                    }
                }

                boolean needDTC = false;
                // needDTC is set when the stored IMEI starts with any prefix in the cached
                // semicolon-separated list, which defaults to "9"; e.g. a list "a;b" matches an
                // IMEI starting with a or with b.
                if (!TextUtils.isEmpty(imeiFromAndroidQ)) {
                    String starts = spStorageImpl1.getString(
                            "com.vivo.space.spkey.ANDROID_Q_ERROR_IMEI_START", "9");
                    if (!TextUtils.isEmpty(starts)) {
                        String[] startList = starts.split(";");
                        if (startList != null && startList.length > 0) {
                            for (String t : startList) {
                                if (imeiFromAndroidQ.startsWith(t)) {
                                    needDTC = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                // Binding happens if any one condition holds: no stored IMEI, the listed fixed
                // value, a due rate-limited attempt, or a prefix match.
                if (TextUtils.isEmpty(imeiFromAndroidQ)
                        || "100000000000010".equals(imeiFromAndroidQ)
                        || needGetImei
                        || needDTC) {
                    BranotroManager.getInstance().bindRemoteService(false);
                }
            }

            BaseApplication application = BaseApplication.getInstance();
            LogUtils.debug("VivoSpaceApplication", "initToolkit()");
            // UiAdtLoader is initialized on this thread before ToolKitInitTask is handed to the
            // thread pool.
            UiAdtLoader.getInstance().init(application, new ToolKitCallbackHandler());
            AppThreadPool.getInstance().execute(new ToolKitInitTask());

            AppContextHolder.init(BaseApplication.getInstance());
            EwBootManager.getInstance();
            EwBootManager.setBootStartTime();

            // SymbolEngineLogTask is scheduled with a delay of 500 in the pool's unit; the EGL
            // hook and AppInitTask follow right away.
            AppThreadPool.getInstance().schedule(new SymbolEngineLogTask(), 500);
            NativeHacker.doHookEgl();
            AppThreadPool.getInstance().execute(new AppInitTask(this));

            // Decides whether the V5 WebView probe may run. Off unless isVivoPhone and API 28+;
            // then the installed core version must reach the cached minimum, or 21102 when no
            // minimum is cached (-1).
            boolean vivoWebViewOpt = false;
            if (AppInfoUtils.isVivoPhone()) {
                int minVersion = -1;
                if (AppInfoUtils.isVivoPhone() && Build.VERSION.SDK_INT >= 28) {
                    minVersion = CachePreferences.getInstance().getInt("space_cc_v5_core_version", -1);
                    long currentCoreVerCode = BuildInfo.getCoreVerCode(BaseApplication.getInstance());
                    // For example, a cached minimum of 20000 with core 21000 gives true; no cached
                    // minimum with core 21000 gives false.
                    vivoWebViewOpt = (minVersion != -1) ? currentCoreVerCode >= minVersion : currentCoreVerCode >= 21102L;
                }

                // The probe also needs a non-main user; it enables WebChecker's singularity mode
                // before checking V5Loader.
                if (vivoWebViewOpt && Build.VERSION.SDK_INT >= 28
                        && !PrivacyUtils.isMainUser()) {
                    WebChecker.setSingularityEnable(this, true);
                    LogUtils.verbose("VivoSpaceApplication", "V5Loader.getErrorCode:" + V5Loader.getErrorCode());
                    // Only with loader error code 0 does it change the back-forward cache setting
                    // and build a throwaway WebView to read its user agent, destroying it right
                    // after.
                    if (V5Loader.getErrorCode() == 0) {
                        GlobalSettings.getInstance().setBoolValue("disable_back_forward_cache", false);
                        WebView webView = new WebView(this);
                        userAgent = webView.getSettings().getUserAgentString();
                        webView.destroy();
                    }
                }
            }

            ActivityUtils.init();
            BridgeCenter.init(new ForumNavigator());
            LogUtils.info("VivoSpaceApplication",
                    "onCreate() App versionName=12.8.0.1,versionCode=12801");

            // Built after the probe so any user agent read there is included; otherwise the extra
            // user agent is empty.
            RenreNiaEngine.Builder engineBuilder = new RenreNiaEngine.Builder();
            engineBuilder.setExtraUserAgent(userAgent);
            RenreNiaEngine turboEngine = engineBuilder.build();
            turboEngine.init();
            // Error mapping and response decoding are registered with RetrofitRegistry before
            // traffic logging and the job service.
            RetrofitRegistry.registerErrorMapper(new ErrorResultConverterFactory());
            RetrofitRegistry.registerDecoderFactory(new SpaceAPIResponseTransformerFactoryImpl());
            TrafficLog.init(this);
            JobServiceHelper.registerJobService2(this,
                    0);

            // Four theme keys share one color, chosen by isIqooDeviceByModelName, and the map goes
            // to VThemeIconUtils.
            HashMap<String, Integer> customColorMap = new HashMap<>();
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                customColorMap.put("torviria.button.main_color", Color.parseColor("#F0B419"));
                customColorMap.put("torviria.button.text_color", Color.parseColor("#F0B419"));
                customColorMap.put("torviria.progressbar.loading_point_color",
                        Color.parseColor("#F0B419"));
                customColorMap.put("torviria.radiobutton.background_color",
                        Color.parseColor("#F0B419"));
            } else {
                customColorMap.put("torviria.button.main_color", Color.parseColor("#415fff"));
                customColorMap.put("torviria.button.text_color", Color.parseColor("#415fff"));
                customColorMap.put("torviria.progressbar.loading_point_color",
                        Color.parseColor("#415fff"));
                customColorMap.put("torviria.radiobutton.background_color",
                        Color.parseColor("#415fff"));
            }
            VThemeIconUtils.setThemeColorList(customColorMap);

            // ThirdPhonePermissionDelegate is installed when isVivoPhone is false, or when it is
            // true and the OS version is below 13.0; otherwise no delegate is set here.
            if (!AppInfoUtils.isVivoPhone()) {
                ActivityCompat.setPermissionCompatDelegate(new ThirdPhonePermissionDelegate());
            } else if (AppInfoUtils.isVivoPhone() && AppInfoUtils.getOsVersion() < 13.0f) {
                ActivityCompat.setPermissionCompatDelegate(new ThirdPhonePermissionDelegate());
            }

            // The WebView provider hook runs in the pool only if the cached flag is true (its
            // default) and the API level is 29 or lower; each other case just logs.
            if (!CachePreferences.getInstance().getBoolean("space_cc_webview_provider_hook", true)) {
                LogUtils.verbose("HookManager", "space_cc_webview_provider_hook flag is false");
            } else if (Build.VERSION.SDK_INT > 29) {
                LogUtils.verbose("HookManager", "only <=android29 need hookWebViewProvider ,so return");
            } else {
                AppThreadPool.getInstance().execute(new WebViewHookTask());
            }

            RelatedPageManager.getInstance().replaceAttachPage(
                    BaseApplication.getInstance());
        }
    }

    @Override
    public final void onLowMemory() {
        // super runs first; Glide's memory cache is cleared only once initDone is set, so a
        // process that skipped init does nothing more.
        super.onLowMemory();
        if (!initDone) {
            return;
        }
        Glide.get(BaseApplication.getInstance()).clearMemory();
        LogUtils.warn("VivoSpaceApplication", "VivoSpace low memory");
    }

    @Override
    public final void onTerminate() {
        // The receiver is unregistered only if registerSystemReceiver set it; NetMultiTurboManager
        // is released in all cases.
        super.onTerminate();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        NetMultiTurboManager.getInstance().release();
    }

    @Override
    public final void onTrimMemory(int level) {
        // The trim level is reported to ApmStatsReporter and logged only once initialization has
        // run.
        super.onTrimMemory(level);
        if (!initDone) {
            return;
        }
        ApmStatsReporter.reportLevel(level);
        LogUtils.warn("VivoSpaceApplication", "VivoSpace onTrimMemory level=" + level);
    }

    /**
     * Starts crash collection unless one of four gates returns first: a disabled outer flag off
     * isVivoPhone devices, an excluded store channel, an excluded model or net-entry build, or the
     * baseline switch with the not-opened flag. Otherwise it initializes CrashCollector with the
     * identifier callbacks below and AppUserConfig, then CrashHandler, then turns on log sending.
     */
    private void initCrashSdk() {
        // Off isVivoPhone devices the flag defaults to true, so only an explicit false stops here;
        // on isVivoPhone devices this check never returns.
        if (!AppInfoUtils.isVivoPhone()
                && !CachePreferences.getInstance().getBoolean("space_cc_outer_crashSDK_open",
                        true)) {
            return;
        }

        if (!AppInfoUtils.isVivoPhone()) {
            Context context = BaseApplication.getInstance();
            String processChannel = "";
            // The channel comes from the KEY_STORE_CHANNEL meta-data; a missing package name,
            // absent meta-data or absent key leaves it empty.
            try {
                BaseBundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData;
                if (metaData != null) {
                    Object obj = metaData.get("KEY_STORE_CHANNEL");
                    if (obj != null) {
                        processChannel = obj.toString();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.error("VivoSpaceApplication", "get vivo channel error!");
            }
            // The "GW_INTERNAL" default matches none of the three lowercase names checked next, so
            // an unknown channel lets setup continue.
            if (TextUtils.isEmpty(processChannel)) {
                processChannel = "GW_INTERNAL";
            }
            if ("gw-plugin".equals(processChannel)
                    || "hd-plugin".equals(processChannel)
                    || "gw-internal".equals(processChannel)) {
                return;
            }
        }

        String model = SystemInfoUtils.getProductModelForDisplay();
        // A display model containing any listed number, or a net-entry build, skips crash
        // collection.
        if (model.contains("1505") || model.contains("1501") || model.contains("1510")
                || model.contains("1613") || model.contains("1523") || model.contains("1612")
                || model.contains("1621") || SystemInfoUtils.isForNetEntry()) {
            return;
        }

        boolean isBaseLine = FeatureSwitch.getInstance().isEnabled();
        boolean isNotOpened = CachePreferences.getInstance()
                .getBoolean("com.vivo.space.spkey.WEB_ACTIVITY_IS_NOT_OPENED_BASELINE", true);
        c0_2.a(isBaseLine, "isBaseLine:", " isNotOpened:",
                "SpaceCommonUtil", isNotOpened);
        // With the baseline switch on, setup stops while the not-opened flag is true, its default.
        if (isBaseLine && isNotOpened) {
            return;
        }

        CrashCollector.getInstance().init(this,
                false,
                false,
                new Identifer() {
                    @Override
                    public String getImei() {
                        // The device identifier is returned for a non-main user off isVivoPhone
                        // devices, and on isVivoPhone devices for a non-main user below API 29;
                        // every other case gets an empty string.
                        if (!AppInfoUtils.isVivoPhone()) {
                            if (!PrivacyUtils.isMainUser()) {
                                return SystemInfoUtils.getDeviceIdentifier(VivoSpaceApplication.this.getApplicationContext());
                            }
                            return "";
                        }
                        if (PrivacyUtils.isMainUser()) {
                            return "";
                        }
                        if (Build.VERSION.SDK_INT < 29) {
                            return SystemInfoUtils.getDeviceIdentifier(VivoSpaceApplication.this.getApplicationContext());
                        }
                        return "";
                    }
                    @Override
                    public String getSn() {
                        // The vendor serial is given only on isVivoPhone devices.
                        if (!AppInfoUtils.isVivoPhone()) {
                            return "";
                        }
                        return SystemInfoUtils.getVendorSerialNo();
                    }
                    @Override
                    public String getGuid() {
                        return "";
                    }
                    @Override
                    public String getVaid() {
                        // The VAID is withheld from the main user.
                        if (PrivacyUtils.isMainUser()) {
                            return "";
                        }
                        return IdentifierManager.getVAID(getApplicationContext());
                    }
                },
                new AppUserConfig());

        LogUtils.debug("VivoSpaceApplication", "initCrashSDK");
        // CrashHandler is initialized only after CrashCollector, and log sending is enabled last.
        CrashHandler.getInstance().init(this);
        CrashCollector.getInstance().setSendLog(true);
    }
}
