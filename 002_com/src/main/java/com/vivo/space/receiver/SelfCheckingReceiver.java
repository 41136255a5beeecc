/*
 * Reacts to a broadcast by first dropping cases where nothing should run (non-vivo phone, process
 * already killing, factory or CTS mode, net-entry builds, special devices). It then starts
 * warranty reminder services, may preload recommend data, and for connectivity changes runs
 * throttled background work. Several early exits call scheduleKill or killNow on KillSelfHelper,
 * and removeKillMessage is reached only after every early return has been passed. Network state
 * comes from the intent's networkInfo extra when present, otherwise from NetConnectUtil. The
 * upgrade check is deferred through the handler as message 3001, which reads the context field
 * that onReceive stores and ends either by starting UpgradeService or by scheduling the kill.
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
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.phonemanual.widget.SearchProviderHelper;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.ui.relatedpage.RelatedPageManager;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.RecommendPagePreferences;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.utils.upgrade.UpgradeService;

import app.util.AppUtils;
import app.util7.DateUtils2;
import app.componentutil.ComponentCommonUtil;
import app.stats.VivoDataReportUtils;
import app.service3.ServiceStarterHolder;
import app.obveto.NetConnectTask;
import app.obveto.NetConnectUtil;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;
import app.threading.AppThreadPool;
import account2.LoginHelper;
import config.parser.AllConstantParser;
import pelvazo.RenreNiaHelper;
import aimodel.AiModelUtils;
import film.notification.FilmNotificationManager;
import app.device.SystemInfoUtils;

public class SelfCheckingReceiver extends BroadcastReceiver {
    private static final String TAG = "SelfCheckingReceiver";
    /**
     * Set by onReceive before startRemindService or message 3001 can run; handleMessage needs it
     * to build the UpgradeService intent and skips the start while it is still null.
     */
    private Context context;

    // message 3001 triggers the upgrade check
    private Handler handler = new Handler() {
        // Built with the no-argument Handler constructor, so messages are handled on the Looper of
        // the thread that created the receiver; only code 3001 is acted on and other codes are
        // ignored.
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 3001) {
                long currentTime = System.currentTimeMillis();
                long lastCheckUpdateTime = SettingPreferences.getInstance().getLong("com.vivo.space.spkey.UPGRADE_LAST_TIME", 0);
                long nextCheckTime = SettingPreferences.getInstance().getLong("com.vivo.space.spkey.UPGRADE_AUTO_SPACE_TIME",
                        43200000L);
                // With the default interval of 43200000 ms (12 hours): last check at 08:00 and now
                // 21:00 gives 13 hours, which is at least 12, so UpgradeService starts; at 19:00
                // only 11 hours have passed and the kill is scheduled instead. A missing last time
                // reads as 0, so the first check always passes; this method does not write
                // UPGRADE_LAST_TIME itself.
                if (context != null && currentTime - lastCheckUpdateTime >= nextCheckTime) {
                    Intent intent = new Intent(context, UpgradeService.class);
                    ServiceStarterHolder.getInstance().start(context, intent, UpgradeService.class);
                } else {
                    LogUtils.d(TAG, "the time space is not enough");
                    KillSelfHelper.getInstance().scheduleKill();
                }
            }
        }
    };

    /**
     * Reads the context field rather than a parameter, so it must only run after onReceive has
     * stored it; the reminder type travels as the EW_SERVICE_TYPE extra, with 4 used on the boot
     * path and 1 for the register reminder.
     */
    private void startRemindService(int type) {
        LogUtils.d(TAG, "startEWService");
        Intent locService = new Intent(context, BranotroRemiderService.class);
        locService.putExtra("com.vivo.space.ikey.EW_SERVICE_TYPE", type);
        ServiceStarterHolder.getInstance().start(context, locService, BranotroRemiderService.class);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (!AppInfoUtils.isVivoPhone()) {
            return;
        }
        if (KillSelfHelper.getInstance().isKilled()) {
            LogUtils.d(TAG, "the process is killing");
            return;
        }
        // Property is read with default "no", so a device without it is treated as not in factory
        // mode; only the exact string "yes" stops processing, and the CTS check below follows the
        // same rule.
        String product = SystemInfoUtils.getSystemProperty("persist.sys.factory.mode", "no");
        if ("yes".equals(product)) {
            LogUtils.d(TAG, "the process is factory.mode");
            return;
        }
        String ctsMode = SystemInfoUtils.getSystemProperty("persist.vivo.cts.adb.enable", "no");
        if ("yes".equals(ctsMode)) {
            LogUtils.d(TAG, "the process is cts.mode");
            return;
        }
        // Unlike the other guards, these builds end the process at once with killNow instead of
        // scheduling a kill.
        if (SystemInfoUtils.isForNetEntry() || SystemInfoUtils.isForShortListed()) {
            LogUtils.d(TAG, "the process is NetEntry.mode");
            KillSelfHelper.getInstance().killNow();
            return;
        }
        Intent baseIntent = intent;
        String action = baseIntent.getAction();
        if (SpaceCommonUtil.isSpecialDevice()) {
            LogUtils.d(TAG, "isIgnoreBgService  return");
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }

        // Models whose display name contains 1730 get the remind phase forced to 4; in the
        // connectivity branch a phase of 4 or more sets isShowRegisterMessage to false, which lets
        // the upgrade check run.
        if (SystemInfoUtils.getProductModelForDisplay().contains("1730")) {
            BranotroPreferences.getInstance().putInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", 4);
        }
        // Badge refresh and its scheduleKill run on the thread pool through ReadyRunnable,
        // independent of the rest of this method.
        if (BranotroManager.getInstance().canShowDesktopEntry()) {
            AppThreadPool.getInstance().execute(new ReadyRunnable());
        }
        // Stored before startRemindService can be called, since it and the handler read this
        // field.
        this.context = context;
        NetworkInfo networkInfo = null;

        boolean isNetWork = true;

        // getParcelableExtra can throw when the extra cannot be unparceled; the catch leaves
        // networkInfo null so the fallback check below decides isNetWork.
        try {
            networkInfo = intent.getParcelableExtra("networkInfo");
        } catch (Exception e) {
            LogUtils.e(TAG, "Intent.getDataExtra", e);
        }

        // Connectivity broadcasts carry a networkInfo extra and its connected state is used
        // directly; otherwise NetConnectUtil decides, and networkInfo stays null, which later
        // rules out every WiFi-only step.
        if (networkInfo != null) {
            isNetWork = networkInfo.isConnected();
        } else {
            isNetWork = !NetConnectUtil.isNoNetwork(context);
        }

        /**开机扫描优化开关 && 网络 && 手动控制开关 方案*/
        EwBootManager.getInstance().getClass();
        // Type-4 reminder starts before the guide check, so it still runs on devices that return
        // at shouldShowGuide; when this and the type-1 check further down both pass, two reminder
        // starts are sent for one broadcast.
        if (EwBootManager.shouldBootOpenEwPath()) {
            if (isNetWork) {
                if (BranotroManager.getInstance().canBranotroRemind2()) {
                    LogUtils.d(TAG, "baselineBootClose");
                    startRemindService(4);
                }
            }
        }

        // Returns before recommend preload, push init and all connectivity work.
        if (AppInfoUtils.shouldShowGuide()) {
            LogUtils.d(TAG, "noConnectInternet  return");
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }

        // Recommend data is preloaded only while the request flag is unset, the network is up and
        // ActivityStack holds no activity.
        if (SystemInfoUtils.isBootEwSwitchOpened() && !RecommendPagePreferences.getInstance().getBoolean(
                "com.vivo.space.spkey.RECOMMEND_PRE_DATA_LOAD_REQUEST", false)) {
            if (isNetWork) {
                LogUtils.d(TAG, "RECOMMEND_PRE_DATA_LOAD_REQUEST 1");
                if (ActivityStack.getInstance().getSize() < 1) {
                    LogUtils.d(TAG, "RECOMMEND_PRE_DATA_LOAD_REQUEST 2");
                    RecommendCacheDataManager cacheDataManager = RecommendCacheDataManager.Companion.getInstance();
                    AppUtils.getInstance().getClass();
                    cacheDataManager.requestRecommendPreData(BaseApplication.getInstance());
                }
            }
        }

        //支持E保认领发起注册提醒，并且有网络才会启动
        if (isNetWork && BranotroManager.getInstance().canBranotroRemind2()) {
            LogUtils.d(TAG, "startEWService and type = TYPE_REGISTER");
            startRemindService(1);
        }

        // A main user without browse style enabled stops here with the kill still scheduled, so
        // removeKillMessage below is not reached.
        if (PrivacyUtils.isMainUser() && !LibPreferences.getInstance().isBrowseStyleEnabled()) {
            LogUtils.d(TAG, "PrivacyUtils.isNew() && !LibSp.getInstance().getBrowseStyle()");
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }

        // Runs only after every early return; clearing pending 3001 messages of this handler keeps
        // a new upgrade check below from being queued twice.
        KillSelfHelper.getInstance().removeKillMessage();
        handler.removeMessages(3001);
        LogUtils.d(TAG, "action = " + action);
        this.context = context;
        if (isNetWork) {
            AppUtils.getInstance().getClass();
            AppUtils.initPush();
        }
        // Runs for every action that gets this far, with or without network.
        PushShowOptimizer.optimizePushShowWhen("2");
        BranotroManager mBranotroUtils = BranotroManager.getInstance();
        BaseMmkv sp = SettingPreferences.getInstance();
        // Everything below runs only for CONNECTIVITY_ACTION; any other action ends here after the
        // kill message was removed.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            LogUtils.d(TAG, "action is " + action);
            if (isNetWork) {
                VivoDataReportUtils.reportDelayEvents(true);
                long allConfigLastRequestTimeBG = sp.getLong("com.vivo.space.spkey.ALL_CONFIG_LAST_REQUEST_TIME_BG", 0);
                long currentTime = System.currentTimeMillis();
                // 108000000 ms is 30 hours: with the last background request 31 hours ago, outside
                // the blocked hours and with no activity open, the config request is sent; at 29
                // hours it is skipped. A missing timestamp reads as 0, so the first request
                // passes.
                if (isNetWork && currentTime - allConfigLastRequestTimeBG > 108000000L
                        && !ComponentCommonUtil.isInCannotRequestHour()) {
                    int size = ActivityStack.getInstance().getSize();
                    if (size == 0) {
                        LogUtils.d(TAG, "isNetWorkEnable space preload video");
                        // Timestamp is written before the request executes, so a request that
                        // fails still waits another 30 hours.
                        sp.putLong("com.vivo.space.spkey.ALL_CONFIG_LAST_REQUEST_TIME_BG", System.currentTimeMillis());
                        FilmNotificationManager.getInstance().getClass();
                        // Turned off before the network task starts, so the kill handling is
                        // disabled while the config request is in flight.
                        KillSelfHelper.getInstance().setKillEnabled(false);
                        AppUtils.getInstance().getClass();
                        String url = NetRequestUtils.buildUrlWithParams("https://config.example/constants/config/all",
                                NetRequestUtils.getParamsWithoutIds(BaseApplication.getInstance()));
                        AppUtils.getInstance().getClass();
                        // Signature is computed over the full URL with all parameters and appended
                        // last, so any parameter added after this line would not be covered by it.
                        url = url + "&sign=" + Wave.getValueForGetRequest(BaseApplication.getInstance(), url);
                        NetConnectTask task = new NetConnectTask(AppContext.getApplication(), null,
                        new AllConstantParser(), url, null);
                        task.setParser(new PassthroughProcessor());
                        task.setForceDecrypt();
                        task.execute();
                        RenreNiaHelper.checkUpdate();
                        AiModelUtils.registerRecommendModels();
                        BatteryInfoUtils.Companion.exeRealTimeBatteryDetect();
                    }
                }
            }
            // Needs the networkInfo extra to be present and of WiFi type; when the fallback
            // network check was used this step never runs.
            if (isNetWork && networkInfo != null && networkInfo.getType() ==
                    ConnectivityManager.TYPE_WIFI) {
                NewProductPopupManager.getInstance().requestVideoFlag(false, null, null);
            }
            if (isNetWork && BranotroManager.getInstance().canCarryOutExtension()) {
                Intent i = new Intent(this.context, BranotroGetExtendsionService.class);
                ServiceStarterHolder.getInstance().start(this.context, i, BranotroGetExtendsionService.class);
            }
            SearchProviderHelper.updateMenuListCacheFormNet(true);
            int activitySize = ActivityStack.getInstance().getSize();
            // With no activity open, a main user who needs login gets at most one background login
            // per day, tracked by IN_LOGON_SYNCHRONIZATION_TIME; for example, last sync yesterday
            // sets the flags and logs in, while a second broadcast today only checks unshown
            // messages, as every other case does.
            if (activitySize == 0) {
                if (isNetWork && PrivacyUtils.isMainUser()) {
                    if (LoginHelper.getInstance().isLoginNeeded()) {
                        long loginTime = sp.getLong("com.vivo.space.spkey.IN_LOGON_SYNCHRONIZATION_TIME", 0);
                        if (!DateUtils2.isSameDayAsNow(loginTime)) {
                            sp.putBoolean("com.vivo.space.spkey.IN_LANDING SYNCHRONIZATION", true);
                            sp.putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
                            AppUtils.getInstance().getClass();
                            LoginHelper.getInstance().loginInBackground2(BaseApplication.getInstance());
                            sp.putLong("com.vivo.space.spkey.IN_LOGON_SYNCHRONIZATION_TIME", System.currentTimeMillis());
                        } else {
                            PushSupplyProcessor.checkUnshowMessage();
                        }
                    } else {
                        PushSupplyProcessor.checkUnshowMessage();
                    }
                } else {
                    PushSupplyProcessor.checkUnshowMessage();
                }
            } else {
                // With an activity open, both sync flags are cleared instead.
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_LANDING SYNCHRONIZATION", false);
                sp.putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
            }

            int flag = BranotroPreferences.getInstance()
                    .getInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", 0);
            boolean isShowRegisterMessage = true;
            // Register message counts as pending unless the phase is at least 4 or the device is
            // registered; for example, phase 2 and unregistered keeps it true, which blocks the
            // upgrade check below.
            if (flag >= 4 || mBranotroUtils.isRegistered()) {
                isShowRegisterMessage = false;
            }
            // the upgrade check runs on wifi only once no register reminder is pending
            boolean canCheckUpgrade = false;
            // Example: connected WiFi extra, phase 4, allowed hour gives true, so message 3001 is
            // sent and handleMessage then decides by the 12-hour interval; a null networkInfo
            // always gives false.
            canCheckUpgrade = isNetWork && networkInfo != null && networkInfo.getType() ==
                    ConnectivityManager.TYPE_WIFI
                    && !isShowRegisterMessage && !ComponentCommonUtil.isInCannotRequestHour();
            if (canCheckUpgrade) {
                handler.sendMessage(handler.obtainMessage(3001));
            }

            x_2.c("canCheckUpgrade:", TAG, canCheckUpgrade);

            // Without the upgrade check the kill is scheduled here; with it, handleMessage
            // schedules the kill only when the interval has not elapsed.
            if (!canCheckUpgrade) {
                KillSelfHelper.getInstance().scheduleKill();
            }
            // Push data report and the related-page request run on any connected network, not only
            // WiFi.
            if (isNetWork) {
                DataCollector.reportPushData();
            }

            if (isNetWork) {
                RelatedPageManager.getInstance().getClass();
                RelatedPageManager.requestRelatedPageData();
            }
        }
    }

}
