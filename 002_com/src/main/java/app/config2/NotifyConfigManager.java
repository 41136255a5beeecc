/*
 * Keeps the notify config up to date by loading it from a cached JSON string in preferences and
 * fetching it from the server only when the cache is missing or older than the valid period.
 * start() parses the cache on a worker thread, then useCachedConfig on the main thread passes it
 * to the account manager and decides whether to request. The response parser also deletes old
 * icons and downloads new ones before the result listener runs. Foreground and network callbacks
 * retry skipped or retryable first requests, and both check isCacheExpired first. There is no
 * periodic refresh here.
 */
package app.config2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vivo.pointsdk.PointSdk;
import com.vivo.pointsdk.bean.NotifyConfigBean;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import account.PointManager;
import callback.BaseChainHandler;
import callback.CountdownTimerTask;
import app.milerex.SecureDataLoader;
import http.BaseRequest;
import http.JsonResponseParser;
import http.Result2;
import point.sdk.CommUtils;
import point.sdk.ConfigPrefs;
import point.sdk.DataReporter;
import point.sdk.DownloadUtils;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

public final class NotifyConfigManager extends BaseConfigManager {
    /**
     * Parsed from preferences on the worker thread and read on the main thread by useCachedConfig.
     */
    private volatile NotifyConfigBean notifyConfig;
    /**
     * Set when a load is skipped in the background and consumed by the foreground callback.
     */
    private volatile boolean pendingLoad = false;
    // 0 idle, 1 loading, 2 loaded, 3 failed and retried on network change, 4 failed
    private volatile AtomicInteger requestState = new AtomicInteger(0);
    /**
     * Checked before it is incremented, so at most six network-triggered attempts pass. An attempt
     * is counted even when the valid cache then skips the request.
     */
    private int retryCount = 0;

    public NotifyConfigManager(Context context) {
        super(context);

        PointManager.getInstance().registerCallback(new BaseChainHandler() {
            @Override
            public final void onForeground() {
                if (pendingLoad) {
                    // Cleared before the expiry check, so a skipped load is replayed at most once
                    // per foreground switch, and only if the cache has expired.
                    pendingLoad = false;
                    if (isCacheExpired(NotifyConfigManager.this)) {
                        LogUtils.info("NotifyConfigImpl", "app switch to foreground with blocked request, try load remote notify config after 1 second.");
                        PointManager.getInstance().postToMainThreadDelayed(new NotifyConfigRetryTask(NotifyConfigManager.this), 1000);
                        return;
                    }
                    LogUtils.debug("NotifyConfigImpl", "app switch to foreground. but current notify config is still valid. skip request.");
                }
            }
        });

        PointManager.getInstance().addNetworkStateCallback(new CountdownTimerTask() {
            @Override
            public final void onNetworkChanged() {
                // Claims the failed first request by changing the state from 3 to 1. If the retry
                // is skipped, the state stays at 1 and later network events do nothing.
                if (requestState.compareAndSet(3, 1)) {
                    if (retryCount > 5) {
                        LogUtils.info("NotifyConfigImpl", "exceed max retry count for first notify config request. stop trying when switch network.");
                        return;
                    }
                    retryCount++;
                    if (isCacheExpired(NotifyConfigManager.this)) {
                        LogUtils.info("NotifyConfigImpl", "first notify config request didn't success. detect network switch, retry request.");
                        PointManager.getInstance().postToMainThreadDelayed(new SafeRunnable2() {
                            @Override
                            public final void execute() {
                                loadRemoteConfig();
                            }
                        }, 1000);
                    } else {
                        LogUtils.debug("NotifyConfigImpl", "first notify config request didn't success. detect network switch, but current notify config is valid. skip request. please check the code.");
                    }
                }
            }
        });
    }

    /**
     * Compares the elapsed time with the valid period. For example, with a period of 3,600,000 ms
     * and a last refresh 4,000,000 ms ago, the result is true.
     */
    static boolean isCacheExpired(NotifyConfigManager notifyConfigManager) {
        return System.currentTimeMillis() -
                ConfigPrefs.getLastNotifyConfigRefreshTime(notifyConfigManager.context) >
                PointManager.getInstance().getUiConfigValidPeriod();
    }

    @Override
    final void loadCachedConfig() {
        PointManager.getInstance().postToWorkThread(new SafeRunnable2() {
            @Override
            public final void execute() {
                LogUtils.debug("NotifyConfigImpl", "try loading notify configs.");
                String localNotifyConfig = ConfigPrefs.getLocalNotifyConfig(context);
                try {
                    if (!TextUtils.isEmpty(localNotifyConfig)) {
                        // Malformed JSON throws into the catch below, so notifyConfig stays null
                        // and useCachedConfig then requests from the server.
                        notifyConfig = new Gson().fromJson(localNotifyConfig, NotifyConfigBean.class);
                    }
                } catch (JsonSyntaxException e2) {
                    LogUtils.error("NotifyConfigImpl", "action config load cache error");
                    // Clears the corrupt cache so that the next start does not hit the same parse
                    // error.
                    ConfigPrefs.setLocalNotifyConfig(PointSdk.getInstance().getContext(), "");
                }
                // Always posted, so every start reaches useCachedConfig even when the cache is
                // empty or corrupt.
                PointManager.getInstance().postToMainThread(new SafeRunnable2() {
                    @Override
                    public final void execute() {
                        useCachedConfig();
                    }
                });
            }
        });
    }

    final void loadRemoteConfig() {
        // Outside the foreground, only pendingLoad is set and no request is made.
        if (!CommUtils.isAppInForeground()) {
            LogUtils.info("NotifyConfigImpl", "app in background, do not load remote notify config");
            pendingLoad = true;
            return;
        }

        LogUtils.info("NotifyConfigImpl", "load remote notify config.");
        BaseRequest actionRequest = new SecureDataLoader<>(context);
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("pkgName", context.getPackageName());
        // Moves the state only from idle, so the state machine tracks just the first request.
        requestState.compareAndSet(0, 1);
        // This parser runs before onSuccess, so the icon cleanup and downloads happen even when
        // the version turns out to be unchanged.
        actionRequest.request("https://api.example/sdk/config/notify/list", params, new JsonResponseParser() {

            @Override
            public final Object parseData(JSONObject jSONObject) {
                NotifyConfigBean notifyConfigBean = new Gson().fromJson(jSONObject.toString(), NotifyConfigBean.class);
                if (notifyConfigBean != null) {
                    List<NotifyConfigBean.Toasts> toasts = null;
                    if (notifyConfigBean.getData() != null) {
                        toasts = notifyConfigBean.getData().getToasts();
                    }
                    if (toasts != null) {
                        Context appContext = PointManager.getInstance().getContext();
                        // clear the icon cache once it holds more than 10 files
                        try {
                            File cacheDir = new File(appContext.getExternalFilesDir(null), "point-sdk");
                            if (cacheDir.exists()) {
                                File[] files = cacheDir.listFiles();
                                // The folder is cleared completely rather than trimmed. With 11
                                // files all are deleted, and with 10 none are.
                                if (files != null && files.length > 10) {
                                    for (File file : files) {
                                        if (file != null) {
                                            file.delete();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.errorWithException("DownLoadUtils", "checkCacheLength error", e);
                        }
                        // Each non-null toast starts a background download of its icon. A null
                        // toast is skipped.
                        for (NotifyConfigBean.Toasts toast : toasts) {
                            if (toast != null) {
                                LogUtils.debug("NotifyConfigImpl", "try download icon image.");
                                DownloadUtils.downloadInBackground(PointManager.getInstance().getContext(), toast.getNotifyIcon());
                            }
                        }
                    }
                }
                return notifyConfigBean;
            }
        }, new BaseRequest.ResultListener<NotifyConfigBean>() {

            @Override
            public final void onSuccess(Result2<NotifyConfigBean> result2) {
                requestState.compareAndSet(1, 2);
                NotifyConfigBean data = result2.getData();
                if (data != null) {
                    // Skips the update when the response has no data or when its version matches
                    // the stored one. The refresh time is then left unchanged, so isCacheExpired
                    // stays true and later checks request again.
                    if (data.getData() == null || PointManager.getInstance().getAccountManager().getNotifyConfig() != null &&
                            PointManager.getInstance().getAccountManager().getNotifyConfig().getData() != null &&
                            data.getData().getVersion() == PointManager.getInstance().getAccountManager().getNotifyConfig().getData().getVersion()) {
                        return;
                    }

                    PointManager.getInstance().getAccountManager().setNotifyConfig(data);
                    // The timestamp is written only after a new version is accepted, which makes
                    // the cache valid for another period.
                    ConfigPrefs.updateLastNotifyConfigRefreshTime(context);
                    // The response's message string is stored, and the next start parses it as a
                    // NotifyConfigBean.
                    ConfigPrefs.setLocalNotifyConfig(context, result2.getMessage());
                    return;
                }
                // A success with no parsed body is reported as a failure with code 209 and type 2.
                DataReporter.reportRequestFailed(-1, 209, 2, null, null);
            }

            @Override
            public final void onFailure(Result2<NotifyConfigBean> result2) {
                AtomicInteger stateStorer;
                int i;
                // Codes 202 and 205 lead to state 3, which the network callback retries. Other
                // codes lead to the final state 4.
                if (result2.getCode() == 202 || result2.getCode() == 205) {
                    stateStorer = requestState;
                    i = 3;
                } else {
                    stateStorer = requestState;
                    i = 4;
                }
                // Changes the state only from loading, so an earlier success is kept.
                stateStorer.compareAndSet(1, i);
                DataReporter.reportRequestFailed(-1, result2.getCode(), 2, null, null);
                LogUtils.error("NotifyConfigImpl", "load notify config error , code: " + result2.getCode());
            }
        });
    }

    /**
     * With no cache, it always requests. With a cache, it gives the cache to the account manager
     * first and then requests only when the cache is older than the valid period, using the same
     * test as isCacheExpired.
     */
    final void useCachedConfig() {
        if (notifyConfig == null) {
            loadRemoteConfig();
            return;
        }
        LogUtils.debug("NotifyConfigImpl", "find & use notify config cache.");
        PointManager.getInstance().getAccountManager().setNotifyConfig(notifyConfig);
        long lastCacheTime = ConfigPrefs.getLastNotifyConfigRefreshTime(context);
        long currentTime = System.currentTimeMillis();
        long validTime = PointManager.getInstance().getUiConfigValidPeriod();
        if (currentTime - lastCacheTime > validTime) {
            loadRemoteConfig();
        } else {
            LogUtils.debug("NotifyConfigImpl", "notify config cache is still valid. skip request.");
        }
    }
}
