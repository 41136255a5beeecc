/*
 * Fetches a remote configuration over HTTP and keeps re-fetching it as a polling loop while the
 * stored switches allow. schedulePoll cancels the one shared PollTask and reposts it with a delay
 * chosen by the request source; each PollTask run records its time and count and hands a new
 * FetchTask to BackgroundExecutor. FetchTask sends the request only when an application is set and
 * a network is present, and parses a non-empty body. It then posts a runnable through
 * TaskScheduler that saves the parsed fields, applies them through handleGlobalSwitch and calls
 * handleConfigUpdate to schedule the next timed poll. lastPollTime and pollCount are shared by
 * PollTask and computePollDelay.
 */
package com.vivo.turbo.core;

import android.app.Application;
import android.text.TextUtils;

import common.LazySingleton;
import network.NetworkUtils;
import com.amap.api.col._2sl.x4_2;
import com.vivo.turbo.sp.TurboSharedPrefs;
import com.vivo.turbo.sp.RenreNiaConfigFastStore;
import parser.ConfigParser;
import scheduler.TaskScheduler;
import scheduler.BackgroundExecutor;
import model.CachedConfig;
import prefetch.TurboPrefetch;
import prefetch.TurboPrefetchLoader;
import network.HttpClient;
import network.RequestParamsBuilder;

import java.util.HashMap;

public final class RenreNiaRemoteConfigManager {

    /**
     * One PollTask is reused for every request, so each setFrom overwrites the source that its
     * next run will report. Each run starts its own FetchTask.
     */
    private final PollTask pollTask = new PollTask();
    /**
     * Zero until the first run, so the first computePollDelay sees a span equal to the current
     * epoch time and, unless the poll interval is longer than that, returns the 3-second floor.
     */
    private long lastPollTime = 0;
    /**
     * Incremented on each poll run; only read for debug output.
     */
    private long pollCount = 0;

    /**
     * The single instance is built on the first getInstance call.
     */
    private static final LazySingleton<RenreNiaRemoteConfigManager> instanceHolder = new LazySingleton<RenreNiaRemoteConfigManager>() {
        @Override
        protected RenreNiaRemoteConfigManager create() {
            return new RenreNiaRemoteConfigManager();
        }
    };

    private RenreNiaRemoteConfigManager() {}

    public static RenreNiaRemoteConfigManager getInstance() {
        return instanceHolder.get();
    }

    private final class FetchTask implements Runnable {

        /**
         * Copied from PollTask before execution and passed on to TurboLoader, handleGlobalSwitch
         * and handleConfigUpdate.
         */
        private RequestFrom from = RequestFrom.FROM_TIMING;

        @Override
        public void run() {
            String res = null;
            CachedConfig cachedConfig = null;
            Application application = TurboSettingsHolder.Holder.INSTANCE.application;
            // A network type of 0 means no request is sent; res stays null and the stored-state
            // path below runs.
            if (application != null && NetworkUtils.getNetworkType(application) != 0) {
                HashMap<String, String> request = new HashMap<>();
                RequestParamsBuilder.build(request);
                if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
                    x4_2.c("RenreNiaRemoteConfigManager", "请求远程配置 : request = " + request);
                }
                String url = "https://speedup.example/api/app/getConfig";
                try {
                    // Any Throwable from the idfi provider is caught, so the request still goes
                    // out on the URL without the idfi parameter.
                    String idfi = TurboSettingsHolder.Holder.INSTANCE.idfiProvider.getIdfi();
                    if (!TextUtils.isEmpty(idfi)) {
                        url = "https://speedup.example/api/app/getConfig?idfi=" + idfi;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The body is read within this run, which PollTask sends to BackgroundExecutor; an
                // empty body skips parsing and leaves the config null.
                res = HttpClient.get(url, request).body;
                if (!TextUtils.isEmpty(res)) {
                    if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
                        x4_2.c("RenreNiaRemoteConfigManager", "请求远程配置 : result = " + res);
                    }
                    cachedConfig = ConfigParser.parse(res);
                } else if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
                    x4_2.c("RenreNiaRemoteConfigManager", "请求远程配置 error");
                }
            } else {
                if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
                    x4_2.c("RenreNiaRemoteConfigManager", "请求远程配置 isNetConnect false");
                }
            }
            // Copied into finals for the posted runnable, which does all storing and switching
            // through TaskScheduler.
            final CachedConfig config = cachedConfig;
            final String body = res;
            TaskScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (config != null) {
                        if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
                            x4_2.c("RenreNiaRemoteConfigManager", "保存配置");
                        }
                        // Every field is written before the single commit and before
                        // handleGlobalSwitch, which reads these stored values back.
                        RenreNiaConfigFastStore.getInstance().setPrefetchEnabled(config.prefetchEnabled);
                        RenreNiaConfigFastStore.getInstance().setUpgradePack(config.upgradePack);
                        // The raw body is stored along with the parsed items.
                        RenreNiaConfigFastStore.getInstance().saveCachedItems(body, config.cachedItems);
                        RenreNiaConfigFastStore.getInstance().setH5TurboOpen(config.h5TurboOpen);
                        RenreNiaConfigFastStore.getInstance().setWebViewPrepare(config.webViewPrepare);
                        RenreNiaConfigFastStore.getInstance().setUsePreLoad(config.usePreLoad);
                        RenreNiaConfigFastStore.getInstance().setUseSyncLoad(config.useSyncLoad);
                        TurboSharedPrefs.getInstance().setSyncInterval(config.syncInterval);
                        TurboSharedPrefs.getInstance().setCacheTtl(config.cacheTtl);
                        TurboSharedPrefs.getInstance().setMaxCacheSize(config.maxCacheSize);
                        TurboSharedPrefs.getInstance().setRetryCount(config.retryCount);
                        TurboSharedPrefs.getInstance().setIdfi(config.idfi);
                        RenreNiaConfigFastStore.getInstance().logConfig();
                        TurboSharedPrefs.getInstance().commit();
                        handleGlobalSwitch(outerManager(), from);
                    } else {
                        // With no config, because there was no network, the body was empty or
                        // parsing gave null, TurboLoader.tryLoad runs first; handleGlobalSwitch
                        // uses the previously stored switches only when it returns false.
                        if (!TurboLoader.tryLoad(from, false)) {
                            handleGlobalSwitch(outerManager(), from);
                        }
                    }
                    // Runs on success and failure alike, so polling continues after a failed fetch
                    // as long as turbo stays available.
                    outerManager().handleConfigUpdate(from);
                }
            });

        }

        private RenreNiaRemoteConfigManager outerManager() {
            return RenreNiaRemoteConfigManager.this;
        }

        public void setFrom(RequestFrom from) {
            this.from = from;
        }
    }

    /**
     * Both sources schedule a FROM_TIMING poll; when the store reports turbo unavailable nothing
     * is scheduled, and the loop stops until schedulePoll is called from outside.
     */
    private void handleConfigUpdate(RequestFrom from) {
        final boolean isTrubo = RenreNiaConfigFastStore.getInstance().isTurboAvailable();
        if (isTrubo) {
            if (from == RequestFrom.FROM_INIT) {
                if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
                    x4_2.c("RenreNiaRemoteConfigManager", "总开关打开 启动轮询");
                }
                RenreNiaRemoteConfigManager.this.schedulePoll(RequestFrom.FROM_TIMING);

            } else {
                if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
                    x4_2.c("RenreNiaRemoteConfigManager", "总开关打开 启动轮询");
                }
                RenreNiaRemoteConfigManager.this.schedulePoll(RequestFrom.FROM_TIMING);
            }
        } else {
            if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
                x4_2.D("RenreNiaRemoteConfigManager", "总开关关闭 不启动轮询");
            }
        }
    }

    /**
     * When turbo is available, the stored flags decide whether to start TurboPrefetch, preload
     * cached items with the given source, and load or cancel the upgrade pack. Otherwise the store
     * is reset and the loader cancelled. The parameter carries whatever source the caller passes,
     * not only FROM_INIT.
     */
    static void handleGlobalSwitch(RenreNiaRemoteConfigManager manager, RequestFrom FROM_INIT) {
        if (RenreNiaConfigFastStore.getInstance().isTurboAvailable()) {
            if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
                x4_2.c("RenreNiaRemoteConfigManager", "总开关打开");
            } else {
                x4_2.c("RenreNiaRemoteConfigManager", "RenreNia open");
            }

            if (RenreNiaConfigFastStore.getInstance().isWebViewPrepare()) {
                TurboPrefetch.instance().start();
            }

            if (RenreNiaConfigFastStore.getInstance().isUsePreLoad()) {
                TurboPrefetchLoader.prefetch(RenreNiaConfigFastStore.getInstance().loadCachedItems(), FROM_INIT);
            }

            if (RenreNiaConfigFastStore.getInstance().isUpgradePack()) {
                TurboLoader.load(FROM_INIT);
            } else {
                TurboLoader.cancel();
            }
        } else {
            if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
                x4_2.c("RenreNiaRemoteConfigManager", "总开关关闭");
            } else {
                x4_2.c("RenreNiaRemoteConfigManager", "RenreNia close");
            }

            RenreNiaConfigFastStore.getInstance().reset();
            TurboLoader.cancel();
        }
    }

    private final class PollTask implements Runnable {

        private RequestFrom from = RequestFrom.FROM_TIMING;

        @Override
        public void run() {
            // Read by computePollDelay to measure the time since this run.
            pollCount++;
            lastPollTime = System.currentTimeMillis();
            // A fresh FetchTask copies the current source, so a later setFrom on pollTask does not
            // change a fetch already handed to the executor.
            FetchTask fetchTask = new FetchTask();
            fetchTask.setFrom(from);
            BackgroundExecutor.execute(fetchTask);
        }

        public void setFrom(RequestFrom from) {
            this.from = from;
        }
    }

    // Remaining part of the poll interval since the last request, at least three seconds
    private long computePollDelay() {
        final long spanFromLastRequestMs = Math.abs(System.currentTimeMillis() - lastPollTime);
        long pollIntervalMs = TurboSharedPrefs.getInstance().getPollInterval();
        // With a 60 s interval: 20 s since the last run gives max(40 s, 3 s) = 40 s, 59 s gives
        // the 3 s floor, and 70 s also gives 3 s. Math.abs keeps a clock set backwards from
        // producing a negative span.
        final long interval = spanFromLastRequestMs < pollIntervalMs ? Math.max(Math.abs(pollIntervalMs - spanFromLastRequestMs), (3 * 1000L)) : (3 * 1000L);
        if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
            x4_2.c("RenreNiaRemoteConfigManager", "距离上次轮询任务请求时长 = " + spanFromLastRequestMs / 1000L + "秒 最终确认轮询任务延迟 = " + interval / 1000L + "秒  轮询次数 = " + pollCount);
        }
        return interval;
    }

    /**
     * Only removes the pending pollTask; a FetchTask already running still finishes, and its
     * handleConfigUpdate may schedule a new poll.
     */
    public void cancelPolling() {
        TaskScheduler.cancel(pollTask);
        if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
            x4_2.c("RenreNiaRemoteConfigManager", " 关闭轮询任务 ");
        }
    }

    /**
     * Same removal as cancelPolling; polling resumes only through schedulePoll.
     */
    public void pausePolling() {
        TaskScheduler.cancel(pollTask);
        if (TurboSettingsHolder.Holder.INSTANCE.isDebug()) {
            x4_2.c("RenreNiaRemoteConfigManager", " 暂停轮询任务 ");
        }
    }

    /**
     * Cancelling first removes any earlier pending post of the shared task before its source is
     * overwritten. PUSH posts at once if turbo is available. INIT waits the stored fetch delay, or
     * the default interval if that is not positive, unless turbo is closed forever. DEEPLINK waits
     * computePollDelay unless closed forever. TIMING and APP_FOREGROUND wait computePollDelay if
     * turbo is available.
     */
    public void schedulePoll(RequestFrom from) {
        x4_2.c("RenreNiaRemoteConfigManager", "post request from = " + from);
        TaskScheduler.cancel(pollTask);
        pollTask.setFrom(from);
        if (from == RequestFrom.FROM_PUSH) {
            final boolean available = RenreNiaConfigFastStore.getInstance().isTurboAvailable();
            if (available) {
                TaskScheduler.post(pollTask);
            } else {
                x4_2.c("RenreNiaRemoteConfigManager", "cancel post, trubo close ");
            }
        } else if (from == RequestFrom.FROM_INIT) {
            if (!RenreNiaConfigFastStore.getInstance().isCloseTurboForever()) {
                long delay = TurboSettingsHolder.Holder.INSTANCE.defaultPollInterval;
                long pollDelay = TurboSharedPrefs.getInstance().getFetchDelay();
                if (pollDelay > 0) {
                    delay = pollDelay;
                }
                TaskScheduler.postDelayed(pollTask, delay);
            } else {
                x4_2.c("RenreNiaRemoteConfigManager", "cancel post, trubo forever close ");
            }
        } else if (from == RequestFrom.FROM_DEEPLINK) {
            if (!RenreNiaConfigFastStore.getInstance().isCloseTurboForever()) {
                TaskScheduler.postDelayed(pollTask, computePollDelay());
            } else {
                x4_2.c("RenreNiaRemoteConfigManager", "cancel post, trubo forever close ");
            }
        } else {
            final boolean available = RenreNiaConfigFastStore.getInstance().isTurboAvailable();
            if (available) {
                TaskScheduler.postDelayed(pollTask, computePollDelay());
            } else {
                x4_2.c("RenreNiaRemoteConfigManager", "cancel post, trubo close ");
            }
        }
    }

    /**
     * The source picks the branch and delay in schedulePoll and is passed on to the loader and
     * prefetch calls.
     */
    public enum RequestFrom {
        FROM_TIMING,
        FROM_INIT,
        FROM_DEEPLINK,
        FROM_APP_FOREGROUND,
        FROM_PUSH
    }
}
