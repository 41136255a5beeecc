/*
 * Keeps the action config up to date by loading it from a cached JSON string in preferences, then
 * fetching it from the server and refreshing it again at random times. The constructor registers
 * two callbacks. The foreground callback runs a load that was skipped while the app was in the
 * background. The network callback retries a first request that failed in the way marked as
 * retryable. start() leads to loadCachedConfig on a worker thread, which hands off to
 * refreshConfig on the main thread, and that starts the remote load and the refresh chain.
 * requestState, pendingLoad and retryCount are shared between the request callbacks and these
 * listeners.
 */
package app.config2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vivo.pointsdk.PointSdk;
import com.vivo.pointsdk.bean.ActionConfigBean;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import account.PointManager;
import callback.BaseChainHandler;
import callback.CountdownTimerTask;
import app.milerex.SecureDataLoader;
import http.BaseRequest;
import http.Result2;
import point.sdk.CommUtils;
import point.sdk.ConfigPrefs;
import point.sdk.DataReporter;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

public final class ActionConfigManager extends BaseConfigManager {
    /**
     * Written by the worker thread in loadCachedConfig and read by refreshConfig on the main
     * thread. It stays null if the cache is empty or holds malformed JSON.
     */
    private volatile ActionConfigBean actionConfig;
    /**
     * Set when loadRemoteConfig is called in the background. The foreground callback clears it and
     * schedules a single retry.
     */
    private volatile boolean pendingLoad = false;
    // 0 idle, 1 loading, 2 loaded, 3 failed and retried on network change, 4 failed
    private volatile AtomicInteger requestState = new AtomicInteger(0);
    /**
     * Checked before it is incremented, so the values 0 through 5 pass and at most six
     * network-triggered retries happen.
     */
    private int retryCount = 0;

    public ActionConfigManager(Context context) {
        super(context);

        PointManager.getInstance().registerCallback(new BaseChainHandler() {
            @Override
            public final void onForeground() {
                // Only a load that was skipped in the background is replayed here. A plain switch
                // to the foreground does not cause a request.
                if (pendingLoad) {
                    LogUtils.info("ActionConfigImpl", "app switch to foreground with blocked request, try load remote action config after 1 second.");
                    pendingLoad = false;
                    PointManager.getInstance().postToMainThreadDelayed(new ActionConfigRetryTask(ActionConfigManager.this), 1000);
                }
            }
        });

        PointManager.getInstance().addNetworkStateCallback(new CountdownTimerTask() {
            @Override
            public final void onNetworkChanged() {
                // The swap from 3 to 1 lets only one network event claim a given failure. It also
                // marks the request as loading before the delayed retry runs.
                if (requestState.compareAndSet(3, 1)) {
                    // The state is already 1 at this point. Once the limit is passed, no request
                    // is sent and later network events find no state 3, so they do nothing.
                    if (retryCount > 5) {
                        LogUtils.info("ActionConfigImpl", "exceed max retry count for first action config request. stop trying when switch network.");
                        return;
                    }

                    LogUtils.info("ActionConfigImpl", "first action config request didn't success. detect network switch, retry request.");
                    retryCount++;
                    PointManager.getInstance().postToMainThreadDelayed(new SafeRunnable2() {
                        @Override
                        public final void execute() {
                            loadRemoteConfig();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Each call queues one load after a random delay and then queues itself again, so one call
     * keeps an endless refresh chain running.
     */
    private void scheduleRandomRefresh() {
        PointManager.getInstance().getClass();
        // Converts the configured minutes to seconds.
        int intervalMin = PointManager.getActionRefreshIntervalMin2() * 60;
        // Gives a delay of at least 600 seconds and less than the full interval. For example, 30
        // minutes gives 1800, nextInt(1200) returns 0 to 1199, and the delay is 600 to 1799
        // seconds. The interval must exceed 10 minutes, otherwise nextInt receives a bound that is
        // not positive and throws.
        long times = (new Random()).nextInt(intervalMin - 600) + 600;
        SafeRunnable2 task = new SafeRunnable2() {
            @Override
            public final void execute() {
                ActionConfigManager actionConfigManager = ActionConfigManager.this;
                actionConfigManager.loadRemoteConfig();
                actionConfigManager.scheduleRandomRefresh();
            }
        };
        PointManager.getInstance().postToMainThreadDelayed(task, times * 1000);
    }

    @Override
    final void loadCachedConfig() {
        PointManager.getInstance().postToWorkThread(new SafeRunnable2() {
            @Override
            public final void execute() {
                boolean z;
                LogUtils.debug("ActionConfigImpl", "try loading action configs.");
                String localActionConfig = ConfigPrefs.getLocalActionConfig(context);
                try {
                    if (!TextUtils.isEmpty(localActionConfig)) {
                        // Gson maps the stored JSON onto ActionConfigBean. Malformed text throws
                        // JsonSyntaxException, which the catch below handles.
                        actionConfig = new Gson().fromJson(localActionConfig, ActionConfigBean.class);
                        PointManager.getInstance().getClass();
                        // Listeners get the cached config before any network result, so features
                        // can start with it.
                        PointManager.notifyConfigListeners(actionConfig);
                        // Pre-init is allowed only when the config, its data and a flag equal to
                        // exactly 1 are all present.
                        if (actionConfig == null || actionConfig.getData() == null ||
                                actionConfig.getData().getIsPreInitWebView() != 1) {
                            z = false;
                        } else {
                            z = true;
                        }
                        // Needs both the remote flag and the local notify setting. The idle
                        // main-thread post keeps the WebView preparation from competing with
                        // startup work.
                        if (PointManager.getInstance().isNotifyEnabled() && z) {
                            LogUtils.info("ActionConfigImpl", "check allow pre-init webview. preparing...");
                            PointManager.getInstance().postToMainThreadIdle(new PreInitWebViewTask());
                        } else {
                            LogUtils.debug("ActionConfigImpl", "check skip pre-init webview. reason: remote - " + z + "; local - " + PointManager.getInstance().isNotifyEnabled());
                        }
                    } else {
                        LogUtils.debug("ActionConfigImpl", "check skip pre-init webview. reason: remote - config empty, default false; local - " + PointManager.getInstance().isNotifyEnabled());
                    }
                } catch (JsonSyntaxException e) {
                    LogUtils.error("ActionConfigImpl", "action config load cache error");
                    // Clears the bad cache so that the next start does not hit the same parse
                    // error.
                    ConfigPrefs.setLocalActionConfig(PointSdk.getInstance().getContext(), "");
                }
                // Runs after every cache outcome, whether empty, parsed or corrupt, so the remote
                // load and refresh schedule always start.
                PointManager.getInstance().postToMainThread(new SafeRunnable2() {
                    @Override
                    public final void execute() {
                        refreshConfig();
                    }
                });
            }
        });
    }

    /**
     * Requests the config only while the app is in the foreground. Otherwise it leaves pendingLoad
     * for the foreground callback.
     */
    final void loadRemoteConfig() {
        if (!CommUtils.isAppInForeground()) {
            LogUtils.info("ActionConfigImpl", "app in background, do not load remote action config");
            pendingLoad = true;
            return;
        }

        LogUtils.info("ActionConfigImpl", "load remote action config.");
        BaseRequest actionRequest = new SecureDataLoader<>(context);
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("pkgName", context.getPackageName());
        // Moves the state only from idle, so the state machine tracks just the first request.
        // After a success, later loads leave the state at 2.
        requestState.compareAndSet(0, 1);
        actionRequest.request("https://api.example/sdk/config/action/list", params, new ActionConfigParser(),
                new BaseRequest.ResultListener<ActionConfigBean>() {

                    @Override
                    public final void onSuccess(Result2<ActionConfigBean> result2) {
                        requestState.compareAndSet(1, 2);
                        ActionConfigBean data = result2.getData();
                        if (data != null) {
                            // Skips the update when the response has no data or when its version
                            // equals the version the account manager already holds. In that case
                            // listeners, the action cache and the stored copy stay unchanged.
                            if (data.getData() == null || PointManager.getInstance().getAccountManager().getActionConfig() != null &&
                                    PointManager.getInstance().getAccountManager().getActionConfig().getData() != null &&
                                    data.getData().getVersion() == PointManager.getInstance().getAccountManager().getActionConfig().getData().getVersion()) {
                                return;
                            }

                            PointManager.getInstance().getClass();
                            PointManager.notifyConfigListeners(data);
                            PointManager.getInstance().getAccountManager().setActionConfig(data);
                            // The action cache is cleared only when a new version is applied.
                            PointManager.getInstance().getReportDispatcher().clearActionCache();
                            // The response's message string is stored, and loadCachedConfig parses
                            // it as an ActionConfigBean on the next start.
                            ConfigPrefs.setLocalActionConfig(context, result2.getMessage());
                            return;
                        }
                        // A success with no parsed body is reported as a failure with code 209 and
                        // type 1.
                        DataReporter.reportRequestFailed(-1, 209, 1, null, null);
                    }

                    @Override
                    public final void onFailure(Result2<ActionConfigBean> result2) {
                        AtomicInteger stateStorer;
                        int i;
                        // Codes 202 and 205 lead to state 3, which lets the network callback
                        // retry. Every other code leads to the final state 4.
                        if (result2.getCode() == 202 || result2.getCode() == 205) {
                            stateStorer = requestState;
                            i = 3;
                        } else {
                            stateStorer = requestState;
                            i = 4;
                        }
                        // Changes the state only while it is loading, so a failure after an
                        // earlier success does not overwrite state 2.
                        stateStorer.compareAndSet(1, i);
                        DataReporter.reportRequestFailed(-1, result2.getCode(), 1, null, null);
                        LogUtils.error("ActionConfigImpl", "load action config error, code: " + result2.getCode());
                    }
                });
    }

    final void refreshConfig() {
        if (actionConfig != null) {
            // Hands over the cached config first, so the account manager holds a value while the
            // remote request is in flight.
            PointManager.getInstance().getAccountManager().setActionConfig(actionConfig);
        }
        loadRemoteConfig();
        scheduleRandomRefresh();
    }
}
