/*
 * Handles a broadcast by running a chain of gated background jobs. onReceive first drops the
 * broadcast in factory mode, CTS mode, NetEntry/short-listed builds, special devices or when the
 * process is already being killed. It then stores the context in a field that startBranotroService
 * and the handler's message 3001 both read, so that assignment must precede them. Connectivity
 * comes from the intent's "networkInfo" extra, or from NetConnectUtil when the extra is absent,
 * and gates every network job. Most early exits schedule a kill, while the main path first calls
 * removeKillMessage and later schedules a kill only when no upgrade check is sent.
 */
package com.vivo.space.receiver;

import app.lifecycle.ActivityStack;
import app.lifecycle.KillSelfHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.x_2;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.push.optimize.PushShowOptimizer;
import com.vivo.push.optimize.PushSupplyProcessor;
import com.vivo.ic.space.Wave;
import com.vivo.space.component.datacollect.DataCollector;
import com.vivo.space.branotro.service.BranotroGetExtendsionService;
import com.vivo.space.branotro.service.BranotroRemiderService;
import com.vivo.space.branotro.utils.EwBootManager;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.ewarranty.utils.BranotroPreferences;
import com.vivo.space.fenlalin.utils.BatteryInfoUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.phonemanual.widget.SearchProviderHelper;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.ui.relatedpage.RelatedPageManager;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.RecommendPagePreferences;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.utils.upgrade.UpgradeService;

import app.util.AppUtils;

import app.obveto.PassthroughProcessor;
import app.obveto.NetConnectTask;
import app.obveto.NetConnectUtil;
import app.obveto.NetRequestUtils;

import app.service3.ServiceStarterHolder;

import app.threading.AppThreadPool;

import pelvazo.RenreNiaHelper;

import account2.LoginHelper;

import app.device.SystemInfoUtils;

import app.stats.VivoDataReportUtils;

import app.componentutil.ComponentCommonUtil;

import film.notification.FilmNotificationManager;

import aimodel.AiModelUtils;

import config.parser.AllConstantParser;

import app.util7.DateUtils2;

import logging.ConcatLogger;

/**
 * 接收网络连接变化广播,并执行相关的后台任务
 */
public class Target28Receiver extends BroadcastReceiver {
    /**
     * Null until a broadcast passes the early checks in onReceive; the 3001 branch tests it for
     * null before starting UpgradeService.
     */
    private Context context;
    /**
     * Created with the no-argument constructor, so messages run on the Looper of the thread that
     * constructs this receiver; only what 3001 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 3001:
                    long currentTime = System.currentTimeMillis();
                    // The interval defaults to 43200000 ms (12 hours). Example: lastTime 0 (never
                    // stored) and now 50,000,000 gives a gap far beyond the interval, so
                    // UpgradeService starts. lastTime 10,000,000 and now 50,000,000 gives
                    // 40,000,000 < 43,200,000, so the else branch runs.
                    long lastTime = SettingPreferences.getInstance().getLong("com.vivo.space.spkey.UPGRADE_LAST_TIME", 0L);
                    long timeSpan = SettingPreferences.getInstance().getLong("com.vivo.space.spkey.UPGRADE_AUTO_SPACE_TIME", 43200000L);
                    // A null context also lands in the else branch, which logs and schedules a
                    // kill instead of starting the service.
                    if (context != null && (currentTime - lastTime) >= timeSpan) {
                        Intent versionService = new Intent(context, UpgradeService.class);
                        ServiceStarterHolder.getInstance().start(context, versionService, UpgradeService.class);
                    } else {
                        LogUtils.debug("Target28Receiver", "the time space is not enough");
                        KillSelfHelper.getInstance().scheduleKill();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Reads the context field, so it only works after onReceive has assigned it; onReceive passes
     * type 4 or type 1 as the service-type extra.
     */
    private void startBranotroService(int type) {
        LogUtils.debug("Target28Receiver", "startEWService");
        Intent branotroServiceIntent = new Intent(context, BranotroRemiderService.class);
        branotroServiceIntent.putExtra("com.vivo.space.ikey.EW_SERVICE_TYPE", type);
        ServiceStarterHolder.getInstance().start(context, branotroServiceIntent, BranotroRemiderService.class);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null arguments end the broadcast silently, without scheduling a kill.
        if (context == null || intent == null) {
            return;
        }
        // A process already marked as killed starts no new work.
        if (KillSelfHelper.getInstance().isKilled()) {
            LogUtils.debug("Target28Receiver", "the process is killing");
            return;
        }
        // 工厂模式下不处理
        String systemPropertySpace = SystemInfoUtils.getSystemProperty("persist.sys.factory.mode", "no");
        // Only the exact value "yes" blocks; an unset property yields the default "no" and
        // processing continues.
        if("yes".equals(systemPropertySpace)){
            LogUtils.debug("Target28Receiver", "the process is factory.mode");
            return;
        }
        // cts模式下不处理
        String ctsSystemPropertySpace = SystemInfoUtils.getSystemProperty("persist.vivo.cts.adb.enable", "no");
        if("yes".equals(ctsSystemPropertySpace)){
            LogUtils.debug("Target28Receiver", "the process is cts.mode");
            return;
        }
        // NetEntry 模式下不处理
        if (SystemInfoUtils.isForNetEntry() || SystemInfoUtils.isForShortListed()) {
            LogUtils.debug("Target28Receiver", "the process is NetEntry.mode");
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }
        // Read early, but only "vivo_android.net.conn.CONNECTIVITY_CHANGE" reaches the large block
        // at the end; other actions stop after push init.
        String action = intent.getAction();
        if (SpaceCommonUtil.isSpecialDevice()) {
            LogUtils.debug("Target28Receiver", "isIgnoreBgService  return");
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }

        // The task runs asynchronously and schedules a kill itself when it finishes, independent
        // of the rest of this method.
        if (BranotroManager.getInstance().canShowDesktopEntry()) {
            AppThreadPool.getInstance().execute(new BackgroundUpgradeTask());
        }
        BaseMmkv spPreferences = SettingPreferences.getInstance();
        // The flag only produces a log line; no later step reads testMode.
        boolean testMode = spPreferences.getBoolean("com.vivo.space.spkey.SPACE_IN_TEST_MODE", false);
        if (testMode) {
            LogUtils.verbose("Target28Receiver", "current is in test mode");
        }

        // Must be set before startBranotroService or message 3001 use it.
        this.context = context;

        //网络状态
        NetworkInfo networkInfo = null;
        // Unparcelling the extra can throw; on failure networkInfo stays null and the fallback
        // check below is used.
        try {
            networkInfo = intent.getParcelableExtra("networkInfo");
        } catch (Exception e) {
            LogUtils.errorWithThrowable("Target28Receiver", "Intent.getDataExtra", e);
        }
        // Example: an extra reporting disconnected gives false even if NetConnectUtil would report
        // a network; a missing extra gives !isNoNetwork(context).
        boolean isNetworkConnected = networkInfo != null ? networkInfo.isConnected() : !NetConnectUtil.isNoNetwork(context);

        // Type 4 start; it can happen in the same broadcast as the type 1 start below, and both
        // run before the guide check can return.
        if ((EwBootManager.shouldBootOpenEwPath()) && isNetworkConnected && BranotroManager.getInstance().canBranotroRemind2()) {
            LogUtils.debug("Target28Receiver", "baselineBootClose");
            startBranotroService(4);
        }

        // Any services started above keep running; everything below is skipped and a kill is
        // scheduled.
        if (AppInfoUtils.shouldShowGuide()) {
            LogUtils.debug("Target28Receiver", "noConnectInternet  return");
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }

        // The pre-data flag is only read here, so this block retries on every connected broadcast
        // until other code sets it.
        if (SystemInfoUtils.isBootEwSwitchOpened() && !RecommendPagePreferences.getInstance().getBoolean("com.vivo.space.spkey.RECOMMEND_PRE_DATA_LOAD_REQUEST", false) && isNetworkConnected) {
            LogUtils.debug("Target28Receiver", "RECOMMEND_PRE_DATA_LOAD_REQUEST 1");
            // Preload only when no activity is on the stack, that is, when nothing is on screen.
            if (ActivityStack.getInstance().getSize() < 1) {
                LogUtils.debug("Target28Receiver", "RECOMMEND_PRE_DATA_LOAD_REQUEST 2");
                RecommendCacheDataManager manager = RecommendCacheDataManager.Companion.getInstance();
                AppUtils.getInstance();
                manager.requestRecommendPreData(BaseApplication.getApplication());
            }
        }

        if (isNetworkConnected && BranotroManager.getInstance().canBranotroRemind2()) {
            LogUtils.debug("Target28Receiver", "startEWService and type = TYPE_REGISTER");
            startBranotroService(1);
        }

        // Exits with a kill when the main-user check passes and browse style is off.
        if (PrivacyUtils.isMainUser() && !LibPreferences.getInstance().isBrowseStyleEnabled()) {
            LogUtils.debug("Target28Receiver", "PrivacyUtils.isNew() && !LibSp.getInstance().getBrowseStyle()");
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }

        // Cancels any pending kill and queued 3001 so that the canCheckUpgrade decision below
        // alone decides whether to kill.
        KillSelfHelper.getInstance().removeKillMessage();
        handler.removeMessages(3001);

        LogUtils.info("Target28Receiver", "action = " + action);
        if (isNetworkConnected) {
            // 推送初始化
            AppUtils.getInstance().initPush();
            PushShowOptimizer.optimizePushShowWhen("2");
        }

        BranotroManager branotroManager = BranotroManager.getInstance();
        BaseMmkv sharedPreferences = SettingPreferences.getInstance();
        // Every step from here runs only for this action.
        if ("vivo_android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            ConcatLogger.debug("action is ", action, "Target28Receiver");
            if (isNetworkConnected) {
                VivoDataReportUtils.reportDelayEvents(true);
                long lastTime = sharedPreferences.getLong("com.vivo.space.spkey.ALL_CONFIG_LAST_REQUEST_TIME_BG", 0L);

                long now = System.currentTimeMillis();

                // 30 * 60 * 60 * 1000 = 108,000,000 ms (30 hours), which fits in int. Example:
                // lastTime 0 makes autoRequest true on the first connected broadcast.
                boolean autoRequest = (now - lastTime) > 30 * 60 * 60 * 1000; //30小时允许进行一次自动请求

                // Also requires an empty activity stack and a time outside the blocked hours.
                if (isNetworkConnected && autoRequest && !ComponentCommonUtil.isInCannotRequestHour() && ActivityStack.getInstance().getSize() == 0) {
                    LogUtils.debug("Target28Receiver", "isNetWorkEnable space preload video");
                    // The timestamp is stored before the request runs, so a failed request still
                    // waits 30 hours before the next attempt.
                    sharedPreferences.putLong("com.vivo.space.spkey.ALL_CONFIG_LAST_REQUEST_TIME_BG", System.currentTimeMillis());
                    FilmNotificationManager.getInstance();
                    // Turns kill off before launching the config request and the checks that
                    // follow.
                    KillSelfHelper.getInstance().setKillEnabled(false);
                    AppUtils.getInstance();
                    String configUrl = NetRequestUtils.buildUrlWithParams("https://config.example/constants/config/all",
                            NetRequestUtils.getCommonParams(BaseApplication.getApplication()));
                    AppUtils.getInstance();
                    // The sign value is computed over configUrl, so the common params must already
                    // be in the URL at this point.
                    String signedUrl = androidx.concurrent.futures.a_2.b(configUrl, "&sign=",
                            Wave.getValueForGetRequest(BaseApplication.getApplication(), configUrl));
                    // Configured with setParser and setForceDecrypt before execute is called.
                    NetConnectTask configTask = new NetConnectTask(AppContext.getApplication(), null, new AllConstantParser(), signedUrl, null);
                    configTask.setParser(new PassthroughProcessor());
                    configTask.setForceDecrypt();
                    configTask.execute();
                    RenreNiaHelper.checkUpdate();
                    AiModelUtils.registerRecommendModels();
                    BatteryInfoUtils.Companion.exeRealTimeBatteryDetect();
                }
            }

            // Needs a real networkInfo; when connectivity came from the fallback check, this
            // request never runs.
            if (isNetworkConnected && networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                NewProductPopupManager.getInstance().requestVideoFlag(false, null, null);
            }
            if (isNetworkConnected && BranotroManager.getInstance().canCarryOutExtension()) {
                ServiceStarterHolder.getInstance().start(this.context, new Intent(this.context,BranotroGetExtendsionService.class),BranotroGetExtendsionService.class);
            }
            // Runs whether or not the network is connected.
            SearchProviderHelper.updateMenuListCacheFormNet(true);
            // An empty activity stack leads to a login sync or an unshown-message check; open
            // activities lead to both flags being cleared instead.
            if (ActivityStack.getInstance().getSize() == 0) {
                if (isNetworkConnected && PrivacyUtils.isMainUser() && LoginHelper.getInstance().isLoginNeeded()) {
                    //保证每天登陆同步一次
                    long inLogonSynchronizationTime = spPreferences.getLong("com.vivo.space.spkey.IN_LOGON_SYNCHRONIZATION_TIME", 0L);
                    // Example: a stored time of 0 is never the same day, so the first eligible
                    // broadcast runs the background login.
                    if (!DateUtils2.isSameDayAsNow(inLogonSynchronizationTime)) {
                        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_LANDING SYNCHRONIZATION", true);
                        spPreferences.putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
                        LoginHelper loginHelper = LoginHelper.getInstance();
                        AppUtils.getInstance();
                        loginHelper.loginInBackground2(BaseApplication.getApplication());
                        // Stored after starting the login, so later broadcasts on the same day go
                        // to checkUnshowMessage.
                        spPreferences.putLong("com.vivo.space.spkey.IN_LOGON_SYNCHRONIZATION_TIME", System.currentTimeMillis());
                    } else {
                        PushSupplyProcessor.checkUnshowMessage();
                    }
                } else {
                    PushSupplyProcessor.checkUnshowMessage();
                }
            } else {
                // With activities open, both flags are reset to false.
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_LANDING SYNCHRONIZATION", false);
                spPreferences.putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
            }
            boolean startBranotroService;
            // The int phase is widened to long; phase 4 or higher alone lets the upgrade check
            // proceed.
            long remindPhaseThreshold = BranotroPreferences.getInstance().getInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", 0);
            boolean isEwLteOnce;
            if (remindPhaseThreshold < 4) {
                isEwLteOnce = false;
            } else {
                isEwLteOnce = true;
            }
            // This local boolean shadows the method name; it is true when the phase is at least 4
            // or the manager reports registration.
            startBranotroService = isEwLteOnce || branotroManager.isRegistered();
            // Requires Wi-Fi known from the extra, the phase or registration condition, and a time
            // outside the blocked hours.
            boolean canCheckUpgrade = isNetworkConnected && (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                    && startBranotroService && !ComponentCommonUtil.isInCannotRequestHour();
            if (canCheckUpgrade) {
                // Its handler starts UpgradeService only if the stored interval has elapsed;
                // otherwise it schedules a kill.
                handler.sendMessage(handler.obtainMessage(3001));
            }
            x_2.c("canCheckUpgrade:", "Target28Receiver", canCheckUpgrade);

            // Without an upgrade check, a kill is scheduled here; with one, the 3001 handler
            // decides.
            if (!canCheckUpgrade) {
                KillSelfHelper.getInstance().scheduleKill();
            }

            // Both reports need a connection but do not depend on canCheckUpgrade.
            if (isNetworkConnected) {
                DataCollector.reportPushData();
            }
            if (isNetworkConnected) {
                RelatedPageManager.getInstance().requestRelatedPageData();
            }
        }
    }

}
