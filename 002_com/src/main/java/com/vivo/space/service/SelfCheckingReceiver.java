/*
 * Handles a broadcast by first passing a chain of early exits: null input, unsupported device, a
 * process already being killed, factory or CTS property set, net-entry or maintenance mode, an app
 * never launched, and early boot below API 23. It then works out connectivity and starts
 * BranotroRemiderService with a type code. On the system connectivity action it also refreshes
 * remote config, runs background sync or the unshown-message check, and queues an auto-upgrade
 * check on the instance Handler. onReceive stores mContext, which startEwService and the handler
 * read later. Several exits schedule a process kill through KillSelfHelper, while the full path
 * cancels a pending one with removeKillMessage.
 */
package com.vivo.space.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import c9.LandingSyncManager;

import com.vivo.ic.space.Wave;
import com.vivo.space.branotro.service.BranotroGetExtendsionService;
import com.vivo.space.branotro.service.BranotroRemiderService;
import com.vivo.space.branotro.utils.BranotroConfig;
import com.vivo.space.ewarranty.utils.BranotroPreferences;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.utils.DeviceUtils;
import com.vivo.space.utils.ProductDownloadManager;
import com.vivo.space.utils.upgrade.UpgradeService;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.sp.SettingPreferences;
import app.socket.ThreadPoolManager;
import he.TimeUtils;
import i9.MessageNotifier;
import ie.SystemPropertyUtils;
import app.lifecycle.KillSelfHelper;
import app.lifecycle.ActivityStack;
import nd.ConfigUrls;
import app.service3.ServiceStarterHolder;
import rf.ResultParser;
import u9.DeviceStatusChecker;
import ub.FilmNotifyManager;
import vd.HttpRequestTask;
import com.vivo.space.network.NetworkUtils;
import vd.RequestParamsBuilder;
import vd.ResponseCallback;
import w9.ReportHelper;
import xb.ConfigPrefs;

import java.util.HashMap;

/**
 * 自检广播，用于检测空间功能
 */
@SuppressWarnings("deprecation")
public class SelfCheckingReceiver extends BroadcastReceiver {
    /**
     * Context of the latest broadcast; set in onReceive before any service start, and read again
     * by startEwService and by the handler when the upgrade message arrives.
     */
    private Context mContext;
    /**
     * Epoch ms of the last checkUnshownMessage run that passed its throttle; static, so the
     * 5-second throttle is shared by every instance in the process, and 0 means it has not run
     * yet.
     */
    private static long mCheckUnShowMsgTime = 0;
    /**
     * what code of the auto-upgrade message; any queued copy is removed at the start of each full
     * pass before this pass decides whether to send a new one.
     */
    private static final int MESSAGE_AUTO_UPGRADE = 3001;
    
    @Override
    public final void onReceive(Context context, Intent intent) {

        // Null input ends the call with no kill scheduled, as do the unsupported, killing, factory
        // and CTS exits below.
        if (context == null || intent == null) {
            return;
        }
        if (!device.DeviceUtils.isSupported()) {
            return;
        }
        // 应用退出过程中，不需要处理广播
        if (KillSelfHelper.getInstance().isKilled()) {
            LogUtils.debug("SelfCheckingReceiver", "the process is killing");
            return;
        }

        // 出厂模式下不处理
        String facMode = SystemPropertyUtils.getProperty(
                "persist.sys.factory.mode", "no");
        // Only the exact value "yes" counts; an unset property reads as the default "no" and lets
        // the call continue.
        if ("yes".equals(facMode)) {
            LogUtils.debug("SelfCheckingReceiver", "the process is factory.mode");
            return;
        }

        // cts测试不需要联网
        String ctsMode = SystemPropertyUtils.getProperty(
                "persist.vivo.cts.adb.enable", "no");
        if ("yes".equals(ctsMode)) {
            LogUtils.debug("SelfCheckingReceiver", "the process is cts.mode");
            return;
        }

        // 检测是不是开机导航等情况不唤起
        if (SystemPropertyUtils.isNetEntryMode()) {
            LogUtils.debug("SelfCheckingReceiver", "the process is NetEntry.mode");
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }

        String action = intent.getAction();

        boolean isMaintenance = DeviceUtils.isMaintenanceMode();
        if (isMaintenance) {
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }

        // A product model containing 1730 gets the remind phase forced to 4, which keeps
        // isRemindDone true in the upgrade gate further down.
        if (SystemPropertyUtils.getProductModel().contains("1730")) {
            BranotroPreferences.getInstance().putInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", 4);
        }

        // API 23 or above gates the register-pending upgrade, the connected report, the config and
        // sync work, and skips the 300-second boot delay.
        boolean isMoreThan23 = Build.VERSION.SDK_INT >= 23;

        // ReceiverUpgradeTask runs on a pool thread and schedules its own kill when done, apart
        // from whatever this method goes on to do.
        if (isMoreThan23 && BranotroConfig.getInstance().isRegisterPending()) {
            ThreadPoolManager.getInstance().execute(new ReceiverUpgradeTask());
        }
        ReportHelper.recordLaunch();
        
        mContext = context;
        boolean isConnected = false;
        NetworkInfo info = null;
        // Reading the extra may throw; the failure is logged, info stays null and connectivity
        // falls back to NetworkUtils.
        try {
            info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SelfCheckingReceiver", "Intent.getDataExtra", e);
        }

        // With info present its isConnected decides; without it any network counts, but a null
        // info still fails the later TYPE_WIFI checks, so product refresh and auto-upgrade need
        // the extra.
        if (info != null) {
            isConnected = info.isConnected();
        } else {
            if (!NetworkUtils.isNoNetwork(mContext)) {
                isConnected = true;
            }
        }
        // Type 1 registration starts before the launched and boot checks, so it also runs on
        // passes that end in a kill right after.
        if (isConnected && BranotroConfig.getInstance().needRegister()) {
            LogUtils.info("SelfCheckingReceiver", "startEWService and type = TYPE_REGISTER");
            startEwService(1);
        }
        
        // Until the launched flag is set (unset reads false), nothing below runs and a kill is
        // scheduled.
        if (!SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_LAUNCHED_SPACE", false)) {
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }
        // 低版本系统开机300秒内不处理
        if (!isMoreThan23 && (SystemClock.elapsedRealtime() <= 300000)) {
            KillSelfHelper.getInstance().scheduleKill();
            return;
        }

        // Past every gate: a pending kill message is cancelled, then any queued upgrade message
        // from an earlier pass is dropped.
        KillSelfHelper.getInstance().removeKillMessage();

        handler.removeMessages(MESSAGE_AUTO_UPGRADE);
        LogUtils.debug("SelfCheckingReceiver", "action = " + action);
        mContext = context;

        if (isConnected && isMoreThan23) {
            ReportHelper.getInstance().reportConnected();

        }

        BranotroConfig mBranotroConfig = BranotroConfig.getInstance();

        // Screen-protection broadcasts only start type 2 when connected and needed, then return;
        // they skip the reminder, the connectivity branch and the kill scheduling at its end.
        if ("com.vivo.space.action.SCREEN_PROTECTION_TIP".equals(action)) {
            // protection广播只在有网时才做一下事务
            if (isConnected) {

                if (mBranotroConfig.needScreenProtection()) {
                    startEwService(2);
                }
            }
            return;
        } else {
            // Every other action starts type 3 when connected and a reminder is needed, then
            // continues.
            if (isConnected) {
                if (mBranotroConfig.needReminder()) {
                    startEwService(3);
                }
            }
        }

        SettingPreferences spKeyStore = SettingPreferences.getInstance();

        // Only the system connectivity action reaches config, sync and upgrade work; other actions
        // end after the reminder step with no kill scheduled.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            androidx.room.o.b("action is ", action, "SelfCheckingReceiver");
            if (isConnected && isMoreThan23) {
                // 检查配置
                long lastRequestConfigTime = spKeyStore
                        .getLong("com.vivo.space.spkey.ALL_CONFIG_LAST_REQUEST_TIME_BG", 0);
                long nowRequestConfigTime = System.currentTimeMillis();
                if (isConnected
                        && (nowRequestConfigTime - lastRequestConfigTime) > 108000000L
                        && !DeviceStatusChecker.isBusy()) {
                    // Only with no activity on the stack; the timestamp is written before the
                    // request is sent, so even a failed request waits the full 30 hours before the
                    // next try.
                    if (ActivityStack.getInstance().getSize() == 0) {
                        spKeyStore.putLong("com.vivo.space.spkey.ALL_CONFIG_LAST_REQUEST_TIME_BG",
                                System.currentTimeMillis());
                        FilmNotifyManager.getInstance().resetNotificationStatus();
                        // Kill is disabled here, before the asynchronous config request is sent.
                        KillSelfHelper.getInstance().setKillEnabled(false);
                        ReportHelper.getInstance().getCommonParamsMap();
                        HashMap<String, String> paramsMap = RequestParamsBuilder.buildParams(BaseApplication.getAppContext());
                        String url = RequestParamsBuilder.buildUrl(ConfigUrls.CONFIG_URL, paramsMap);

                        ReportHelper.getInstance().getCommonParamsMap();
                        // sign is computed by Wave over the whole URL built so far and appended
                        // last, so a parameter added after this line would not be part of what it
                        // covers.
                        url = url
                                + "&"
                                + "sign"
                                + "="
                                + Wave.getValueForGetRequest(BaseApplication.getAppContext(),
                                url);

                        // The response goes through ResultParser and is handed to
                        // ResponseCallback.
                        HttpRequestTask task = new HttpRequestTask(androidx.compose.foundation.layout.a_2.b(),
                                null,
                                new ResultParser(),
                                url, null);
                        task.setCallback(new ResponseCallback());
                        task.execute();
                    }
                }
                // When the switch is 1, this runs on every connected API 23+ pass regardless of
                // the 30-hour gate; the status is cleared first, then the notification is shown.
                if (ConfigPrefs.getInstance().getInt("com.vivo.space.spkey.FILM_NOTIFY_SWITCH", 0) == 1) {
                    FilmNotifyManager.getInstance().setNotificationStatus(false);
                    FilmNotifyManager.getInstance().showNotification();
                }
            }
            // Needs the broadcast's NetworkInfo; the NetworkUtils fallback never counts as Wi-Fi.
            if (isConnected && info != null && (info.getType() == ConnectivityManager.TYPE_WIFI)) {
                ProductDownloadManager.getInstance().refresh();
            }
            if (isConnected && BranotroConfig.getInstance().needExtension()) {
                Intent i = new Intent(mContext, BranotroGetExtendsionService.class);
                ServiceStarterHolder.getInstance().start(mContext, i, BranotroGetExtendsionService.class);
            }

            // Background sync runs only when no activity is open on API 23+; otherwise both
            // sync flags are cleared.
            if (ActivityStack.getInstance().getSize() == 0 && isMoreThan23) {
                // 应用在后台且网络连通时，需要后台进行同步
                if ((isConnected && !spKeyStore.getBoolean("com.vivo.space.spkey.USE_NET_DIALOG_TIPS", false))
                        && (LandingSyncManager.getInstance().needSync() && !LandingSyncManager.isSyncing())) {

                    // A last sync time within a day skips the sync and runs only the throttled
                    // unshown-message check.
                    boolean isWithinOneDay = TimeUtils.isWithinDay(spKeyStore
                            .getLong("com.vivo.space.spkey.IN_LOGON_SYNCHRONIZATION_TIME", 0));
                    if (!isWithinOneDay) {
                        // The landing flag is raised and the checking flag cleared before
                        // startSync, and the sync time is stored after it.
                        spKeyStore.putBoolean("com.vivo.space.spkey.IN_LANDING SYNCHRONIZATION", true);
                        spKeyStore.putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
                        LandingSyncManager.getInstance().startSync(BaseApplication.getAppContext());
                        spKeyStore.putLong("com.vivo.space.spkey.IN_LOGON_SYNCHRONIZATION_TIME",
                                System.currentTimeMillis());
                    } else {
                        checkUnshownMessage();
                    }

                } else {
                    // Also reached when offline, when USE_NET_DIALOG_TIPS is set, when no sync is
                    // needed, or when one is already running.
                    checkUnshownMessage();
                }
            } else {
                // With an activity open or below API 23, both sync flags are cleared and no sync
                // or message check runs.
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_LANDING SYNCHRONIZATION", false);
                spKeyStore.putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
            }

            boolean canCheckUpdate;
            int registerRemindPhase = BranotroPreferences.getInstance()
                    .getInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", 0);
            // The remind counts as done when the phase is 4 or more, or when BranotroConfig
            // reports it done.
            boolean isRemindDone = true;
            // Example: phase 2 with isRemindDone false gives false and blocks auto-upgrade; phase
            // 4, or phase 2 with isRemindDone true, leaves it true.
            if (registerRemindPhase < 4
                    && !(BranotroConfig.getInstance().isRemindDone())) {
                isRemindDone = false;
            }
            // Auto-upgrade needs a connected Wi-Fi NetworkInfo from the extra, a finished remind,
            // and a device DeviceStatusChecker does not report busy.
            canCheckUpdate = isConnected && info != null
                    && info.getType() == ConnectivityManager.TYPE_WIFI && isRemindDone
                    && !DeviceStatusChecker.isBusy();
            if (canCheckUpdate) {
                // The interval check in handleMessage decides later whether UpgradeService
                // actually starts.
                Message message = handler.obtainMessage(MESSAGE_AUTO_UPGRADE);
                handler.sendMessage(message);
            }
            androidx.activity.result.c.b("canCheckUpgrade:", canCheckUpdate, "SelfCheckingReceiver");
            // Without an upgrade check the process is scheduled for kill; with one, the handler
            // decides.
            if (!canCheckUpdate) {
                KillSelfHelper.getInstance().scheduleKill();
            }

        }
    }

    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that constructs this receiver.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            if (message.what == MESSAGE_AUTO_UPGRADE) {
                long curTime = System.currentTimeMillis();
                long lastUpdateTime = SettingPreferences.getInstance().getLong("com.vivo.space.spkey.UPGRADE_LAST_TIME", 0);
                // The interval defaults to 43,200,000 ms (12 hours) and the last time to 0;
                // example: last 1,000,000 and now 50,000,000 differ by 49,000,000, enough to start
                // UpgradeService.
                long nextUpdateTime = SettingPreferences.getInstance().getLong("com.vivo.space.spkey.UPGRADE_AUTO_SPACE_TIME", 43200000L);
                // A null mContext or too short a gap falls through to scheduling a kill.
                if (mContext != null
                        && curTime - lastUpdateTime >= nextUpdateTime) {
                    Intent intent = new Intent(mContext, UpgradeService.class);
                    ServiceStarterHolder.getInstance().start(mContext, intent, UpgradeService.class);
                    return;
                }
                LogUtils.debug("SelfCheckingReceiver", "the time space is not enough");
                KillSelfHelper.getInstance().scheduleKill();
            }
        }
    };

    /**
     * Starts BranotroRemiderService with the code in EW_SERVICE_TYPE; callers pass 1 for
     * registration, 2 from the screen-protection branch and 3 for the reminder, and need mContext
     * set by onReceive first.
     */
    private void startEwService(int startType) {
        LogUtils.debug("SelfCheckingReceiver", "startEWService");
        Intent intent = new Intent(mContext, BranotroRemiderService.class);
        intent.putExtra("com.vivo.space.ikey.EW_SERVICE_TYPE", startType);
        ServiceStarterHolder.getInstance().start(mContext, intent, BranotroRemiderService.class);
    }

    private static void checkUnshownMessage() {
        final long curTime = System.currentTimeMillis();
        // Runs when never run before or at least 5,000 ms apart; abs also lets a clock moved back
        // by 5 s or more through. Example: last 10,000 and now 13,000 differ by 3,000, so the call
        // only logs.
        if (mCheckUnShowMsgTime == 0
                || Math.abs(mCheckUnShowMsgTime - curTime) >= 5000) {
            mCheckUnShowMsgTime = System.currentTimeMillis();
            // The landing flag is cleared on every run that passes the throttle.
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_LANDING SYNCHRONIZATION", false);
            boolean isSyncing = LandingSyncManager.getInstance().isSyncing();
            // While syncing, the checking flag is set and MessageNotifier is queried on a pool
            // thread; otherwise the checking flag is cleared.
            if (isSyncing) {
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", true);
                ThreadPoolManager.execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.warn("SelfCheckingReceiver",
                                        "checkUnshowMessage queryMessageToNotify");
                                MessageNotifier.getInstance().queryMessageToNotify();
                            }
                        }
                );
            } else {
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
            }
        } else {
            LogUtils.debug("SelfCheckingReceiver", "mCheckUnShowMsgTime < INTERVAL_TIME");
        }
    }
}
