/*
 * Holds a process-wide cache of up to 20 objects keyed by string, plus a map of each key's last
 * save or read time. saveData makes room by dropping up to five least recently touched keys when
 * the cache is full, and getData refreshes a key's time on a hit. The cache's eviction hook
 * removes times for evicted keys, so both maps track the same keys. The manager registers for
 * memory callbacks when built, clears everything on low memory or certain trim levels, and release
 * undoes the registration.
 */
package app.shop.cache;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ShopCacheManager implements ComponentCallbacks2 {
    private static final ResettableLazy<ShopCacheManager> instance = new ResettableLazy() {
        @Override // com.vivo.space.lib.utils.ResettableLazy
        protected final Object create() {
            // Each instance created here registers itself for memory callbacks in its constructor.
            return new ShopCacheManager();
        }
    };
    private final LruCache<String, Object> dataCache;
    private final ConcurrentHashMap timestamps;

    public static ShopCacheManager getInstance() {
        return instance.get();
    }

    private ShopCacheManager() {
        Context context = BaseApplication.getInstance();
        // sizeOf returns 1, so the limit of 20 counts entries rather than bytes.
        this.dataCache = new LruCache<String, Object>(20) {
            @Override // android.util.LruCache
            protected final int sizeOf(String key, Object value) {
                return 1;
            }

            @Override // android.util.LruCache
            protected final void entryRemoved(boolean evicted, String key, Object oldValue, Object newValue) {
                String removedKey = key;
                LogUtils.debug("ShopFragmentCacheManager", "entryRemoved() evicted=" + evicted + ", key=" + removedKey);
                // Only evictions, including those made by evictAll, drop the timestamp here;
                // explicit remove calls pass evicted=false, so saveData removes those timestamps
                // itself.
                if (evicted) {
                    ShopCacheManager.getTimestamps(ShopCacheManager.this).remove(removedKey);
                }
            }
        };
        this.timestamps = new ConcurrentHashMap();
        // Without an application instance, registration is skipped and the cache is cleared only
        // by explicit calls.
        if (context != null) {
            context.getApplicationContext().registerComponentCallbacks(this);
        }
    }

    /**
     * Gives the cache's removal hook access to the timestamp map.
     */
    static ConcurrentHashMap getTimestamps(ShopCacheManager shopCacheManager) {
        return shopCacheManager.timestamps;
    }

    /**
     * Drops the cached data, stops listening for memory callbacks and lets the next getInstance
     * build a fresh manager.
     */
    public final void release() {
        clearAll();
        Context context = BaseApplication.getInstance();
        if (context != null) {
            context.getApplicationContext().unregisterComponentCallbacks(this);
        }
        instance.reset();
    }

    public final void clearAll() {
        LogUtils.debug("ShopFragmentCacheManager", "clearAll()");
        this.dataCache.evictAll();
        this.timestamps.clear();
    }

    @Nullable
    public final Object getData(String key) {
        Object data = this.dataCache.get(key);
        LogUtils.debug("ShopFragmentCacheManager", "getData() key=" + key + ", data=" + data);
        if (data != null) {
            // A hit refreshes the key's time, so entries that are read often survive saveData's
            // pruning.
            this.timestamps.put(key, Long.valueOf(System.currentTimeMillis()));
        }
        return data;
    }

    public final void saveData(Object data, String key) {
        // Empty keys and null data are ignored rather than stored.
        if (TextUtils.isEmpty(key) || data == null) {
            return;
        }
        LogUtils.debug("ShopFragmentCacheManager", "saveData() key=" + key + ", data=" + data);
        LruCache<String, Object> lruCache = this.dataCache;
        int size = lruCache.size();
        int maxSize = lruCache.maxSize();
        ConcurrentHashMap timestampMap = this.timestamps;
        // Pruning runs whenever the cache is full, even if the key is already present. Example:
        // with 20 entries the five oldest by timestamp are removed, leaving 15, and the put below
        // makes 16.
        if (size >= maxSize) {
            LogUtils.debug("ShopFragmentCacheManager", "clearOldestEntries()");
            // Drop up to five entries with the oldest access time before inserting.
            for (int i = 0; i < 5 && !timestampMap.isEmpty(); i++) {
                // Each pass scans every timestamp for the smallest; on ties the first one found in
                // iteration order is kept.
                String oldestKey = null;
                long oldestTime = Long.MAX_VALUE;
                for (Map.Entry entry : (Set<Map.Entry>) timestampMap.entrySet()) {
                    if (((Long) entry.getValue()).longValue() < oldestTime) {
                        oldestKey = (String) entry.getKey();
                        oldestTime = ((Long) entry.getValue()).longValue();
                    }
                }
                if (oldestKey != null) {
                    lruCache.remove(oldestKey);
                    timestampMap.remove(oldestKey);
                }
            }
        }
        lruCache.put(key, data);
        // Stamping the new key with the current time makes it the newest candidate for the next
        // pruning.
        timestampMap.put(key, Long.valueOf(System.currentTimeMillis()));
    }

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        LogUtils.debug("ShopFragmentCacheManager", "onConfigurationChanged()");
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        LogUtils.debug("ShopFragmentCacheManager", "onLowMemory()");
        clearAll();
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int level) {
        androidx.constraintlayout.widget.b_2.b(level, "onTrimMemory() level=", "ShopFragmentCacheManager");
        // Levels 40, 15 and 80 are ComponentCallbacks2.TRIM_MEMORY_BACKGROUND,
        // TRIM_MEMORY_RUNNING_CRITICAL and TRIM_MEMORY_COMPLETE; any other level keeps the cache.
        if (level == 40 || level == 15 || level == 80) {
            clearAll();
        }
    }
}
