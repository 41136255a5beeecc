/*
 * Schedules and runs remote config fetches through one lazily created instance. postRequest
 * cancels any pending fire and reposts the single TimingTask with a delay chosen by request
 * source. When TimingTask fires, it counts the fire, stamps the time and hands a new
 * FetchConfigTask to a thread pool. FetchConfigTask builds the URL, posts synchronously, parses
 * the body, then posts a runnable that saves the config, dispatches the global switch to
 * registered listeners and, except for push and config-update sources, schedules the next timed
 * fetch. lastRequestTime and requestCount are shared between the timing fire and computeDelay.
 */
package com.vivo.turbo.core.remoteconfig;

import android.app.Activity;
import android.app.Application;
import android.support.v4.media.f_2;
import android.text.TextUtils;

import web.cache.ResConfig;
import pelvazo.TemplateRegistry;
import pelvazo.RenreNiaConfig;
import pelvazo.RenreNiaListener;
import remoteconfig.RemoteConfigParser;
import app.staticres.ResPackPrepTool;
import app.network.request.CommonParams;
import app.network.request.RequestUtils;
import app.network.request.SpeedupConfig;
import app.turbo.config.RenreNiaConfigStore;
import thread.HandlerUtils;
import app.pelvazo.RenreNiaThreadPool;
import app.util3.H5Logger;
import app.util3.LazyValue;
import app.util3.NetStatusUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 远程配置请求管理类
 */
public final class RemoteConfigManager {
    private static final String TAG = "RenreNiaRemoteConfigManager";

    /**
     * The source decides the delay chosen in postRequest, and whether a finished fetch schedules
     * the next timed fetch.
     */
    public enum RequestFrom {
        //轮询请求
        FROM_TIMING,
        //初始化
        FROM_INIT,
        //deeplink
        FROM_DEEPLINK,
        //切换到前台
        FROM_APP_FOREGROUND,
        //紧急推送更新
        FROM_PUSH_UPDATE_EMERGENCY,
        //本地配置更新
        FROM_UPDATE_CONFIG
    }

    /**
     * The instance is created on the first getInstance call and reused after that.
     */
    private static final LazyValue<RemoteConfigManager> INSTANCE_FACTORY = new LazyValue<RemoteConfigManager>() {
        @Override
        protected RemoteConfigManager create() {
            return new RemoteConfigManager();
        }
    };

    /**
     * There is only one TimingTask, and each fire runs its own FetchConfigTask. Their requestFrom
     * and activity fields are set on each post and reset to FROM_TIMING/null after use.
     */
    private final TimingTask timingTask;//更新requestCount、lastRequestTime，并执行FetchConfigTask
    /**
     * Stays 0 until the first fire, so the first computeDelay sees a very large gap and keeps the
     * default delay.
     */
    private long lastRequestTime;
    /**
     * Incremented once per timing fire and only read for logging.
     */
    private long requestCount;

    private RemoteConfigManager() {
        timingTask = new TimingTask();
        lastRequestTime = 0;
        requestCount = 0;
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE_FACTORY.get();
    }

    /**
     * 取消轮询任务
     */
    public void cancelTimingTask() {
        // The fields are reset before the callback is removed, so a cancelled post leaves no stale
        // source or activity behind.
        timingTask.requestFrom = RequestFrom.FROM_TIMING;
        timingTask.activity = null;
        HandlerUtils.removeCallbacks(timingTask);

        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug(TAG, " 关闭轮询任务 ");
        } else {
            H5Logger.logDebug(TAG, " cancelRequestTimingTask");
        }
    }

    /**
     * 发送一个远程配置请求<br>
     * <p>
     * 执行流程：RemoteConfigManager.postRequest() ---> TimingTask.run() ---> 在子线程中执行 FetchConfigTask.run()
     * ---> 请求远程配置接口-->解析数据-->RenreNiaListener.onResult()
     *
     * @param from             请求来源
     * @param activityWeakRefs Activity 弱引用
     */
    public void postRequest(RequestFrom from, WeakReference<Activity> activityWeakRefs) {
        H5Logger.logDebug(TAG, "remote config request， from = " + from);
        // Every call first cancels the pending fire, so only the most recent post survives; for
        // example, a deeplink post made before the init fire replaces the init post.
        timingTask.requestFrom = RequestFrom.FROM_TIMING;
        timingTask.activity = null;
        HandlerUtils.removeCallbacks(timingTask);

        // Push-triggered fetches run with no delay, but only while the stored switch reports
        // available.
        if (from == RequestFrom.FROM_PUSH_UPDATE_EMERGENCY) {
            if (RenreNiaConfigStore.getInstance().isAvailable()) {
                timingTask.requestFrom = from;
                timingTask.activity = activityWeakRefs;
                HandlerUtils.postDelayed(timingTask, 0L);
            } else {
                H5Logger.logDebug(TAG, "cancel post, turbo close ");
            }
            return;
        } else if (from == RequestFrom.FROM_UPDATE_CONFIG) { // 本地配置更新
            timingTask.requestFrom = from;
            timingTask.activity = activityWeakRefs;
            HandlerUtils.postDelayed(timingTask, 0L);
            return;
        } else if (from == RequestFrom.FROM_INIT) { // 初始化
            if (RenreNiaConfigStore.getInstance().isPermanentClosed()) { // 永久关闭加载加速 不发起请求
                H5Logger.logDebug(TAG, "cancel post, turbo forever close ");
                return;
            } else {
                long delayMillis = RenreNiaConfig.getInstance().maxStartDelay;
                // A stored timeout above 0 overrides maxStartDelay. For example, a stored 3000
                // gives a 3000 ms delay; a stored 0 keeps maxStartDelay. saveConfig fills this
                // value from config.lastLoadTime.
                long timeoutMillis = RenreNiaConfigStore.getInstance().getTimeoutMillis();
                if (timeoutMillis > 0) {
                    delayMillis = timeoutMillis;
                }
                timingTask.requestFrom = from;
                timingTask.activity = activityWeakRefs;

                HandlerUtils.postDelayed(timingTask, delayMillis);

                return;
            }
        } else if (from == RequestFrom.FROM_DEEPLINK) {
            // Deeplink fetches are blocked only by the permanent-close flag, not by the
            // availability switch.
            if (RenreNiaConfigStore.getInstance().isPermanentClosed()) {// 永久关闭加载加速 不发起请求
                H5Logger.logDebug(TAG, "cancel post, turbo forever close ");
            } else {
                long delayMillis = computeDelay(from);
                timingTask.requestFrom = from;
                timingTask.activity = activityWeakRefs;

                HandlerUtils.postDelayed(timingTask, delayMillis);
            }
            return;
        }

        // Timing and foreground sources, and any other source not handled above, require the
        // availability switch.
        if (RenreNiaConfigStore.getInstance().isAvailable()) {
            //常规请求
            long delayMillis = computeDelay(from);
            timingTask.requestFrom = from;
            timingTask.activity = activityWeakRefs;

            HandlerUtils.postDelayed(timingTask, delayMillis);

        } else {
            H5Logger.logDebug(TAG, "cancel post, turbo close ");
        }
    }

    /**
     * 计算延迟时间
     *
     * @param from 请求来源
     * @return 延迟时间
     */
    private long computeDelay(RequestFrom from) {
        //默认延迟2秒，deeplink请求延迟10秒
        long delayMillis = 2000L;
        if (from == RequestFrom.FROM_DEEPLINK) {
            delayMillis = 10000L;
        }

        //距离上次轮询任务请求时长
        long lastRequestTime = Math.abs(System.currentTimeMillis() - this.lastRequestTime);
        //两次轮询请求的最小间隔
        long minSystemVersion = RenreNiaConfigStore.getInstance().getMinSystemVersion();
        // Worked example: with a minimum of 60000 and the last fire 15000 ms ago, newDelayMillis
        // is 45000 and max(45000, 2000) gives 45000. A gap at or above the minimum keeps the
        // default.
        if (lastRequestTime < minSystemVersion) {
            long newDelayMillis = Math.abs(minSystemVersion - lastRequestTime);
            delayMillis = Math.max(newDelayMillis, delayMillis);
        }
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug(TAG, "距离上次轮询任务请求时长 = " + lastRequestTime / 1000 + "秒 "
                    + "最终确认轮询任务延迟 = " + delayMillis / 1000 + "秒  轮询次数 = " + this.requestCount);
        }

        return delayMillis;
    }

    /**
     * The raw body goes to setDestinationUrl, so ClearConfigTask's empty string clears it. The
     * listeners are told only after the config item is added to the store.
     */
    static void saveConfig(RemoteConfigManager manager, ResConfig config, String rawConfig) {
        H5Logger.logDebug(TAG, "save config");
        RenreNiaConfigStore.getInstance().setDestinationUrl(rawConfig);
        RenreNiaConfigStore.getInstance().setGlobalSwitch(config.preloadEnabled);
        RenreNiaConfigStore.getInstance().setIndexPreloadCache(config.matchHost);
        RenreNiaConfigStore.getInstance().setLoadInterval(config.lastUpdateTime);
        RenreNiaConfigStore.getInstance().setTimeoutMillis(config.lastLoadTime);
        RenreNiaConfigStore.getInstance().setPageLimit(config.errorCount);
        RenreNiaConfigStore.getInstance().setOffscreenCacheLimit(config.successCount);
        RenreNiaConfigStore.getInstance().setLoadTimeout(config.expireTime);
        //添加配置项
        RenreNiaConfigStore.getInstance().addConfigItem(config);
        RenreNiaListener[] listeners = TemplateRegistry.getHandlers();
        for (RenreNiaListener listener : listeners) {
            listener.onResult(config);
        }
        //打印所有配置
        RenreNiaConfigStore.getInstance().printConfig();
    }


    /**
     * When the switch is on, each listener gets onRequest with the source and activity. When it is
     * off, the destination URL is cleared, onStop runs on every listener before any onStart, and
     * only then are the listeners cleared and the global switch turned off.
     */
    static void dispatchSwitch(RemoteConfigManager manager, RequestFrom from, WeakReference<Activity> mActivity) {
        boolean isNeedPreload = RenreNiaConfigStore.getInstance().isAvailable();
        if (isNeedPreload) {
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logDebug(TAG, "总开关打开");
            } else {
                H5Logger.logDebug(TAG, "RenreNia open");
            }
            RenreNiaListener[] listeners = TemplateRegistry.getHandlers();
            for (RenreNiaListener listener : listeners) {
                listener.onRequest(from, mActivity);
            }
        } else {
            if (RenreNiaConfig.getInstance().isAvailable()) {
                H5Logger.logDebug(TAG, "总开关关闭");
            } else {
                H5Logger.logDebug(TAG, "RenreNia close");
            }
            //清除配置
            RenreNiaConfigStore.getInstance().setDestinationUrl("");
            RenreNiaListener[] listeners = TemplateRegistry.getHandlers();
            for (RenreNiaListener listener : listeners) {
                listener.onStop();
            }
            // The handler list is fetched again rather than reused from the onStop loop.
            listeners = TemplateRegistry.getHandlers();
            for (RenreNiaListener listener : listeners) {
                listener.onStart();
            }
            //清除listeners
            RenreNiaConfigStore.getInstance().clearListeners();
            RenreNiaConfigStore.getInstance().setGlobalSwitch(false);
        }
    }

    /**
     * 逻辑包装类
     */
    static abstract class RemoteTask implements Runnable {
        /**
         * Both fields start as FROM_TIMING and null; the scheduling code sets them before use and
         * resets them afterwards.
         */
        protected RequestFrom requestFrom;
        protected WeakReference<Activity> activity;

        public RemoteTask() {
            requestFrom = RequestFrom.FROM_TIMING;
            activity = null;
        }
    }

    /**
     * 远程配置请求流程
     */
    final class FetchConfigTask extends RemoteTask {
        @Override
        public void run() {
            Application app = RenreNiaConfig.getInstance().app;
            // A null Application or network type 0 counts as offline; the fetch is skipped and
            // config stays null, which leads to the failure path in the posted runnable.
            boolean isNetConnect = app != null && NetStatusUtil.getNetworkType(app) != 0;
            String result = null;
            ResConfig config = null;
            if (isNetConnect) {
                HashMap<String, String> header = new HashMap<>();
                CommonParams.addCommonParams(header);
                String getEnvironmentUrl = SpeedupConfig.speedupHost;
                // An empty speedupHost leaves the URL empty, which leads to ClearConfigTask below.
                String renreNiaDynamicApi = TextUtils.isEmpty(getEnvironmentUrl) ? "" : f_2.a("https://", getEnvironmentUrl, "/api/app/getConfig");
                try {
                    if (!TextUtils.isEmpty(renreNiaDynamicApi)) {
                        // The token is appended as the idfi query parameter only when it is
                        // non-empty; if reading it throws, the error is logged and the URL is kept
                        // without it.
                        String idfi = RenreNiaConfig.getInstance().tokenProvider.getToken();
                        if (!TextUtils.isEmpty(idfi)) {
                            renreNiaDynamicApi += "?idfi=" + idfi;
                        }
                    }
                } catch (Throwable e) {
                    H5Logger.logExceptionError(TAG, e);
                }

                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logDebug(TAG, "--------------------请求远程配置 start------------------ , requestFrom = " + requestFrom);
                    H5Logger.logDebug(TAG, "请求接口 = " + renreNiaDynamicApi);

                    StringBuilder paramsBuilder = new StringBuilder();
                    paramsBuilder.append("请求参数：");
                    for (Map.Entry<String, String> entry : header.entrySet()) {
                        paramsBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append(" ");
                    }
                    H5Logger.logDebug(TAG, paramsBuilder.toString());
                }

                // This early return skips the result runnable, so this task's fields are not reset
                // on this path.
                if (TextUtils.isEmpty(renreNiaDynamicApi)) {
                    H5Logger.logDebug(TAG, "未获取到域名 关闭加速 , requestFrom = " + requestFrom);
                    HandlerUtils.post(new ClearConfigTask(this));
                    return;
                }
                RenreNiaConfig.getInstance().getClass();
                // This blocks the pool thread until the POST finishes; an empty text leaves config
                // null.
                result = RequestUtils.postForStringSync(renreNiaDynamicApi, header).text;

                if (!TextUtils.isEmpty(result)) {
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug(TAG, "请求远程配置 , requestFrom = " + requestFrom + " result = " + result);
                    }
                    config = RemoteConfigParser.parseRemoteConfig(result);
                } else if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logDebug(TAG, "请求远程配置 error , requestFrom = " + requestFrom);
                }
            } else {
                if (RenreNiaConfig.getInstance().isAvailable()) {
                    H5Logger.logDebug(TAG, "请求远程配置 isNetConnect false , requestFrom = " + requestFrom);
                }
            }

            // The result is captured in finals for the handler runnable. requestFrom and activity
            // are read from this task when the runnable runs.
            final ResConfig resultConfig = config;
            final String capturedBody = result;
            // The result is handled in a posted runnable rather than on the pool thread.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (resultConfig != null) {
                        // A config-update fetch saves the config but does not dispatch the switch.
                        if (requestFrom != RequestFrom.FROM_UPDATE_CONFIG) {
                            saveConfig(getOuter(), resultConfig, capturedBody);
                            dispatchSwitch(getOuter(), requestFrom, activity);
                        } else {
                            saveConfig(getOuter(), resultConfig, capturedBody);
                        }
                    } else {
                        // 请求失败：网络异常或数据异常
                        if (!(requestFrom == RequestFrom.FROM_UPDATE_CONFIG || ResPackPrepTool.handleError(requestFrom, false))) {
                            dispatchSwitch(getOuter(), requestFrom, activity);
                        }
                    }
                    // 总开关打开时，按请求来源决定是否启动轮询
                    RequestFrom from = requestFrom;
                    if (RenreNiaConfigStore.getInstance().isAvailable()) {
                        if (from == RequestFrom.FROM_PUSH_UPDATE_EMERGENCY) {
                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                H5Logger.logDebug(TAG, "总开关打开 来自push，不启动轮询");
                            } else {
                                H5Logger.logDebug(TAG, "H5TurboCanWork  from push, not PostRequestTimingTask");
                            }
                        } else if (from == RequestFrom.FROM_UPDATE_CONFIG) {
                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                H5Logger.logDebug(TAG, "总开关打开 来自配置更新请求，不启动轮询");
                            } else {
                                H5Logger.logDebug(TAG, "H5TurboCanWork  from update config, not PostRequestTimingTask");
                            }
                        } else {
                            if (RenreNiaConfig.getInstance().isAvailable()) {
                                H5Logger.logDebug(TAG, "总开关打开 启动轮询");
                            } else {
                                H5Logger.logDebug(TAG, "H5TurboCanWork PostRequestTimingTask");
                            }
                            // The repost goes through computeDelay, so the next timed fetch waits
                            // at least the stored minimum interval since the last fire.
                            getOuter().postRequest(RequestFrom.FROM_TIMING, null);
                        }
                    } else if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logWarn(TAG, "总开关关闭 不启动轮询");
                    } else {
                        H5Logger.logDebug(TAG, "H5TurboCanWork PostRequestTimingTask");
                    }
                    // The fields are reset only after every read of requestFrom and activity
                    // above.
                    requestFrom = RequestFrom.FROM_TIMING;
                    activity = null;
                }
            });
        }

        final RemoteConfigManager getOuter() {
            return RemoteConfigManager.this;
        }
    }

    /*TimingTask执行FetchConfigTask*/
    private final class TimingTask extends RemoteTask {
        TimingTask() {
        }

        @Override
        public void run() {
            // These are updated when the fire runs, before the fetch starts, so computeDelay
            // measures from the start of the last fetch.
            requestCount++;
            lastRequestTime = System.currentTimeMillis();
            //在子线程中执行远程配置请求
            FetchConfigTask task = new FetchConfigTask();
            task.requestFrom = this.requestFrom;
            task.activity = this.activity;
            RenreNiaThreadPool.execute(task);
            // The reset happens right after the copy, so the shared task holds no activity
            // reference while the fetch runs.
            this.requestFrom = RequestFrom.FROM_TIMING;
            this.activity = null;
        }
    }

}
