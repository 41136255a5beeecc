/*
 * Keeps one shared instance that sits in front of the TurboConfigStore singleton. The static
 * setters and getters pass values straight to and from that store, usually under a different field
 * name. The instance getters keep boolean flags in ConfigStatus caches. Each feature check first
 * asks isAvailable, which needs no permanent closure and the global switch on. The
 * offscreen-render checks are never cached, so they read the SDK level, total memory and the store
 * again on every call. Registered config items and their rule lists live in one TurboConfigCache.
 */
package app.turbo.config;

import android.os.Build;

import androidx.annotation.NonNull;

import com.vivo.turbo.sp.ConfigStatus;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util3.DeviceMemInfoManager;
import app.util3.H5Logger;

import web.cache.ResConfig;
import web.cache.ServerInfo;
import web.cache.UrlRule;

import pelvazo.RenreNiaConfig;

/**
 * 功能：配置管理类
 */
public final class RenreNiaConfigStore {
    /**
     * Each ConfigStatus caches one flag from TurboConfigStore. UNKNOWN means the next getter reads
     * the store and caches TRUE or FALSE. Only setParallelLoadEnabled sets a field back to UNKNOWN.
     */
    private ConfigStatus indexPreloadCache;
    private ConfigStatus permanentCloseFlag;
    private ConfigStatus staticResourceClosed;
    private ConfigStatus staticResourceAccel;
    private ConfigStatus globalSwitch;
    private ConfigStatus indexPreload;
    private ConfigStatus parallelLoad;
    private ConfigStatus webComponentPreload;
    /**
     * Holds the registered config items: addConfigItem feeds it, clearListeners resets it, and
     * getObserverList and getResourceObserverList hand out its UrlRule and ServerInfo lists.
     */
    private final TurboConfigCache listeners;

     /**
      * Package-private, so other code reaches the instance through getInstance, and each cache
      * starts empty until its getter or setter first runs.
      */
     RenreNiaConfigStore() {
        ConfigStatus unknown = ConfigStatus.UNKNOWN;
        indexPreloadCache = unknown;
        permanentCloseFlag = unknown;
        staticResourceClosed = unknown;
        staticResourceAccel = unknown;
        globalSwitch = unknown;
        indexPreload = unknown;
        parallelLoad = unknown;
        webComponentPreload = unknown;
        this.listeners = new TurboConfigCache();
    }

    /**
     * Writes the store's fusing error limit, which getMaxCacheCount reads back.
     */
    public static void setPageLimit(int limit) {
        TurboConfigStore.InstanceHolder.INSTANCE.setFusingErrorLimit(limit);
    }

    /**
     * Replaces the fusing temporary records in the store, and getBlockedSet returns them.
     */
    public static void setBlockedSet(HashSet blockedSet) {
        TurboConfigStore.InstanceHolder.INSTANCE.setFusingTemporaryRecords(blockedSet);
    }

    /**
     * Stores the value as the store's init delay, and getTimeoutMillis reads it back.
     */
    public static void setTimeoutMillis(long timeoutMillis) {
        TurboConfigStore.InstanceHolder.INSTANCE.setInitDelay(timeoutMillis);
    }

    /**
     * Sets the use-template flag, the last check in isOffscreenRenderEnabled; permanentCloseFlag
     * and isPermanentClosed do not change.
     */
    public static void setPermanentCloseEnabled(boolean enable) {
        TurboConfigStore.InstanceHolder.INSTANCE.setUseTemplate(enable);
    }

    /**
     * Sets the use-template-in-push flag that isOffscreenRenderCacheOn reads; globalSwitch is
     * untouched, so isAvailable gives the same result as before.
     */
    public static void setGlobalEnabled(boolean enable) {
        TurboConfigStore.InstanceHolder.INSTANCE.setUseTemplateInPush(enable);
    }

    /**
     * Stored as the last config update time, which getLoadIntervalMillis returns.
     */
    public static void setDurationLimit(long duration) {
        TurboConfigStore.InstanceHolder.INSTANCE.setLastConfigUpdateTime(duration);
    }

    /**
     * Sets the sync-load memory limit, which isParallelLoadEnabled compares with total memory in
     * GB; with 4, a device with 3 GB fails that check.
     */
    public static void setMaxThreads(int count) {
        TurboConfigStore.InstanceHolder.INSTANCE.setSyncLoadMemLimit(count);
    }

    /**
     * Sets the sync-load system limit, which isParallelLoadEnabled compares with
     * Build.VERSION.SDK_INT.
     */
    public static void setMaxCacheSize(int size) {
        TurboConfigStore.InstanceHolder.INSTANCE.setSyncLoadSystemLimit(size);
    }

    public static void setTemplateCacheSizeLimit(int limit) {
        TurboConfigStore.InstanceHolder.INSTANCE.setTemplateCacheSizeLimit(limit);
    }

    /**
     * Sets the template memory limit that isOffscreenRenderEnabled compares with total memory in
     * GB.
     */
    public static void setTargetLevel(int level) {
        TurboConfigStore.InstanceHolder.INSTANCE.setTemplateMemLimit(level);
    }

    /**
     * Sets the template system limit that isOffscreenRenderEnabled compares with
     * Build.VERSION.SDK_INT.
     */
    public static void setQueueSize(int size) {
        TurboConfigStore.InstanceHolder.INSTANCE.setTemplateSystemLimit(size);
    }

    /**
     * Stored as the forever fusing repeat time limit, which getDurationLimit returns.
     */
    public static void setLoadTimeout(long timeout) {
        TurboConfigStore.InstanceHolder.INSTANCE.setForeverFusingRepeatTimeLimit(timeout);
    }

    /**
     * Stored as the timing delay, which getMinSystemVersion returns.
     */
    public static void setLoadInterval(long interval) {
        TurboConfigStore.InstanceHolder.INSTANCE.setTimingDelay(interval);
    }

    /**
     * Stores the string as the store's turbo config raw result.
     */
    public static void setDestinationUrl(String url) {
        TurboConfigStore.InstanceHolder.INSTANCE.setTurboConfigRawResult(url);
    }



    /**
     * Reads the forever fusing error limit, which setOffscreenCacheLimit writes.
     */
    public static int getMaxLoadCount() {
        return TurboConfigStore.InstanceHolder.INSTANCE.getForeverFusingErrorLimit();
    }

    public static int getMaxCacheCount() {
        return TurboConfigStore.InstanceHolder.INSTANCE.getFusingErrorLimit();
    }

    public static Set getBlockedSet() {
        return TurboConfigStore.InstanceHolder.INSTANCE.getFusingTemporaryRecords();
    }

    public static long getTimeoutMillis() {
        return TurboConfigStore.InstanceHolder.INSTANCE.getInitDelay();
    }

    public static RenreNiaConfigStore getInstance() {
        return RenreNiaConfigStore.InstanceHolder.INSTANCE;
    }

    public static long getLoadIntervalMillis() {
        return TurboConfigStore.InstanceHolder.INSTANCE.getLastConfigUpdateTime();
    }

    /**
     * Reads the template cache size limit that setTemplateCacheSizeLimit writes, and printConfig
     * logs it as the offscreen cache limit.
     */
    public static int getOffscreenCacheLimit() {
        return TurboConfigStore.InstanceHolder.INSTANCE.getTemplateCacheSizeLimit();
    }

    public static long getDurationLimit() {
        return TurboConfigStore.InstanceHolder.INSTANCE.getForeverFusingRepeatTimeLimit();
    }

    public static long getMinSystemVersion() {
        return TurboConfigStore.InstanceHolder.INSTANCE.getTimingDelay();
    }

    /**
     * Not gated on isAvailable, because isAvailable calls this method and a gate here would
     * recurse.
     */
    private boolean isGlobalEnabled() {
        ConfigStatus status = this.globalSwitch;
        if (status == ConfigStatus.UNKNOWN) {
            boolean enabled = TurboConfigStore.InstanceHolder.INSTANCE.isUseTurbo();
            this.globalSwitch = enabled ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return enabled;
        } else {
            return status == ConfigStatus.TRUE;
        }
    }

    /**
     * Writes the forever fusing error limit, read by getMaxLoadCount and not by
     * getOffscreenCacheLimit.
     */
    public static void setOffscreenCacheLimit(int limit) {
        TurboConfigStore.InstanceHolder.INSTANCE.setForeverFusingErrorLimit(limit);
    }

    /**
     * Hands the item to the cache, which adds it to the lists that the two list getters expose.
     */
    public final void addConfigItem(@NonNull ResConfig config) {
        this.listeners.applyConfig(config);
    }

    /**
     * The store is written before the cache becomes TRUE, so the cache never shows a closure the
     * store lacks; no method in this class clears the flag again.
     */
    public final void enableStaticResourceClose() {
        TurboConfigStore.InstanceHolder.INSTANCE.setStaticResClosedForever();
        this.staticResourceClosed = ConfigStatus.TRUE;
    }

    /**
     * Once TRUE, isAvailable returns false, so every gated feature check returns false from then
     * on.
     */
    public final void enablePermanentClose() {
        TurboConfigStore.InstanceHolder.INSTANCE.setTurboClosedForever();
        this.permanentCloseFlag = ConfigStatus.TRUE;
    }

    /**
     * Writes the store and the cache together, so isAvailable reflects the new value at once
     * without another store read.
     */
    public final void setGlobalSwitch(boolean enable) {
        TurboConfigStore.InstanceHolder.INSTANCE.setUseTurbo(enable);
        this.globalSwitch = enable ? ConfigStatus.TRUE : ConfigStatus.FALSE;
    }

    public final void setIndexPreloadCache(boolean enable) {
        TurboConfigStore.InstanceHolder.INSTANCE.setShowAllLog(enable);
        this.indexPreloadCache = enable ? ConfigStatus.TRUE : ConfigStatus.FALSE;
    }

    public final void setIndexPreloadEnabled(boolean enable) {
        TurboConfigStore.InstanceHolder.INSTANCE.setUsePreLoad(enable);
        this.indexPreload = enable ? ConfigStatus.TRUE : ConfigStatus.FALSE;
    }

    public final void setStaticAccelEnabled(boolean enable) {
        TurboConfigStore.InstanceHolder.INSTANCE.setUseStaticResPack(enable);
        this.staticResourceAccel = enable ? ConfigStatus.TRUE : ConfigStatus.FALSE;
    }

    public final void setParallelLoadEnabled(boolean enable) {
        TurboConfigStore.InstanceHolder.INSTANCE.setUseSyncLoad(enable);
        // The cache is cleared, so the next isParallelLoadEnabled call reads the flag and the SDK
        // and memory limits again.
        this.parallelLoad = ConfigStatus.UNKNOWN;
    }

    public final void setWebComponentPreloadEnabled(boolean enable) {
        TurboConfigStore.InstanceHolder.INSTANCE.setWebviewPrepare(enable);
        this.webComponentPreload = enable ? ConfigStatus.TRUE : ConfigStatus.FALSE;
    }

    /**
     * Empties the cache's registered items.
     */
    public final void clearListeners() {
        this.listeners.reset();
    }

    @NonNull
    public final TurboConfigCache getListenerRegistry() {
        return this.listeners;
    }

    /**
     * Returns the UrlRule list that the cache's getListeners gives.
     */
    public final CopyOnWriteArrayList<UrlRule> getObserverList() {
        return this.listeners.getListeners();
    }

    @NonNull
    public final CopyOnWriteArrayList<ServerInfo> getResourceObserverList() {
        // Returns the ServerInfo list that the cache's getRules gives.
        return this.listeners.getRules();
    }

    public final boolean isStaticResourceClosed() {
        ConfigStatus status = this.staticResourceClosed;
        if (status == ConfigStatus.UNKNOWN) {
            boolean closed = TurboConfigStore.InstanceHolder.INSTANCE.isStaticResClosedForever();
            this.staticResourceClosed = closed ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return closed;
        } else {
            return status == ConfigStatus.TRUE;
        }
    }

    public final boolean isPermanentClosed() {
        ConfigStatus status = this.permanentCloseFlag;
        if (status == ConfigStatus.UNKNOWN) {
            boolean closed = TurboConfigStore.InstanceHolder.INSTANCE.isTurboClosedForever();
            this.permanentCloseFlag = closed ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return closed;
        } else {
            return status == ConfigStatus.TRUE;
        }
    }

    /**
     * Checks permanent closure first, so when closed the global switch is not read from the store;
     * for example, closed TRUE with global TRUE gives false.
     */
    public final boolean isAvailable() {
        RenreNiaConfig.getInstance().getClass();
        return !this.isPermanentClosed() && this.isGlobalEnabled();
    }

    public final boolean isIndexPreloadCached() {
        ConfigStatus status = this.indexPreloadCache;
        if (status == ConfigStatus.UNKNOWN) {
            boolean cached = TurboConfigStore.InstanceHolder.INSTANCE.isShowAllLog();
            this.indexPreloadCache = cached ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return cached;
        } else {
            return status == ConfigStatus.TRUE;
        }
    }

    /**
     * When unavailable it returns false without reading or caching the preload flag, so
     * indexPreload can stay UNKNOWN.
     */
    public final boolean isIndexPreloadEnabled() {
        if (!this.isAvailable()) return false;
        ConfigStatus status = this.indexPreload;
        if (status == ConfigStatus.UNKNOWN) {
            boolean enabled = TurboConfigStore.InstanceHolder.INSTANCE.isUsePreLoad();
            this.indexPreload = enabled ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return enabled;
        } else {
            return status == ConfigStatus.TRUE;
        }
    }

    public final boolean isStaticAccelEnabled() {
        // Both gates run before the flag is read, so with static resources closed the result is
        // false whatever useStaticResPack holds.
        if (!this.isAvailable() || this.isStaticResourceClosed()) return false;
        ConfigStatus status = this.staticResourceAccel;
        if (status == ConfigStatus.UNKNOWN) {
            boolean enabled = TurboConfigStore.InstanceHolder.INSTANCE.isUseStaticResPack();
            this.staticResourceAccel = enabled ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return enabled;
        } else {
            return status == ConfigStatus.TRUE;
        }
    }

    public final boolean isParallelLoadEnabled() {
        if (!this.isAvailable()) return false;
        ConfigStatus status = this.parallelLoad;
        if (status == ConfigStatus.UNKNOWN) {
            // All three checks must hold. For example, with SDK_INT 28 and a limit of 29 the
            // result is false, whatever the memory and flag. The result is cached, so later limit
            // changes are ignored until setParallelLoadEnabled clears the cache.
            boolean enabled = Build.VERSION.SDK_INT >= TurboConfigStore.InstanceHolder.INSTANCE.getSyncLoadSystemLimit()
                    && DeviceMemInfoManager.getInstance().getTotalMemoryGb() >= TurboConfigStore.InstanceHolder.INSTANCE.getSyncLoadMemLimit()
                    && TurboConfigStore.InstanceHolder.INSTANCE.isUseSyncLoad();
            this.parallelLoad = enabled ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return enabled;
        } else {
            return status == ConfigStatus.TRUE;
        }
    }

    /**
     * Uncached, so changes from setQueueSize or setTargetLevel apply on the next call; with
     * SDK_INT 30, a system limit of 29, 3 GB of memory and a memory limit of 4, it fails at the
     * memory check.
     */
    public final boolean isOffscreenRenderEnabled() {
        if (!this.isAvailable()) return false;
        if (Build.VERSION.SDK_INT < TurboConfigStore.InstanceHolder.INSTANCE.getTemplateSystemLimit()) return false;
        if (DeviceMemInfoManager.getInstance().getTotalMemoryGb() < TurboConfigStore.InstanceHolder.INSTANCE.getTemplateMemLimit()) return false;
        return TurboConfigStore.InstanceHolder.INSTANCE.isUseTemplate();
    }

    /**
     * Needs the whole offscreen render check to pass, and then the use-template-in-push flag.
     */
    public final boolean isOffscreenRenderCacheOn() {
        if (!this.isOffscreenRenderEnabled()) return false;
        return TurboConfigStore.InstanceHolder.INSTANCE.isUseTemplateInPush();
    }

    /**
     * Like the other gated getters, it leaves webComponentPreload UNKNOWN while unavailable.
     */
    public final boolean isWebComponentPreloadEnabled() {
        if (!this.isAvailable()) return false;
        ConfigStatus status = this.webComponentPreload;
        if (status == ConfigStatus.UNKNOWN) {
            boolean enabled = TurboConfigStore.InstanceHolder.INSTANCE.isWebviewPrepare();
            this.webComponentPreload = enabled ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return enabled;
        } else {
            return status == ConfigStatus.TRUE;
        }
    }

    /**
     * Logs only when RenreNiaConfig reports available. Calling the getters here fills any UNKNOWN
     * caches as a side effect.
     */
    public final void printConfig() {
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("RenreNiaConfigStore", "配置数据打印-----------start--------->");
            // The feature values are the gated results, so with the global switch off they print
            // false even when their stored flags are true.
            H5Logger.logDebug("RenreNiaConfigStore",
                    "全局开关=" + this.isGlobalEnabled() +
                            " 永久关闭状态=" + this.isPermanentClosed() +
                            " 静态资源永久关闭状态=" + this.isStaticResourceClosed() +
                            " 静态资源加速开关=" + this.isStaticAccelEnabled() +
                            " web组件预热开关=" + this.isWebComponentPreloadEnabled() +
                            " index预加载开关=" + this.isIndexPreloadEnabled() +
                            " 并行加载开关=" + this.isParallelLoadEnabled() +
                            " 并行加载系统限制=" + TurboConfigStore.InstanceHolder.INSTANCE.getSyncLoadSystemLimit() +
                            " 并行加载内存限制=" + TurboConfigStore.InstanceHolder.INSTANCE.getSyncLoadMemLimit() +
                            " 离屏渲染开关=" + this.isOffscreenRenderEnabled() +
                            " 离屏渲染缓存限制=" + getOffscreenCacheLimit() +
                            " 离屏渲染系统限制=" + TurboConfigStore.InstanceHolder.INSTANCE.getTemplateSystemLimit() +
                            " 离屏渲染内存限制=" + TurboConfigStore.InstanceHolder.INSTANCE.getTemplateMemLimit()
            );
        }

    }

    /**
     * The JVM builds the single instance once, when getInstance first touches this holder class.
     */
    static final class InstanceHolder {
        static final RenreNiaConfigStore INSTANCE = new RenreNiaConfigStore();
    }
}
