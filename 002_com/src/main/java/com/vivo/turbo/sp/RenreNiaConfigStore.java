/*
 * Holds the process-wide loading configuration as a singleton that sits in front of
 * TurboConfigSource. The static setters and getters pass numeric limits and URL settings straight
 * to the shared source. The instance methods keep each boolean switch in a three-state Status
 * field: the source is read once on the first query, and every write through this class updates
 * that field. Component and resource lists are parsed lazily from one persisted config JSON into
 * in-memory caches. Most feature checks first pass through isFeatureSupported, so they all return
 * false once the SDK, permanent-disable or global gate fails.
 */
package com.vivo.turbo.sp;

import android.os.Build;

import androidx.annotation.NonNull;

import runtime.TurboRuntime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import util.DeviceInfo;
import util.TurboLog;

import model.ComponentItem;
import model.ResourceItem;
import model.TurboConfig;

import parser.TurboConfigParser;

public final class RenreNiaConfigStore {
    /**
     * In-memory component list. Its loaded flag decides whether getComponents parses the persisted
     * JSON again or returns what it already holds.
     */
    private final ComponentListCache componentCache;
    private final ResourceListCache resourceCache;

    /**
     * The static accessors from here on keep no cached copy, so each getter returns whatever the
     * source holds after the latest setter call.
     */
    public static void setUrlSet(HashSet hashSet) {
        TurboConfigSource.SourceHolder.source.setUrlSet(hashSet);
    }

    public static void setCacheExpiry(long j) {
        TurboConfigSource.SourceHolder.source.setCacheExpiry(j);
    }

    public static void setStaticResourceCacheEnabled(boolean z) {
        TurboConfigSource.SourceHolder.source.setStaticResourceCacheEnabled(z);
    }

    public static void setWebComponentPrewarmEnabled(boolean z) {
        TurboConfigSource.SourceHolder.source.setWebComponentPrewarmEnabled(z);
    }

    public static void setMemoryLimit(long j) {
        TurboConfigSource.SourceHolder.source.setMemoryLimit(j);
    }

    public static void setTemplateCacheSize(int i2) {
        TurboConfigSource.SourceHolder.source.setTemplateCacheSize(i2);
    }

    public static void setTemplateSystemLimit(int i2) {
        TurboConfigSource.SourceHolder.source.setTemplateSystemLimit(i2);
    }

    public static void setTemplateMemoryLimit(int i2) {
        TurboConfigSource.SourceHolder.source.setTemplateMemoryLimit(i2);
    }

    public static void setParallelThreadLimit(int i2) {
        TurboConfigSource.SourceHolder.source.setParallelThreadLimit(i2);
    }

    public static void setParallelMemoryLimit(int i2) {
        TurboConfigSource.SourceHolder.source.setParallelMemoryLimit(i2);
    }

    public static void setTemplateCacheExpiry(long j) {
        TurboConfigSource.SourceHolder.source.setTemplateCacheExpiry(j);
    }

    public static void setLoadTimeout(long j) {
        TurboConfigSource.SourceHolder.source.setLoadTimeout(j);
    }

    public static int getMaxCacheSize() {
        return TurboConfigSource.SourceHolder.source.getMaxCacheSize();
    }

    public static int getMaxThreadCount() {
        return TurboConfigSource.SourceHolder.source.getMaxThreadCount();
    }

    public static Set getUrlSet() {
        return TurboConfigSource.SourceHolder.source.getUrlSet();
    }

    public static long getCacheExpiry() {
        return TurboConfigSource.SourceHolder.source.getCacheExpiry();
    }

    /**
     * The holder class is initialized on first use, so the single instance is built lazily and the
     * JVM makes its creation thread-safe.
     */
    public static RenreNiaConfigStore getInstance() {
        return SingletonHolder.instance;
    }

    public static long getLoadTimeout() {
        return TurboConfigSource.SourceHolder.source.getLoadTimeout();
    }

    public static int getTemplateCacheLimit() {
        return TurboConfigSource.SourceHolder.source.getTemplateCacheLimit();
    }

    public static long getTemplateMemoryLimit() {
        return TurboConfigSource.SourceHolder.source.getTemplateMemoryLimit();
    }

    public static long getTemplateSystemLimit() {
        return TurboConfigSource.SourceHolder.source.getTemplateSystemLimit();
    }

    /**
     * The first call, while the field is UNKNOWN, reads the source and stores TRUE or FALSE. Later
     * calls never touch the source, so only setGlobalEnabled changes the answer seen here.
     */
    private boolean isGlobalEnabled() {
        Status status = this.cachedGlobalEnabled;
        if (status == Status.UNKNOWN) {
            boolean y = TurboConfigSource.SourceHolder.source.isGlobalEnabled();
            this.cachedGlobalEnabled = y ? Status.TRUE : Status.FALSE;
            return y;
        }
        return status == Status.TRUE;
    }

    public static void setParallelSystemLimit(int i2) {
        TurboConfigSource.SourceHolder.source.setParallelSystemLimit(i2);
    }

    public static void setParallelMemoryLimitMb(int i2) {
        TurboConfigSource.SourceHolder.source.setParallelMemoryLimitMb(i2);
    }

    /* Cached state of a persisted flag; UNKNOWN means it has not been read yet. */
    enum Status {
        TRUE,
        FALSE,
        UNKNOWN
    }

    private static final class SingletonHolder {
        private static final RenreNiaConfigStore instance = new RenreNiaConfigStore();
    }

    /**
     * Every switch starts UNKNOWN, so each one is read from the persisted source on its first
     * query and not at construction.
     */
    RenreNiaConfigStore() {
        Status status = Status.UNKNOWN;
        this.cachedPrefetchEnabled = status;
        this.cachedPermanentlyDisabled = status;
        this.cachedStaticResourceDisabled = status;
        this.cachedStaticAccelerateEnabled = status;
        this.cachedGlobalEnabled = status;
        this.cachedIndexPreloadEnabled = status;
        this.cachedParallelLoadEnabled = status;
        this.cachedComponentPrewarmEnabled = status;
        this.componentCache = new ComponentListCache();
        this.resourceCache = new ResourceListCache();
    }

    /**
     * The cache is set to TRUE as well as the source, so isStaticAccelerateEnabled returns false
     * from now on without reading either switch again.
     */
    public final void markStaticResourceDisabled() {
        TurboConfigSource.SourceHolder.source.markStaticResourceDisabled();
        this.cachedStaticResourceDisabled = Status.TRUE;
    }

    /**
     * Once this is set, isFeatureSupported returns false, and so do all the gated checks below.
     * Lists that are not yet loaded then parse an empty string instead of the stored JSON.
     */
    public final void markPermanentlyDisabled() {
        TurboConfigSource.SourceHolder.source.markPermanentlyDisabled();
        this.cachedPermanentlyDisabled = Status.TRUE;
    }

    public final void setGlobalEnabled(boolean z) {
        TurboConfigSource.SourceHolder.source.setGlobalEnabled(z);
        this.cachedGlobalEnabled = z ? Status.TRUE : Status.FALSE;
    }

    public final void setPrefetchEnabled(boolean z) {
        TurboConfigSource.SourceHolder.source.setPrefetchEnabled(z);
        this.cachedPrefetchEnabled = z ? Status.TRUE : Status.FALSE;
    }

    public final void setIndexPreloadEnabled(boolean z) {
        TurboConfigSource.SourceHolder.source.setIndexPreloadEnabled(z);
        this.cachedIndexPreloadEnabled = z ? Status.TRUE : Status.FALSE;
    }

    public final void setStaticAccelerateEnabled(boolean z) {
        TurboConfigSource.SourceHolder.source.setStaticAccelerateEnabled(z);
        this.cachedStaticAccelerateEnabled = z ? Status.TRUE : Status.FALSE;
    }

    /**
     * The cache is reset to UNKNOWN instead of storing z, because the cached value combines this
     * switch with SDK and memory thresholds. For example, z is true but the device is below the
     * RAM limit: the next isParallelLoadEnabled call recomputes and caches FALSE.
     */
    public final void setParallelLoadEnabled(boolean z) {
        TurboConfigSource.SourceHolder.source.setParallelLoadEnabled(z);
        this.cachedParallelLoadEnabled = Status.UNKNOWN;
    }

    public final void setComponentPrewarmEnabled(boolean z) {
        TurboConfigSource.SourceHolder.source.setComponentPrewarmEnabled(z);
        this.cachedComponentPrewarmEnabled = z ? Status.TRUE : Status.FALSE;
    }

    /**
     * Replaces the in-memory list and marks it loaded, so getComponents will not parse the JSON
     * again. Both list setters and both clear methods write the same saveConfigJson slot, so the
     * last call decides what is persisted for both lists.
     */
    public final void setComponentList(String str, ArrayList<ComponentItem> arrayList) {
        ComponentListCache componentListCache = this.componentCache;
        componentListCache.loaded = true;
        componentListCache.items.clear();
        componentListCache.items.addAll(arrayList);
        SingletonHolder.instance.getClass();
        TurboConfigSource.SourceHolder.source.saveConfigJson(str);
    }

    /**
     * Same flow as setComponentList, for resources. str replaces the JSON that a setComponentList
     * call saved earlier.
     */
    public final void setResourceList(@NonNull String str, @NonNull ArrayList<ResourceItem> arrayList) {
        ResourceListCache resourceListCache = this.resourceCache;
        resourceListCache.loaded = true;
        resourceListCache.items.clear();
        resourceListCache.items.addAll(arrayList);
        SingletonHolder.instance.getClass();
        TurboConfigSource.SourceHolder.source.saveConfigJson(str);
    }

    /**
     * Marks the list unloaded, so the next getComponents parses the persisted JSON again, and this
     * method has just saved that JSON as an empty string. The in-memory resource list keeps its
     * items.
     */
    public final void clearComponentList() {
        ComponentListCache componentListCache = this.componentCache;
        componentListCache.loaded = false;
        componentListCache.items.clear();
        SingletonHolder.instance.getClass();
        TurboConfigSource.SourceHolder.source.saveConfigJson("");
    }

    /**
     * Same as clearComponentList, for resources. The empty JSON saved here also means an unloaded
     * component list will come back empty on its next read.
     */
    public final void clearResourceList() {
        ResourceListCache resourceListCache = this.resourceCache;
        resourceListCache.loaded = false;
        resourceListCache.items.clear();
        SingletonHolder.instance.getClass();
        TurboConfigSource.SourceHolder.source.saveConfigJson("");
    }

    /**
     * Loads lazily. On the first call, or after clearComponentList, the list is rebuilt from the
     * persisted JSON; otherwise the cached items are returned as they are.
     */
    public final CopyOnWriteArrayList<ComponentItem> getComponents() {
        String str;
        ComponentListCache componentListCache = this.componentCache;
        if (!componentListCache.loaded) {
            componentListCache.items.clear();
            RenreNiaConfigStore renreNiaConfigStore = SingletonHolder.instance;
            // If the feature gate fails, an empty string is parsed instead of the stored JSON, so
            // the list comes out empty unless the parser builds components from empty input.
            if (renreNiaConfigStore.isFeatureSupported()) {
                str = TurboConfigSource.SourceHolder.source.getConfigJson();
            } else {
                str = "";
            }
            TurboConfig config = TurboConfigParser.parse(str);
            // The parser can return null, for example on unusable input. In that case the list
            // simply stays empty.
            if (config != null) {
                ArrayList<ComponentItem> arrayList = config.components;
                if (arrayList.size() > 0) {
                    componentListCache.items.addAll(arrayList);
                }
            }
        }
        // loaded is set even when nothing was added, so an empty or unsupported read is not
        // retried when the feature is enabled later. Only setComponentList or clearComponentList
        // causes a new read.
        componentListCache.loaded = true;
        // Returns the shared live list, not a copy. Callers see later set and clear calls, and
        // because it is a CopyOnWriteArrayList they can iterate it while those calls run.
        return componentListCache.items;
    }

    @NonNull
    public final CopyOnWriteArrayList<ResourceItem> getResources() {
        String str;
        ResourceListCache resourceListCache = this.resourceCache;
        if (!resourceListCache.loaded) {
            resourceListCache.items.clear();
            RenreNiaConfigStore renreNiaConfigStore = SingletonHolder.instance;
            if (renreNiaConfigStore.isFeatureSupported()) {
                str = TurboConfigSource.SourceHolder.source.getConfigJson();
            } else {
                str = "";
            }
            TurboConfig config = TurboConfigParser.parse(str);
            if (config != null) {
                ArrayList<ResourceItem> arrayList = config.resources;
                if (arrayList.size() > 0) {
                    resourceListCache.items.addAll(arrayList);
                }
            }
        }
        resourceListCache.loaded = true;
        return resourceListCache.items;
    }

    private Status cachedPrefetchEnabled;
    private Status cachedPermanentlyDisabled;
    private Status cachedStaticResourceDisabled;
    private Status cachedStaticAccelerateEnabled;
    private Status cachedGlobalEnabled;
    private Status cachedIndexPreloadEnabled;
    private Status cachedParallelLoadEnabled;
    private Status cachedComponentPrewarmEnabled;

    /**
     * Uses the same lazy three-state caching as isGlobalEnabled. It is not gated, because
     * isFeatureSupported itself depends on it.
     */
    public final boolean isPermanentlyDisabled() {
        Status status = this.cachedPermanentlyDisabled;
        if (status == Status.UNKNOWN) {
            boolean r = TurboConfigSource.SourceHolder.source.isPermanentlyDisabled();
            this.cachedPermanentlyDisabled = r ? Status.TRUE : Status.FALSE;
            return r;
        }
        return status == Status.TRUE;
    }

    /**
     * The conditions short-circuit, so on SDK below 24 neither persisted flag is read and their
     * caches stay UNKNOWN.
     */
    public final boolean isFeatureSupported() {
        TurboRuntime.getInstance().getClass();
        return Build.VERSION.SDK_INT >= 24 && !isPermanentlyDisabled() && isGlobalEnabled();
    }

    /**
     * Unlike the other switches, this one is not gated by isFeatureSupported. It can return true
     * even when the feature as a whole is off.
     */
    public final boolean isPrefetchEnabled() {
        Status status = this.cachedPrefetchEnabled;
        if (status == Status.UNKNOWN) {
            boolean s = TurboConfigSource.SourceHolder.source.isPrefetchEnabled();
            this.cachedPrefetchEnabled = s ? Status.TRUE : Status.FALSE;
            return s;
        }
        return status == Status.TRUE;
    }

    public final boolean isIndexPreloadEnabled() {
        if (!isFeatureSupported()) {
            return false;
        }
        Status status = this.cachedIndexPreloadEnabled;
        if (status == Status.UNKNOWN) {
            boolean t = TurboConfigSource.SourceHolder.source.isIndexPreloadEnabled();
            this.cachedIndexPreloadEnabled = t ? Status.TRUE : Status.FALSE;
            return t;
        }
        return status == Status.TRUE;
    }

    /**
     * A two-step check. The static-resource-disabled flag comes first, from the cache or from the
     * source, and if it is set the method returns false without reading the accelerate switch.
     */
    public final boolean isStaticAccelerateEnabled() {
        boolean z = false;
        if (!isFeatureSupported()) {
            return false;
        }
        Status status2 = this.cachedStaticResourceDisabled;
        Status status3 = Status.UNKNOWN;
        boolean z2 = true;
        if (status2 == status3) {
            boolean q = TurboConfigSource.SourceHolder.source.isStaticResourceDisabled();
            this.cachedStaticResourceDisabled = q ? Status.TRUE : Status.FALSE;
            z2 = q;
        } else if (status2 != Status.TRUE) {
            z2 = false;
        }
        if (z2) {
            return false;
        }
        // This point is reached only when static resources are not disabled. The accelerate switch
        // is then cached lazily in the same way as the others.
        Status status4 = this.cachedStaticAccelerateEnabled;
        if (status4 == status3) {
            boolean u = TurboConfigSource.SourceHolder.source.isStaticAccelerateEnabled();
            this.cachedStaticAccelerateEnabled = u ? Status.TRUE : Status.FALSE;
            return u;
        }
        if (status4 == Status.TRUE) {
            z = true;
        }
        return z;
    }

    public final boolean isParallelLoadEnabled() {
        if (!isFeatureSupported()) {
            return false;
        }
        Status status = this.cachedParallelLoadEnabled;
        if (status == Status.UNKNOWN) {
            boolean z = false;
            // The stored switch is read only when both thresholds from the source are met. For
            // example, with SDK 29 and an SDK limit of 28 but total memory below the RAM limit, z
            // stays false and FALSE is cached.
            if (Build.VERSION.SDK_INT >= TurboConfigSource.SourceHolder.source.getParallelSdkLimit() && DeviceInfo.getInstance().getTotalMemory() >= TurboConfigSource.SourceHolder.source.getParallelRamLimit()) {
                z = TurboConfigSource.SourceHolder.source.isParallelLoadEnabled();
            }
            this.cachedParallelLoadEnabled = z ? Status.TRUE : Status.FALSE;
            return z;
        }
        return status == Status.TRUE;
    }

    /**
     * Nothing is cached here. Each call reads the SDK limit, the RAM limit and the switch from the
     * source again, so their current values always apply.
     */
    public final boolean isTemplateAccelerateEnabled() {
        if (!isFeatureSupported()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < TurboConfigSource.SourceHolder.source.getTemplateSdkLimit()) {
            return false;
        }
        if (DeviceInfo.getInstance().getTotalMemory() < TurboConfigSource.SourceHolder.source.getTemplateRamLimit()) {
            return false;
        }
        return TurboConfigSource.SourceHolder.source.isTemplateAccelerateEnabled();
    }

    /**
     * Requires template acceleration first, so every condition of isTemplateAccelerateEnabled also
     * applies to the cache switch.
     */
    public final boolean isTemplateCacheEnabled() {
        if (!isTemplateAccelerateEnabled()) {
            return false;
        }
        return TurboConfigSource.SourceHolder.source.isTemplateCacheEnabled();
    }

    public final boolean isComponentPrewarmEnabled() {
        if (!isFeatureSupported()) {
            return false;
        }
        Status status = this.cachedComponentPrewarmEnabled;
        if (status == Status.UNKNOWN) {
            boolean z = TurboConfigSource.SourceHolder.source.isComponentPrewarmEnabled();
            this.cachedComponentPrewarmEnabled = z ? Status.TRUE : Status.FALSE;
            return z;
        }
        return status == Status.TRUE;
    }

    /**
     * Runs only in debug. The is* calls inside the log line can fill UNKNOWN caches as a side
     * effect, so calling this method changes which values later queries reuse.
     */
    public final void logConfig() {
        if (TurboRuntime.getInstance().isDebug()) {
            TurboLog.d("RenreNiaConfigStore", "配置数据打印-----------start--------->");
            TurboLog.d("RenreNiaConfigStore", "全局开关=" + isGlobalEnabled() + " 永久关闭状态=" + isPermanentlyDisabled() + " 静态资源永久关闭状态=" + isPermanentlyDisabled() + " 静态资源加速开关=" + isStaticAccelerateEnabled() + " web组件预热开关=" + isComponentPrewarmEnabled() + " index预加载开关=" + isIndexPreloadEnabled() + " 并行加载开关=" + isParallelLoadEnabled() + " 并行加载系统限制=" + TurboConfigSource.SourceHolder.source.getParallelSdkLimit() + " 并行加载内存限制=" + TurboConfigSource.SourceHolder.source.getParallelRamLimit() + " 模板加速开关=" + isTemplateAccelerateEnabled() + " 模板加速缓存限制=" + getTemplateCacheLimit() + " 模板加速系统限制=" + TurboConfigSource.SourceHolder.source.getTemplateSdkLimit() + " 模板加速内存限制=" + TurboConfigSource.SourceHolder.source.getTemplateRamLimit());
        }
    }
}
