/*
 * Holds the point SDK's shared state as one process-wide instance and routes work between the main
 * thread and one background thread. init stores the context and app credentials, then posts
 * PointSdkInitTask to a lazily started HandlerThread. The notify config held by AccountManager
 * supplies display texts, timing values and snackbar mute limits, and each getter falls back to a
 * resource string or a fixed number when a config level is missing. Snackbar mute state lives in
 * one volatile record: isSnackbarMuted loads, checks or rebuilds it, and recordSnackbarMuteCounter
 * updates it and saves it on the work thread. Listener sets are concurrent maps, handed out as
 * snapshot copies.
 */
package account;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.analytics.VivoDataReport;
import com.vivo.pointsdk.R;
import com.vivo.pointsdk.bean.ActionConfigBean;
import com.vivo.pointsdk.bean.NotifyConfigBean;
import com.vivo.pointsdk.bean.SnackbarMuteRecord;
import com.vivo.pointsdk.core.report.ActionReporter;
import com.vivo.pointsdk.core.report.ReportCache;
import com.vivo.pointsdk.listener.NetworkStateListener;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.lifecycle2.ActivityCallback;
import app.lifecycle2.ActivityLifecycleTracker;
import callback.BaseChainHandler;
import callback.BlurCallback;
import app.lifecycle2.Callback2;
import callback.TaskCallback;
import callback.CountdownTimerTask;
import app.lifecycle2.SnackbarEventListener;
import app.lifecycle2.SnackbarStateListener;
import app.config2.ActionConfigManager;
import app.config2.NotifyConfigManager;
import session.AccountManager;
import app.realname.SignFlags;
import point.sdk.CommUtils;
import point.sdk.ConfigPrefs;
import point.sdk.DeviceUtils;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

public final class PointManager {
    /**
     * The four listener maps serve as sets: every put stores the value 1, and only whether put or
     * remove returns non-null matters, which is how a duplicate registration or the removal of an
     * unknown listener is detected.
     */
    private final ConcurrentHashMap<BlurCallback, Integer> pointConfigListeners = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<TaskCallback, Integer> pointTaskListeners = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<SnackbarEventListener, Integer> pointUiListeners = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Callback2, Integer> userTokenListeners = new ConcurrentHashMap<>();
    final ActivityLifecycleTracker callbackRegistry = new ActivityLifecycleTracker();
    final NetworkStateListener networkStateListener = new NetworkStateListener();
    /**
     * Starts true and changes only through setSdkEnabled; nothing else in this class reads it
     * apart from isSdkEnabled.
     */
    private volatile boolean sdkEnabled = true;
    /**
     * Holds the enableLog argument given to init; isNotifyEnabled reports it.
     */
    private volatile boolean notifyEnabled = false;
    private final SnackbarStateListener defaultUiListener = new SnackbarStateListener();
    /**
     * Null until isSnackbarMuted restores it from preferences or resetSnackbarMuteCache builds a
     * new one; a reset swaps in a new object rather than clearing the old one, and volatile lets
     * the swap made on the work thread show on other threads.
     */
    private volatile SnackbarMuteRecord snackbarMuteRecord = null;

    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first call to getWorkHandler; volatile so a handler published by one thread
     * is seen by others.
     */
    private volatile Handler workHandler;
    private HandlerThread workThread;

    private AccountManager accountManager = new AccountManager();
    ActionConfigManager reportConfig;
    NotifyConfigManager eventStore;
    private ActivityCallback pageJumpCallback;
    /**
     * reportCache is an ActionReporter built over this same ReportCache, so getReportDispatcher
     * returns the ReportCache and getReportCache the ActionReporter that wraps it.
     */
    private final ReportCache reportDispatcher = new ReportCache();
    private final ActionReporter reportCache = new ActionReporter(reportDispatcher);

    /**
     * Package-private, so code outside this package reaches the object only through getInstance.
     */
    PointManager() {}

    /**
     * Compares calendar days rather than elapsed time: both dates have hours, minutes and seconds
     * zeroed in local time (milliseconds are kept), and the difference is rounded to whole days,
     * so leftover milliseconds or a 23- or 25-hour day still count as one day. Example: last
     * update at 23:50 yesterday and now 00:10 gives a difference of 1, so days 1 passes after only
     * twenty minutes. Math.abs also counts a last timestamp in the future as passed.
     */
    private static boolean isDaysPassed(int days, long lastTimestamp) {
        Date dateLast = new Date(lastTimestamp);
        Date dateNow = new Date();

        dateLast.setHours(0);
        dateLast.setMinutes(0);
        dateLast.setSeconds(0);
        dateNow.setHours(0);
        dateNow.setMinutes(0);
        dateNow.setSeconds(0);

        long diff = dateNow.getTime() - dateLast.getTime();
        // 相差天数
        int diffDays = (int) Math.round(diff / (double) (1000 * 60 * 60 * 24));
        return Math.abs(diffDays) >= days;
    }

    /**
     * Starts the point_sdk_config HandlerThread on the first call and reuses it afterwards, so
     * every task posted through postToWorkThread or postToWorkThreadDelayed runs on that one
     * thread, one at a time.
     */
    private Handler getWorkHandler() {
        if (workHandler != null) {
            return workHandler;
        }
        if (workHandler == null) {
            workThread = new HandlerThread("point_sdk_config");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
        return workHandler;
    }

    /**
     * Returns the first toast entry whose notify type equals notifyType and whose notify pattern
     * equals the current display mode, 1 in night mode and 0 otherwise. It returns null when the
     * notify config, its data or its toast list is missing, or when no entry matches. Example: in
     * night mode findToast(3) skips a type-3 entry with pattern 0 and returns the next type-3
     * entry with pattern 1.
     */
    public final NotifyConfigBean.Toasts findToast(int notifyType) {
        int currentPattern = CommUtils.isNightMode() ? 1 : 0;
        AccountManager manager = this.accountManager;
        boolean NULL1 = manager.getNotifyConfig() == null;

        NotifyConfigBean notifyConfig;
        if (!NULL1) {
            notifyConfig = manager.getNotifyConfig();
            boolean NULL2 = notifyConfig.getData() == null;

            if (!NULL2) {
                notifyConfig = manager.getNotifyConfig();
                List<NotifyConfigBean.Toasts> toastsConfigs = notifyConfig.getData().getToasts();
                NULL2 = toastsConfigs == null;

                if (!NULL2) {
                    notifyConfig = manager.getNotifyConfig();
                    toastsConfigs = notifyConfig.getData().getToasts();

                    for (NotifyConfigBean.Toasts config : toastsConfigs) {
                        int configType = config.getNotifyType();
                        boolean notifyTypeMatch = configType == notifyType;

                        if (notifyTypeMatch) {
                            configType = config.getNotifyPattern();
                            boolean patternMatch = configType == currentPattern;

                            if (patternMatch) {
                                return config;
                            }
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the in-memory mute record with a new one stamped with the current time and open id,
     * so counting starts again. eraseCache also blanks the copy saved in preferences. The new
     * record takes the live business config as its mute config only when the whole notify config
     * chain is present; otherwise it has none, and the next isSnackbarMuted call that finds
     * business config builds another record.
     */
    private void resetSnackbarMuteCache(boolean eraseCache) {
        LogUtils.debug("PointManager", "do reset point snackbar mute cache. isResetSpCache: " + eraseCache);

        // resetSnackbarMuteRecord passes true. The resets inside isSnackbarMuted pass false and
        // leave the saved copy, which the next save in recordSnackbarMuteCounter overwrites.
        if (eraseCache) {
            var context = this.context;
            ConfigPrefs.setMuteSnackbarCache(context, "");
        }

        var record = this.snackbarMuteRecord;
        long updateTimestamp = System.currentTimeMillis();
        var accountData = this.accountManager;
        String openId = accountData.getOpenId();
        record = new SnackbarMuteRecord(updateTimestamp, openId);
        this.snackbarMuteRecord = record;
        var accMgr = this.accountManager;
        boolean NULL1 = accMgr.getNotifyConfig() == null;

        if (!NULL1) {
            var accMgr2 = this.accountManager;
            var data = accMgr2.getNotifyConfig().getData();
            boolean NULL3 = data == null;

            if (!NULL3) {
                var accMgr2_1 = this.accountManager;
                var data2 = accMgr2_1.getNotifyConfig().getData();
                var business = data2.getBusiness();
                boolean NULL4 = business == null;

                if (!NULL4) {
                    var accMgr2_2 = this.accountManager;
                    var data2_1 = accMgr2_2.getNotifyConfig().getData();
                    var business2 = data2_1.getBusiness();
                    var muteRecord = this.snackbarMuteRecord;
                    // The business section stored here is what isSnackbarMuted later compares with
                    // the live business config to notice that the mute settings changed.
                    muteRecord.setMuteConfig(business2);
                    return;
                }
            }
        }
        LogUtils.warn("PointManager", "notify config check null. config not loaded. skip reset mute config.");
    }

    /**
     * The JVM initializes InstanceHolder once, on first access, so every caller gets the same
     * object.
     */
    public static PointManager getInstance() {
        return InstanceHolder.instance;
    }

    public final ReportCache getReportDispatcher() {
        return reportDispatcher;
    }

    /**
     * Reads the action refresh interval in minutes from the sdk section of the notify config.
     * Values below 10 become 11, other values pass through, and a missing config, data or sdk
     * section gives 30. Example: 5 gives 11, 10 gives 10 and 45 gives 45.
     */
    public static int getActionRefreshIntervalMin2() {
        AccountManager accountManager = InstanceHolder.instance.accountManager;
        boolean NULL2 = accountManager.getNotifyConfig() == null;

        if (!NULL2) {
            var accountManager2 = InstanceHolder.instance.accountManager;
            var NULL4 = accountManager2.getNotifyConfig().getData() == null;

            if (!NULL4) {
                var accountManager3 = InstanceHolder.instance.accountManager;
                var NULL5 = accountManager3.getNotifyConfig().getData().getSdk() == null;

                if (!NULL5) {
                    var accountRoot = InstanceHolder.instance.accountManager;
                    var node1 = accountRoot.getNotifyConfig();
                    var node2 = node1.getData();
                    var node3 = node2.getSdk();
                    int refreshInterval = node3.getActionRefreshIntervalMin();
                    return refreshInterval < 10 ? 11 : refreshInterval;
                }
            }
        }
        return 30;
    }

    /**
     * Uses the risk-user text from the notify config when it is non-empty, otherwise the bundled
     * default string, and returns an empty string when init has not yet stored a context.
     */
    public final String getRiskUserFailedMessage() {
        var manager = this.accountManager;
        boolean NULL = manager.getNotifyConfig() == null;
        if (!NULL) {
            var data = manager.getNotifyConfig().getData();
            NULL = data == null;
            if (!NULL) {
                String riskUserFailedText = data.getRiskUserFailedText();
                boolean EMPTY = TextUtils.isEmpty(riskUserFailedText);
                if (!EMPTY) {
                    return riskUserFailedText;
                }
            }
        }

        var ctx = this.context;
        NULL = ctx == null;

        if (NULL) {
            return "";
        }
        return ctx.getResources().getString(R.string.pointsdk_default_account_exception_msg);
    }

    /**
     * Uses the content of the toast that findToast matches when it is non-empty, then the default
     * receive-exception resource, then an empty string before init.
     */
    public final String getToastContent(int toastType) {
        NotifyConfigBean.Toasts matchedToast = this.findToast(toastType);
        boolean NULL1 = matchedToast == null;

        if (!NULL1) {
            String content = matchedToast.getNotifyContent();
            boolean EMPTY1 = TextUtils.isEmpty(content);

            if (!EMPTY1) {
                content = matchedToast.getNotifyContent();
                return content;
            }
        }

        var ctx = this.context;
        NULL1 = ctx == null;

        if (NULL1) {
            return "";
        }
        return ctx.getResources().getString(R.string.pointsdk_default_receive_exception_msg);
    }

    /**
     * Converts the configured UI config validity from minutes to milliseconds. 60 or less gives
     * 3,600,000, more than 10080 gives 86,400,000, values in between are multiplied out, and a
     * missing config, data or sdk section gives 86,400,000. Example: 120 minutes gives 120 * 60 *
     * 1000 = 7,200,000. Because of the upper bound, the int product uiPeriodMin * 60 is at most
     * 604,800 before the * 1000L step widens it to long.
     */
    public final long getUiConfigValidPeriod() {
        var manager = this.accountManager;
        boolean NULL1 = manager.getNotifyConfig() == null;
        if (!NULL1) {
            manager = this.accountManager;
            var data = manager.getNotifyConfig().getData();
            if (data != null) {
                manager = this.accountManager;
                var sdkInfo = manager.getNotifyConfig().getData().getSdk();
                if (sdkInfo != null) {
                    manager = this.accountManager;
                    int period = manager.getNotifyConfig().getData().getSdk().getUiConfigValidPeriodMin();
                    if (period <= 60) {
                        return 3600000;
                    }
                    manager = this.accountManager;
                    int longPeriod = manager.getNotifyConfig().getData().getSdk().getUiConfigValidPeriodMin();
                    if (longPeriod > 10080) {
                        return 86400000;
                    }
                    manager = this.accountManager;
                    int uiPeriodMin = manager.getNotifyConfig().getData().getSdk().getUiConfigValidPeriodMin();
                    return uiPeriodMin * 60 * 1000L;
                }
            }
        }
        return 86400000;
    }

    /**
     * Returns the configured aggregation delay in milliseconds. Both 0 and a missing config level
     * give 5000, and any other value, negative ones included, passes through unchanged.
     */
    public static int getAggRequestDelayMs2() {
        AccountManager mgr = InstanceHolder.instance.accountManager;
        boolean NULL2 = mgr.getNotifyConfig() == null;
        if (!NULL2) {
            AccountManager mgr2 = InstanceHolder.instance.accountManager;
            var notify = mgr2.getNotifyConfig();
            var data = notify.getData();
            var NULL4 = data == null;
            if (!NULL4) {
                AccountManager mgr3 = InstanceHolder.instance.accountManager;
                var notify2 = mgr3.getNotifyConfig();
                var data2 = notify2.getData();
                var sdk = data2.getSdk();
                var NULL5 = sdk == null;
                if (!NULL5) {
                    AccountManager mgr4 = InstanceHolder.instance.accountManager;
                    var notify3 = mgr4.getNotifyConfig();
                    var data3 = notify3.getData();
                    var sdk2 = data3.getSdk();
                    int delay = sdk2.getAggRequestDelayMs();
                    if (delay == 0) {
                        delay = 5000;
                    }
                    return delay;
                }
            }
        }
        return 5000;
    }

    /**
     * Uses the same fallback order as getRiskUserFailedMessage, for the user-token-expired text.
     */
    public final String getUserTokenExpiredMessage() {
        boolean EMPTY = false;

        var manager = this.accountManager;
        boolean NULL = manager.getNotifyConfig() == null;
        if (!NULL) {
            AccountManager accountManager = this.accountManager;
            var data = accountManager.getNotifyConfig().getData();

            NULL = data == null;
            if (!NULL) {
                accountManager = this.accountManager;
                data = accountManager.getNotifyConfig().getData();
                String expiredTxt = data.getUserTokenExpiredText();

                EMPTY = TextUtils.isEmpty(expiredTxt);

                if (!EMPTY) {
                    accountManager = this.accountManager;
                    var config = accountManager.getNotifyConfig();
                    var configData = config.getData();
                    return configData.getUserTokenExpiredText();
                }
            }
        }

        var ctx = this.context;
        NULL = ctx == null;

        if (NULL) {
            return "";
        }
        return ctx.getResources().getString(R.string.pointsdk_default_user_token_expired_msg);
    }

    /**
     * Keeps value only when it lies in 1..max and returns fallback otherwise. Example: (0, 50, 0)
     * and (60, 50, 0) both give 0, and (7, 365, 1) gives 7. isSnackbarMuted passes fallback 0 for
     * counts, where 0 switches that mute rule off, and fallback 1 for day spans.
     */
    private static int clampOrDefault(int value, int max, int fallback) {
        int result;

        if (value < 1) {

            result = fallback;

            return result;
        }

        if (value > max) {
            result = fallback;

            return result;
        }

        return value;
    }

    /**
     * The context and credentials are stored on the calling thread before PointSdkInitTask is
     * posted, so the task finds them when it runs on the work thread. The default UI listener is
     * registered before anything else, so it is in the UI listener set from the start.
     */
    public final void init(
        Context context,
        String clientId,
        String clientKey,
        String channelId,
        boolean enableLog
    ) {
        this.context = context;
        this.notifyEnabled = enableLog;
        this.addPointUiListener(this.defaultUiListener);
        this.accountManager.setAppSecret(clientKey);
        this.accountManager.setChannel(channelId);
        this.accountManager.setAppId(clientId);
        this.postToWorkThread(new PointSdkInitTask(this));
    }

    public final boolean isNotifyEnabled() {
        return this.notifyEnabled;
    }

    /**
     * Returns true while the notify config, its data or its sdk section is not loaded.
     */
    public static boolean isSubThreadSnackbarInit() {
        NotifyConfigBean notifyConfig = InstanceHolder.instance.accountManager.getNotifyConfig();
        boolean subThreadInit = true;
        if (notifyConfig != null
                && InstanceHolder.instance.accountManager.getNotifyConfig().getData() != null
                && InstanceHolder.instance.accountManager.getNotifyConfig().getData().getSdk() != null) {
            int subThreadSnackbarInit = InstanceHolder.instance.accountManager.getNotifyConfig().getData().getSdk().getSubThreadSnackbarInit();
            // only an explicit 0 turns sub-thread init off
            if (subThreadSnackbarInit >= 0 && subThreadSnackbarInit == 0) {
                subThreadInit = false;
            }
        }
        return subThreadInit;
    }

    /**
     * Returns false when no user is logged in, when snackbar mute is off for the account, or when
     * no business config is loaded. Otherwise it makes sure snackbarMuteRecord is present and
     * still valid. It rebuilds the record when it is missing, when the settings or the user
     * changed, or when a reached mute has lasted its configured number of days. It then reports
     * muted when the close or the timeout counter has reached its live limit.
     */
    public final boolean isSnackbarMuted() {
        boolean muted = false;
        var accountManager = this.accountManager;
        boolean NULL2 = accountManager.isLoggedIn();
        if (NULL2 == false) {
            LogUtils.debug("PointManager", "point sdk is not active or no user login. skip judge if mute point snackbar. return as not muted.");
            return false;
        }
        var accountManager_muted = this.accountManager;
        boolean snackbarMuteEnabled = accountManager_muted.isSnackbarMuteEnabled();
        if (snackbarMuteEnabled == false) {
            LogUtils.debug("PointManager", "skip judge if mute snackbar, snackbar mute config off.");
            return false;
        }

        var accountMuteConfig = this.accountManager.getNotifyConfig();
        if (accountMuteConfig != null
                && this.accountManager.getNotifyConfig().getData() != null
                && this.accountManager.getNotifyConfig().getData().getBusiness() != null) {
            var muteBusiness = this.accountManager.getNotifyConfig().getData().getBusiness();
            // These live limits drive the final decision; a count outside 1..50 becomes 0, which
            // switches that rule off.
            int muteCloseCount = clampOrDefault(muteBusiness.getSnackbarMuteCountByClose(), 50, 0);
            int muteTimeoutCount = clampOrDefault(muteBusiness.getSnackbarMuteCountByTimeout(), 50, 0);

            // Restores the record last saved by recordSnackbarMuteCounter, but only while the
            // field is still null. Any failure is logged, and the branch below builds a new record
            // whenever no usable record or mute config results.
            if (this.snackbarMuteRecord == null) {
                try {
                    var ctx = this.context;
                    String cachedPayload = ConfigPrefs.getMuteSnackbarCache(ctx);

                    Gson gson = new Gson();
                    this.snackbarMuteRecord = gson.fromJson(
                        cachedPayload,
                        SnackbarMuteRecord.class
                    );

                    var recPayload = this.snackbarMuteRecord;
                    String recOpenId = recPayload.getOpenId();

                    recPayload.setOpenId(recOpenId);
                } catch (Exception configLoadError) {
                    LogUtils.errorWithException("PointManager", "load snackbar mute record from SP failed.", configLoadError);
                }
            }

            if (this.snackbarMuteRecord != null && this.snackbarMuteRecord.getMuteConfig() != null) {
                var nowBusiness = this.accountManager.getNotifyConfig().getData().getBusiness();
                var recoveredMuteCfg = this.snackbarMuteRecord.getMuteConfig();

                if (nowBusiness != null) {
                    // A stored mute config that no longer equals the live business config, or a
                    // record that belongs to another open id, discards the counters, so new
                    // settings or a new user start from zero.
                    if (!nowBusiness.equals(recoveredMuteCfg)
                            || SignFlags.isDifferent(this.snackbarMuteRecord.getOpenId(), this.accountManager.getOpenId())) {
                        LogUtils.debug("PointManager", "user switched, reset snackbar mute cache.");
                        this.resetSnackbarMuteCache(false);
                    } else {
                        // Example: closeLimit 3 and closeDays 7, with a record holding 3 closes
                        // last updated eight days ago: the close mute has expired and the record
                        // is reset. At five days the record stays, and the user remains muted.
                        int closeLimit = clampOrDefault(recoveredMuteCfg.getSnackbarMuteCountByClose(), 50, 0);
                        int timeoutLimit = clampOrDefault(recoveredMuteCfg.getSnackbarMuteCountByTimeout(), 50, 0);
                        int closeDays = clampOrDefault(recoveredMuteCfg.getSnackbarMuteDaysByClose(), 365, 1);
                        int timeoutDays = clampOrDefault(recoveredMuteCfg.getSnackbarMuteDaysByTimeout(), 365, 1);

                        int currentCloseCount = this.snackbarMuteRecord.getCloseCounter();
                        if (closeLimit > 0 && currentCloseCount >= closeLimit
                                && PointManager.isDaysPassed(closeDays, this.snackbarMuteRecord.getUpdateTimestamp())) {
                            LogUtils.debug("PointManager", "snackbar mute by close expired, reset snackbar mute cache.");
                            this.resetSnackbarMuteCache(false);
                        } else {
                            int currentTimeoutCount = this.snackbarMuteRecord.getTimeoutCounter();
                            // The record is kept unless the timeout rule is on, its count is
                            // reached and its day span has passed.
                            if (timeoutLimit <= 0 || currentTimeoutCount < timeoutLimit
                                    || !PointManager.isDaysPassed(timeoutDays, this.snackbarMuteRecord.getUpdateTimestamp())) {
                                LogUtils.debug("PointManager", "doLoadSnackbarMuteRecord done.");
                            } else {
                                LogUtils.debug("PointManager", "snackbar mute by timeout expired, reset snackbar mute cache.");
                                this.resetSnackbarMuteCache(false);
                            }
                        }
                    }
                }
            } else {
                // No usable record or mute config: start a new record without touching
                // preferences.
                this.resetSnackbarMuteCache(false);
            }

            // A limit of 0 never mutes. Either enabled rule whose counter has reached its limit
            // makes the result true.
            var recCounterAlt = this.snackbarMuteRecord;
            int recCloseCount = recCounterAlt.getCloseCounter();
            boolean closeMutedAlt = muteCloseCount > 0 && recCloseCount >= muteCloseCount;

            var recTimeoutAlt = this.snackbarMuteRecord;
            int recTimeoutCount2 = recTimeoutAlt.getTimeoutCounter();

            if (closeMutedAlt || (muteTimeoutCount > 0 && recTimeoutCount2 >= muteTimeoutCount)) {
                muted = true;
            }

            var recFinal4 = this.snackbarMuteRecord;
            var resultData4 = String.valueOf(recFinal4);
            LogUtils.debug("PointManager", "is mute point snackbar result: " + muted + "; snackbar record: " + resultData4);
        }
        return muted;
    }

    public final boolean isSdkEnabled() {
        return this.sdkEnabled;
    }

    /**
     * Drops the event without logging when no user is logged in; trackEventWithParams drops it in
     * the same case but logs that it did.
     */
    public final void trackEvent(final String eventId) {

        var manager = this.accountManager;
        boolean NULL = manager.isLoggedIn();
        if (!NULL) {
            return;
        }
        ReportCache reportCache = this.reportDispatcher;
        reportCache.reportEvent(eventId);
    }

    public final void trackEventWithParams(String eventName, Map<String, String> eventParams) {
        boolean NULL;
        ReportCache dispatcher;

        NULL = this.accountManager.isLoggedIn();

        if (!NULL) {
            LogUtils.debug("PointManager", "point sdk is not active or no user login. do nothing.");
        } else {
            dispatcher = this.reportDispatcher;
            dispatcher.reportEventWithExtras(eventName, eventParams);
        }
    }

    /**
     * When the current open id is non-empty and differs from accountId, ignoring case, logout runs
     * first, so the previous user's report history and mute record are cleared. Logging in again
     * with the same id only calls loginUser.
     */
    public final void login(String accountId, String authToken) {
        AccountManager mgr = this.accountManager;
        String currentId = mgr.getOpenId();
        boolean NULL_ID = TextUtils.isEmpty(currentId);
        if (!NULL_ID) {
            boolean EQUAL_IDS = currentId.equalsIgnoreCase(accountId);
            if (!EQUAL_IDS) {
                LogUtils.warn("PointManager", "re-login user without calling logout. call logout automatically.");
                this.logout();
            }
            this.accountManager.loginUser(accountId, authToken);
        } else {
            this.accountManager.loginUser(accountId, authToken);
        }
    }

    /**
     * Clears the account and the report history at once. The mute record is cleared later on the
     * work thread, and that step is skipped before init because there is no context.
     */
    public final void logout() {
        this.accountManager.logout();
        this.reportDispatcher.resetHistory();
        this.resetSnackbarMuteRecord();
    }

    /**
     * Hands listener to the ActivityLifecycleTracker kept in callbackRegistry.
     */
    public final void registerCallback(BaseChainHandler listener) {
        ActivityLifecycleTracker tracker = this.callbackRegistry;
        if (tracker != null) {
            tracker.addListener(listener);
        }
    }

    /**
     * Hands callback to the shared NetworkStateListener.
     */
    public final void addNetworkStateCallback(CountdownTimerTask callback) {
        NetworkStateListener listener = this.networkStateListener;
        if (listener != null) {
            listener.addCallback(callback);
        }
    }

    /**
     * setPageJumpCallback ignores null, so this is the only way to drop the callback.
     */
    public final void removePageJumpCallback() {
        this.pageJumpCallback = null;
    }

    /**
     * Each of the four remove methods rejects null with a warning, and removing a listener that
     * was never added only logs a warning.
     */
    public final void removePointConfigListener(BlurCallback callback) {
        if (callback == null) {
            LogUtils.warn("PointManager", "remove pointConfigListener failed. check null.");
            return;
        }
        Integer val = this.pointConfigListeners.remove(callback);
        boolean NULL1 = val == null;
        if (NULL1) {
            LogUtils.warn("PointManager", "attempt to unregister a not registered pointConfigListener instance. please check usage.");
        }
    }

    public final void removePointTaskListener(TaskCallback callback) {
        if (callback == null) {
            LogUtils.warn("PointManager", "remove pointTaskCallback failed. check null.");
            return;
        }
        Integer val = this.pointTaskListeners.remove(callback);
        boolean NULL1 = val == null;
        if (NULL1) {
            LogUtils.warn("PointManager", "attempt to unregister a not registered pointTaskCallback instance. please check usage.");
        }
    }

    public final void removePointUiListener(SnackbarEventListener callback) {
        if (callback == null) {
            LogUtils.warn("PointManager", "remove pointUiCallback failed. check null.");
            return;
        }
        Integer val = this.pointUiListeners.remove(callback);
        boolean NULL1 = val == null;
        if (NULL1) {
            LogUtils.warn("PointManager", "attempt to unregister a not registered pointUiCallback instance. please check usage.");
        }
    }

    public final void removeUserTokenCallback(Callback2 callback) {
        if (callback == null) {
            LogUtils.warn("PointManager", "remove userTokenCallback failed. check null.");
            return;
        }
        Integer val = this.userTokenListeners.remove(callback);
        boolean NULL1 = val == null;
        if (NULL1) {
            LogUtils.warn("PointManager", "attempt to unregister a not registered userTokenCallback instance. please check usage.");
        }
    }

    /**
     * Does nothing before init. Otherwise the preference erase and the in-memory rebuild run on
     * the work thread, after any mute counter save already queued there.
     */
    public final void resetSnackbarMuteRecord() {
        var context = this.context;
        boolean NULL = context == null;

        if (NULL) {
            return;
        }
        var resetTask = new SafeRunnable2() {
            @Override
            public final void execute() {
                PointManager.this.resetSnackbarMuteCache(true);
            }
        };
        this.postToWorkThread(resetTask);
    }

    /**
     * Posts through a Handler on the main Looper, so the action runs on the UI thread, either next
     * in turn or after timeoutMs in the delayed form.
     */
    public final void postToMainThread(SafeRunnable2 action) {
        this.mainHandler.post(action);
    }

    public final void postToMainThreadDelayed(SafeRunnable2 persistTask, long timeoutMs) {
        this.mainHandler.postDelayed(persistTask, timeoutMs);
    }

    /**
     * The IdleTask is posted first so that its execute runs on the main thread. There
     * Looper.myQueue() is the main queue, so idleRunnable runs once, when that queue next has
     * nothing left to do.
     */
    public final void postToMainThreadIdle(SafeRunnable2 idleRunnable) {
        IdleTask idleTask = new IdleTask(idleRunnable);
        mainHandler.post(idleTask);
    }

    /**
     * Tasks posted here share the single background thread with init and the mute-record work, so
     * they run in the order they were posted.
     */
    public final void postToWorkThread(SafeRunnable2 task) {
        this.getWorkHandler().post(task);
    }

    public final void postToWorkThreadDelayed(SafeRunnable2 callback, long delayMs) {
        this.getWorkHandler().postDelayed(callback, delayMs);
    }

    /**
     * A null callback is ignored rather than clearing the current one. A second non-null callback
     * replaces the first and logs a warning.
     */
    public final void setPageJumpCallback(ActivityCallback callback) {
        if (callback != null) {
            ActivityCallback cb = this.pageJumpCallback;
            boolean Flag_1 = cb != null;
            if (Flag_1) {
                LogUtils.warn("PointManager", "repeatedly register pageJumpCallback without calling removePageJumpCallback interface. will override current instance.");
            }
            this.pageJumpCallback = callback;
        }
    }

    public final void setSdkEnabled(boolean enabled) {
        this.sdkEnabled = enabled;
    }

    /**
     * After registering, this calls notifyConfigListeners with the current action config, which
     * schedules onConfigChanged for every registered config listener, not only the new one. A
     * duplicate registration still triggers that callback before the warning.
     */
    public final void addPointConfigListener(BlurCallback callback) {
        if (callback == null) {
            LogUtils.warn("PointManager", "add pointConfigListener failed. check null.");
            return;
        }
        Integer val = this.pointConfigListeners.put(callback, 1);
        ActionConfigBean actionConfig = this.accountManager.getActionConfig();
        notifyConfigListeners(actionConfig);
        boolean NULL1 = val == null;
        if (NULL1 == false) {
            LogUtils.warn("PointManager", "repeatedly register same pointConfigListener instance. please check usage.");
        }
    }

    /**
     * Snapshots the config listeners before checking the config, so a listener added later is not
     * called for this refresh. A null config or null data logs a warning and calls no listener; so
     * does a true result from the check on the event settings list. Otherwise each event id is
     * mapped to its period, and the listeners are called on the main thread.
     */
    public static void notifyConfigListeners(ActionConfigBean config) {
        ConcurrentHashMap<BlurCallback,Integer> listeners = InstanceHolder.instance.pointConfigListeners;

        Set<BlurCallback> keySet = listeners.keySet();
        var listenersInfo = new HashSet<>(keySet);

        if (config == null) {
            LogUtils.warn("PointManager", "on config refresh called, check null, skip callback.");
            return;
        }

        if (config != null) {
            var data = config.getData();

            if (data == null) {
                LogUtils.warn("PointManager", "on config refresh called, check null, skip callback.");
                return;
            }

            if (data != null) {
                var data2 = config.getData();
                List<ActionConfigBean.EventSettings> eventSettings = data2.getEventSettings();

                boolean empty = com.drakeet.multitype.b_2.d(eventSettings);
                if (empty == true) {
                    return;
                }

                // A negative period is stored as 0, and a repeated event id keeps its last period.
                // The map is only logged, because onConfigChanged takes no arguments.
                var eventPeriod = new HashMap<String, Integer>();

                for (ActionConfigBean.EventSettings settings : eventSettings) {
                    int period = settings.getPeriod();
                    String eventId = settings.getEventId();

                    period = Math.max(period, 0);
                    eventPeriod.put(eventId, period);
                }

                InstanceHolder.instance.postToMainThread(new SafeRunnable2() {
                    @Override
                    public final void execute() {
                        LogUtils.debug("PointManager", "do point config callback. eventPeriod: " + String.valueOf(eventPeriod));
                        for (BlurCallback listener : (HashSet<BlurCallback>) listenersInfo) {
                            listener.onConfigChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing before login, before init or when snackbar mute is off. The counting runs on
     * the work thread, so it stays in order with any queued reset. negativeReason 1 counts a
     * close, 2 counts a timeout, and any other value only saves the record again.
     */
    public final void recordSnackbarMuteCounter(int negativeReason) {
        var accountManager = this.accountManager;
        boolean NULL2 = accountManager.isLoggedIn();
        if (NULL2 == false) {
            LogUtils.debug("PointManager", "point sdk is not active or no user login. skip add point snackbar mute count.");
            return;
        }
        var context = this.context;
        boolean NULL = context == null;

        if (NULL) {
            return;
        }
        var manager = this.accountManager;
        boolean snackbarMuteEnabled = manager.isSnackbarMuteEnabled();
        if (snackbarMuteEnabled == false) {
            LogUtils.debug("PointManager", "skip record snackbar mute counter, snackbar mute config off.");
            return;
        }

        this.postToWorkThread(new SafeRunnable2() {
            @Override
            public final void execute() {
                // Checking the mute first also loads or rebuilds snackbarMuteRecord. Once the user
                // is muted, further negative responses are not counted, so the update timestamp
                // stays at the last counted response and the day spans in isSnackbarMuted run from
                // that point.
                boolean muted = PointManager.this.isSnackbarMuted();


                if (muted != false) {
                    LogUtils.debug("PointManager", "snackbar & toast is already muted. ignore counting negative response.");
                } else {
                    if (negativeReason == 1) {
                        var record = snackbarMuteRecord;
                        record.addCloseCounter();
                        var updateRecord = snackbarMuteRecord;
                        long timestamp = System.currentTimeMillis();
                        updateRecord.setUpdateTimestamp(timestamp);
                    } else if (negativeReason == 2) {
                        var record = snackbarMuteRecord;
                        record.addTimeoutCounter();
                        var lastUpdate = snackbarMuteRecord;
                        long currentTimestamp = System.currentTimeMillis();
                        lastUpdate.setUpdateTimestamp(currentTimestamp);
                    }

                    // The whole record is written to preferences as JSON after each pass so the
                    // counts outlive a restart; isSnackbarMuted reads it back while the field is
                    // null.
                    try {
                        var gson = new Gson();
                        var serialized = gson.toJson(PointManager.this.snackbarMuteRecord);
                        var ctx = PointManager.this.context;
                        ConfigPrefs.setMuteSnackbarCache(ctx, serialized);
                        LogUtils.debug("PointManager", "record snackbar mute counter by reason: " + negativeReason);
                        var record = snackbarMuteRecord;
                        var txt = String.valueOf(record);
                        txt = "record snackbar mute record: " + txt;
                        LogUtils.debug("PointManager", txt);
                    } catch (Exception serializeError) {
                        LogUtils.errorWithException("PointManager", "save snackbar mute record into SP failed.", serializeError);
                    }
                }
            }
        });
    }

    /**
     * The add methods put the listener with value 1 and warn when put returns an earlier value,
     * which means the same instance was already registered.
     */
    public final void addPointTaskListener(TaskCallback callback) {
        if (callback == null) {
            LogUtils.warn("PointManager", "add pointTaskListener failed. check null.");
            return;
        }
        Integer val = this.pointTaskListeners.put(callback, 1);
        boolean NULL1 = val == null;
        if (NULL1 == false) {
            LogUtils.warn("PointManager", "repeatedly register same pointTaskListener instance. please check usage.");
        }
    }

    public final void addPointUiListener(SnackbarEventListener callback) {
        if (callback == null) {
            LogUtils.warn("PointManager", "add pointUiListener failed. check null.");
            return;
        }
        Integer val = this.pointUiListeners.put(callback, 1);
        boolean NULL1 = val == null;
        if (NULL1 == false) {
            LogUtils.warn("PointManager", "repeatedly register same pointUiListener instance. please check usage.");
        }
    }

    public final void addUserTokenCallback(Callback2 callback) {
        if (callback == null) {
            LogUtils.warn("PointManager", "add userTokenCallback failed. check null.");
            return;
        }
        Integer val = this.userTokenListeners.put(callback, 1);
        boolean NULL1 = val == null;
        if (NULL1 == false) {
            LogUtils.warn("PointManager", "repeatedly register same userTokenCallback instance. please check usage.");
        }
    }

    /** The signed-in user's account: open id and token for the point requests. */
    public final AccountManager getUserInfo() {
        return this.accountManager;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ActivityCallback getPageJumpCallback() {
        return this.pageJumpCallback;
    }

    /**
     * Returns the same AccountManager object as getUserInfo.
     */
    public final AccountManager getAccountManager() {
        return this.accountManager;
    }

    /**
     * Each listener getter returns a new HashSet copy of the keys, so callers can iterate it while
     * listeners are added or removed.
     */
    public final HashSet<TaskCallback> getPointTaskListeners() {
        ConcurrentHashMap<TaskCallback,Integer> listeners = this.pointTaskListeners;
        Set<TaskCallback> keySet = listeners.keySet();
        HashSet<TaskCallback> callbacks = new HashSet<>();
        callbacks.addAll(keySet);
        return callbacks;
    }

    public final HashSet getPointUiListeners() {
        ConcurrentHashMap<SnackbarEventListener,Integer> listeners = this.pointUiListeners;
        Set<SnackbarEventListener> keySet = listeners.keySet();
        HashSet<SnackbarEventListener> callbacks = new HashSet<>();
        callbacks.addAll(keySet);
        return callbacks;
    }

    public final HashSet getUserTokenListeners() {
        var tokenCallbacks = new HashSet();
        var tokenCache = this.userTokenListeners;
        Set keySet = tokenCache.keySet();
        tokenCallbacks.addAll(keySet);
        return tokenCallbacks;
    }

    public final ActionReporter getReportCache() {
        return this.reportCache;
    }

    /**
     * Runs the DeviceUtils init calls in a fixed order and builds a mask from the bits 1, 16, 32,
     * 8 and 2, each set only when its own TextUtils.isEmpty check is false. The mask is then
     * passed with "90" to VivoDataReport.setIdentifiers.
     */
    public static void setReportIdentifiers() {
        DeviceUtils.initEmmcId();
        int identifierMask = !TextUtils.isEmpty("") ? 1 : 0;

        DeviceUtils.initOaid();
        identifierMask |= !TextUtils.isEmpty("") ? 16 : 0;

        DeviceUtils.initVaid();
        identifierMask |= !TextUtils.isEmpty("") ? 32 : 0;
        identifierMask |= !TextUtils.isEmpty("") ? 8 : 0;

        DeviceUtils.initImei();
        identifierMask |= !TextUtils.isEmpty("") ? 2 : 0;

        VivoDataReport.getInstance().setIdentifiers("90", identifierMask);
    }

    /**
     * Its static field is created when this class is first initialized, which happens on the first
     * access through getInstance or one of the static helpers.
     */
    static final class InstanceHolder {
        static final PointManager instance = new PointManager();
    }
}
