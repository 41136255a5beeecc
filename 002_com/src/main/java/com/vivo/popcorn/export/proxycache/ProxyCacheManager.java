/*
 * Per-app registry of cache entries and keep-alive switches. The constructor resolves the cache
 * directory from the app's PlayerService settings and picks a cleaner. When the config is enabled,
 * that is a separate-LRU storage bounded by cached and fetched byte limits; otherwise it is a
 * max-age storage bounded by total size. innerCache maps each cache key to one CacheItem backed by
 * the file cacheDir/key/key. Keep-alive switches are kept per request URL, and CacheItem reads
 * them when building a fetcher.
 */
package com.vivo.popcorn.export.proxycache;

import android.text.TextUtils;

import app.cache2.CacheListener;
import app.cache2.MaxAgeCleanableStorage;
import app.cache2.SeparateLruCleanableStorage;
import app.download.CacheableTask;
import app.download.KeepAliveSwitch;

import com.vivo.popcorn.cache.Files;
import com.vivo.popcorn.export.PlayerService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProxyCacheManager {
    private static final String TAG = "ProxyCacheManager";

    private String appId;
    private File proxyCacheDir;
    private Map<String, CacheItem> caches;
    private Map<String, KeepAliveSwitch> keepAliveSwitches;
    private CacheListener autoCleaner;

    public ProxyCacheManager(String appId) {
        // An empty or null appId falls back to a fixed default id, so every PlayerService lookup
        // below uses a non-empty key.
        this.appId = TextUtils.isEmpty(appId) ? "com.vivo.popcorn" : appId;
        caches = new ConcurrentHashMap<>();
        keepAliveSwitches = new ConcurrentHashMap<>();

        proxyCacheDir = PlayerService.get(this.appId).settings().getConfig().getCacheFile();

        if (PlayerService.get(this.appId).settings().getConfig().isEnabled()) {
            autoCleaner = new SeparateLruCleanableStorage(proxyCacheDir
                    , PlayerService.get(this.appId).settings().getConfig().getCachedBytes()
                    , PlayerService.get(this.appId).settings().getConfig().getFetchedBytes()
                    , PlayerService.get(this.appId).settings().getConfig().getExpireDuration());
        } else {
            autoCleaner = new MaxAgeCleanableStorage(proxyCacheDir
                    , PlayerService.get(this.appId).settings().getConfig().getMaxCacheSize()
                    , PlayerService.get(this.appId).settings().getConfig().getExpireDuration());
        }
    }

    public CacheUser cache(String cacheKey) {
        return cache(cacheKey, true);
    }

    public File cacheDir() {
        return proxyCacheDir;
    }

    public CacheListener cleaner() {
        return autoCleaner;
    }

    public CacheableTask innerCache(String cacheKey) {
        return innerCache(cacheKey, true);
    }

    /**
     * Returns the switch stored for this exact URL, or null for an empty URL or when none is
     * stored.
     */
    public synchronized KeepAliveSwitch keepAliveSwitch(String requestUrl0) {
        if (TextUtils.isEmpty(requestUrl0)) {
            return null;
        }

        return keepAliveSwitches.get(requestUrl0);
    }

    public synchronized void setKeepAliveSwitch(String requestUrl0, KeepAliveSwitch keepAliveSwitch) {
        if (TextUtils.isEmpty(requestUrl0)) {
            return;
        }

        // Any earlier switch for the URL is disabled before replacement; passing null just removes
        // and disables it.
        KeepAliveSwitch assured = keepAliveSwitches.remove(requestUrl0);
        if (assured != null) {
            assured.disable();
        }

        if (keepAliveSwitch == null) {
            return;
        }

        keepAliveSwitches.put(requestUrl0, keepAliveSwitch);
    }

    public synchronized boolean updateAlertPositionByUrl(String url, long position) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        boolean has = false;
        // Matches on each switch's getName rather than on the map key, refreshes every match with
        // position, and returns whether at least one matched.
        for (Map.Entry<String, KeepAliveSwitch> keepAliveSwitchEntry : keepAliveSwitches.entrySet()) {
            KeepAliveSwitch ctrl = keepAliveSwitchEntry.getValue();
            if (!url.equals(ctrl.getName())) {
                continue;
            }

            ctrl.refresh(position);
            has = true;
        }

        return has;
    }

    /**
     * Synchronized so concurrent calls for one key share one CacheItem.
     */
    private synchronized CacheableTask innerCache(String cacheKey, boolean create) {
        CacheItem item = caches.get(cacheKey);
        if (item == null) {
            item = new CacheItem();
            item.cacheKey = cacheKey;
            item.appId = this.appId;

            File tempDirFile = new File(cacheDir(), cacheKey);
            File tempCacheFile = new File(tempDirFile, cacheKey);
            // without create, an item is only registered when its cache file already exists
            if (create || tempCacheFile.exists()) {
                item.files = new Files(tempCacheFile, this.appId);
                caches.put(cacheKey, item);
            }
        }

        // When create is false and the file is absent, this returns a new unregistered item with
        // null files. Its queries return null, 0 or -1, and its setUri returns null.
        return item;
    }

    public CacheUser cache(String cacheKey, boolean create) {
        return innerCache(cacheKey, create);
    }
}
