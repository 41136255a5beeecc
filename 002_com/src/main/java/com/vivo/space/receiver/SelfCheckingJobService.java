/*
 * Runs a background self-check each time the system starts this job. A series of gates exits early
 * for a process already being killed, factory or CTS mode, net-entry or short-listed builds,
 * special devices, a pending guide, or missing privacy consent with browse style off; the last
 * four schedule a process kill. Past the gates it cancels the pending kill, then, depending on
 * network state, starts the reminder and extension services, initializes push, refreshes the
 * global config at most once every 30 hours, runs a daily background login or an unshown-message
 * check, and reports data. An upgrade check is queued on messageHandler only on Wi-Fi in allowed
 * hours once registration or remind phase 4 is reached; otherwise a kill is scheduled again.
 */
package com.vivo.space.receiver;

import app.lifecycle.ActivityStack;
import app.lifecycle.KillSelfHelper;
import app.service3.ServiceStarterHolder;
import app.threading.AppThreadPool;
import app.util.AppUtils;
import app.util7.DateUtils2;
import app.componentutil.ComponentCommonUtil;
import app.stats.VivoDataReportUtils;
import app.obveto.NetConnectTask;
import app.obveto.NetConnectUtil;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;
import aimodel.AiModelUtils;
import film.notification.FilmNotificationManager;
import config.parser.AllConstantParser;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import androidx.concurrent.futures.a_2;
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
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.phonemanual.widget.SearchProviderHelper;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.ui.relatedpage.RelatedPageManager;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.RecommendPagePreferences;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.utils.upgrade.UpgradeService;

import pelvazo.RenreNiaHelper;

import account2.LoginHelper;

import app.device.SystemInfoUtils;

public class SelfCheckingJobService extends JobService {
    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        LogUtils.info("SelfCheckingJobService", "onStartJob()");
        // A kill already in progress ends the job without scheduling another kill or touching any
        // state.
        if (KillSelfHelper.getInstance().isKilled()) {
            LogUtils.debug("SelfCheckingJobService", "the process is killing");
            return false;
        }
        // Both properties default to "no" when unset, so only an explicit "yes" stops the job.
        // Unlike the later exits, the factory and CTS exits leave the process alive without
        // scheduling a kill.
        if ("yes".equals(SystemInfoUtils.getSystemProperty("persist.sys.factory.mode", "no"))) {
            LogUtils.debug("SelfCheckingJobService", "the process is factory.mode");
            return false;
        }
        if ("yes".equals(SystemInfoUtils.getSystemProperty("persist.vivo.cts.adb.enable", "no"))) {
            LogUtils.debug("SelfCheckingJobService", "the process is cts.mode");
            return false;
        }
        if (SystemInfoUtils.isForNetEntry() || SystemInfoUtils.isForShortListed()) {
            LogUtils.debug("SelfCheckingJobService", "the process is NetEntry.mode");
            KillSelfHelper.getInstance().scheduleKill();
            return false;
        }
        if (SpaceCommonUtil.isSpecialDevice()) {
            LogUtils.debug("SelfCheckingJobService", "isIgnoreBgService  return");
            KillSelfHelper.getInstance().scheduleKill();
            return false;
        }
        LogUtils.info("SelfCheckingJobService", "onStartJob() isNewModel");
        // PostCheckTask runs on the thread pool alongside the rest of this method and schedules
        // its own kill when done.
        if (BranotroManager.getInstance().canShowDesktopEntry()) {
            AppThreadPool.getInstance().execute(new PostCheckTask());
        }

        // The test-mode flag is only logged and changes nothing below.
        if (SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.SPACE_IN_TEST_MODE", false)) {
            LogUtils.verbose("SelfCheckingJobService", "current is in test mode");
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetWorkEnable = false;
        NetworkInfo networkInfo = null;
        // A failure here is logged and leaves networkInfo null, which falls back to
        // NetConnectUtil.isNoNetwork. So isNetWorkEnable can be true while networkInfo is null,
        // and every Wi-Fi check below then fails because it also needs networkInfo non-null.
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SelfCheckingJobService", "Intent.getDataExtra", e);
        }

        if (networkInfo != null) {
            isNetWorkEnable = networkInfo.isConnected();
        } else {
            isNetWorkEnable = !NetConnectUtil.isNoNetwork(this);
        }

        // This type 4 start comes before the guide and consent gates, so it can happen in a run
        // that exits early. In the same run the block after the preload check may start the same
        // service again with type 1.
        if (EwBootManager.shouldBootOpenEwPath() && isNetWorkEnable && BranotroManager.getInstance().canBranotroRemind2()) {
            LogUtils.debug("SelfCheckingJobService", "baselineBootClose");
            LogUtils.debug("SelfCheckingJobService", "startEWService");
            Intent i = new Intent(this, BranotroRemiderService.class);
            i.putExtra("com.vivo.space.ikey.EW_SERVICE_TYPE", 4);
            ServiceStarterHolder.getInstance().start(this, i, BranotroRemiderService.class);
        }

        // When the guide still has to be shown, the job stops here and a kill is scheduled.
        if (AppInfoUtils.shouldShowGuide()) {
            LogUtils.debug("SelfCheckingJobService", "noConnectInternet  return");
            KillSelfHelper.getInstance().scheduleKill();
            return false;
        }

        if (SystemInfoUtils.isBootEwSwitchOpened()) {
            // The recommend preload runs only when the flag is still unset, the network is up and
            // ActivityStack is empty; this method never writes the flag.
            if (!RecommendPagePreferences.getInstance().getBoolean("com.vivo.space.spkey.RECOMMEND_PRE_DATA_LOAD_REQUEST", false)) {
                if (isNetWorkEnable) {
                    LogUtils.debug("SelfCheckingJobService", "RECOMMEND_PRE_DATA_LOAD_REQUEST 1");
                    if (ActivityStack.getInstance().getSize() < 1) {
                        LogUtils.debug("SelfCheckingJobService", "RECOMMEND_PRE_DATA_LOAD_REQUEST 2");
                        RecommendCacheDataManager.Companion.getInstance().requestRecommendPreData(AppUtils.getInstance().getContext());
                    }
                }
            }
        }

        if (isNetWorkEnable && BranotroManager.getInstance().canBranotroRemind2()) {
            // 启动EWarrantyRemiderService服务，索取注册信息的接口
            LogUtils.info("SelfCheckingJobService", "startEWService and type = TYPE_REGISTER");
            LogUtils.debug("SelfCheckingJobService", "startEWService");
            Intent intent = new Intent(this, BranotroRemiderService.class);
            intent.putExtra("com.vivo.space.ikey.EW_SERVICE_TYPE", 1);
            ServiceStarterHolder.getInstance().start(this, intent, BranotroRemiderService.class);
        }

        boolean isAgree = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
        x_2.c("isNew isAgree = ", "PrivacyUtils", isAgree);
        // The job exits only when consent is missing and browse style is also off. Every run that
        // continues without consent therefore has browse style on.
        if (!isAgree && !LibPreferences.getInstance().isBrowseStyleEnabled()) {
            LogUtils.debug("SelfCheckingJobService", "PrivacyUtils.isNew() && !LibSp.getInstance().getBrowseStyle()");
            KillSelfHelper.getInstance().scheduleKill();
            return false;
        }

        // 取消杀进程操作
        KillSelfHelper.getInstance().removeKillMessage();
        // Drops any 3001 message still queued on this handler, so at most the one sent further
        // down is pending.
        messageHandler.removeMessages(3001);

        if (isNetWorkEnable) {
            // 初始化push
            AppUtils.getInstance().initPush();
        }

        PushShowOptimizer.optimizePushShowWhen("3");
        BranotroManager ew = BranotroManager.getInstance();
        BaseMmkv preferences = SettingPreferences.getInstance();
        if (isNetWorkEnable) {
            VivoDataReportUtils.reportDelayEvents(true);

            // 108,000,000 ms is 30 hours (30 × 3,600,000). With no stored time the default 0 makes
            // the gap huge, so the first networked run fetches, unless it falls in a blocked hour
            // or an activity is on the stack.
            long lastAllConfigRequestTime = preferences.getLong("com.vivo.space.spkey.ALL_CONFIG_LAST_REQUEST_TIME_BG", 0);
            long now = System.currentTimeMillis();
            // 距上次请求超过30小时才重新拉取全局配置
            if (!isNetWorkEnable || now - lastAllConfigRequestTime <= 108000000L ||
                    ComponentCommonUtil.isInCannotRequestHour() || ActivityStack.getInstance().getSize() != 0) {
            } else {
                LogUtils.debug("SelfCheckingJobService", "isNetWorkEnable space preload video");
                // The timestamp is written before the request, so a failed request still waits
                // another 30 hours.
                preferences.putLong("com.vivo.space.spkey.ALL_CONFIG_LAST_REQUEST_TIME_BG", System.currentTimeMillis());
                FilmNotificationManager.getInstance();
                // Kills are disabled before the config request starts, and nothing in this method
                // enables them again.
                KillSelfHelper.getInstance().setKillEnabled(false);
                String configUrl = NetRequestUtils.buildUrlWithParams("https://config.example/constants/config/all",
                        NetRequestUtils.getCommonParams(AppUtils.getInstance().getContext()));
                String signedUrl = a_2.b(configUrl, "&sign=",
                        Wave.getValueForGetRequest(AppUtils.getInstance().getContext(), configUrl));
                // The task is built with AllConstantParser, then its parser is replaced by
                // PassthroughProcessor and forced decryption is set. Both changes must come before
                // execute().
                NetConnectTask connectTask = new NetConnectTask(AppContext.getApplication(),
                        null, new AllConstantParser(), signedUrl, null);
                connectTask.setParser(new PassthroughProcessor());
                connectTask.setForceDecrypt();
                connectTask.execute();

                RenreNiaHelper.checkUpdate();

                AiModelUtils.registerRecommendModels();

                BatteryInfoUtils.Companion.exeRealTimeBatteryDetect();
            }
        }
        // Wi-Fi is detected only through a non-null networkInfo, so a network found through the
        // isNoNetwork fallback never counts as Wi-Fi here.
        if (isNetWorkEnable && networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            NewProductPopupManager.getInstance().requestVideoFlag(false, null, null);
        }

        // 获取延保信息
        if (isNetWorkEnable && BranotroManager.getInstance().canCarryOutExtension()) {
            ServiceStarterHolder.getInstance().start(this,
                    new Intent(this, BranotroGetExtendsionService.class), BranotroGetExtendsionService.class);
        }

        // 更新搜索缓存
        SearchProviderHelper.updateMenuListCacheFormNet(true);

        boolean canCheckUpgrade = false;
        // With no activity on the stack, a networked run without consent that needs login syncs at
        // most once per calendar day. Example: last sync yesterday means both flags are set, a
        // background login starts and now is stored; a second run the same day only checks unshown
        // messages. All other paths here just check unshown messages.
        if (ActivityStack.getInstance().getSize() == 0) {
            if (isNetWorkEnable) {
                boolean isPrivacyAgreed = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
                x_2.c("isNew isAgree = ", "PrivacyUtils", isPrivacyAgreed);
                if (!isPrivacyAgreed && LoginHelper.getInstance().isLoginNeeded()) {

                    // 是否同一天
                    long lastTime = preferences.getLong("com.vivo.space.spkey.IN_LOGON_SYNCHRONIZATION_TIME", 0);
                    if (DateUtils2.isSameDayAsNow(lastTime)) {
                        // for 自查未读消息数
                        PushSupplyProcessor.checkUnshowMessage();
                    } else {
                        // 标记登录同步
                        preferences.putBoolean("com.vivo.space.spkey.IN_LANDING SYNCHRONIZATION", true);
                        // put 进入空间首页消息盒子标志为false
                        preferences.putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
                        LoginHelper.getInstance().loginInBackground2(AppUtils.getInstance().getContext());
                        // 记录同步时间
                        preferences.putLong("com.vivo.space.spkey.IN_LOGON_SYNCHRONIZATION_TIME", System.currentTimeMillis());
                    }
                } else {
                    // for 自查未读消息数
                    PushSupplyProcessor.checkUnshowMessage();
                }
            } else {
                // for 自查未读消息数
                PushSupplyProcessor.checkUnshowMessage();
            }
        } else {
            // With activities open, both sync flags are cleared so neither stays set from an
            // earlier background run.
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_LANDING SYNCHRONIZATION", false);
            preferences.putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);

        }
        boolean ewaRemindSwitch;
        // The remind switch is on once the register remind phase reaches 4 or the device is
        // registered.
        if (BranotroPreferences.getInstance().getInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", 0) >= 4 ||
                ew.isRegistered()) {
            ewaRemindSwitch = true;
        } else {
            ewaRemindSwitch = false;
        }
        // An upgrade check needs network, a non-null Wi-Fi networkInfo, the remind switch and an
        // allowed hour; missing any one leaves canCheckUpgrade false.
        if (isNetWorkEnable && networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI &&
                ewaRemindSwitch && !ComponentCommonUtil.isInCannotRequestHour()) {
            canCheckUpgrade = true;
        }
        // Exactly one of the two follows: the 3001 message is sent and no kill is scheduled here,
        // or a kill is scheduled and no message is sent.
        if (canCheckUpgrade) {
            messageHandler.sendMessage(messageHandler.obtainMessage(3001));
        }
        x_2.c("canCheckUpgrade:", "SelfCheckingJobService", canCheckUpgrade);

        if (!canCheckUpgrade) {
            KillSelfHelper.getInstance().scheduleKill();
        }
        if (isNetWorkEnable) {
            DataCollector.reportPushData();
        }
        if (isNetWorkEnable) {
            RelatedPageManager.requestRelatedPageData();
        }
        LogUtils.debug("SelfCheckingJobService", "onStartJob() end return");
        // Every exit returns false, so the scheduler treats the job as finished at once while the
        // started services and threads carry on.
        return false;

    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        LogUtils.debug("SelfCheckingJobService", "onStopJob()");
        // Returning false asks the scheduler not to reschedule a stopped job.
        return false;
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the service. It handles only message 3001, which is sent from onStartJob.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {

                case 3001:
                    long lastRequestTime = SettingPreferences.getInstance().getLong("com.vivo.space.spkey.UPGRADE_LAST_TIME", 0);
                    // The default interval is 12 × 60 × 60 × 1000 = 43,200,000 ms. Example: with
                    // no stored upgrade time the default 0 makes the gap exceed it, so
                    // UpgradeService starts; a run 6 hours after the last upgrade instead
                    // schedules a kill.
                    long time = SettingPreferences.getInstance().getLong("com.vivo.space.spkey.UPGRADE_AUTO_SPACE_TIME", 12 * 60 * 60 * 1000);
                    if (System.currentTimeMillis() - lastRequestTime >= time) {
                        Intent intent = new Intent(SelfCheckingJobService.this, UpgradeService.class);
                        ServiceStarterHolder.getInstance().start(SelfCheckingJobService.this, intent, UpgradeService.class);
                    } else {
                        LogUtils.debug("SelfCheckingJobService", "the time space is not enough");
                        KillSelfHelper.getInstance().scheduleKill();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
