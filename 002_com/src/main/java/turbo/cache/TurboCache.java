/*
 * A single instance is created on first getInstance call. Every map access and the size counter
 * run under the instance's monitor. put inserts an entry, then evicts from the front of the
 * access-ordered map until size fits RenreNiaConfig's poolSize. get returns entries without
 * checking them, and getKeys returns a copied snapshot.
 */
package turbo.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util3.LazyValue;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import pelvazo.RenreNiaConfig;

/**
 * Process-wide LRU cache of TurboData, bounded by the pool size in RenreNiaConfig.
 */
public final class TurboCache {
    /**
     * LazyValue builds the cache on the first get, through the package-private int constructor.
     */
    private static final LazyValue<TurboCache> instanceHolder = new LazyValue<TurboCache>() {
        @Override
        protected final TurboCache create() {
            return new TurboCache(0);
        }
    };
    // Access-ordered, so the first entry is the least recently used one.
    private final LinkedHashMap<String, TurboData> entries;
    /**
     * Entry count, kept by hand: it rises on each new key and falls on each removal or eviction.
     */
    private int size;

    // Used by the lazy instance holder; the argument is unused.
    TurboCache(int i) {
        this();
    }

    public static TurboCache getInstance() {
        return instanceHolder.get();
    }

    private TurboCache() {
        // The true flag turns on access order, so every get moves the key to the end of the
        // iteration order.
        this.entries = new LinkedHashMap<>(0, 0.75f, true);
    }

    @Nullable
    public final TurboData get(String key) {
        // A null or empty key returns null before the lock is taken.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (this) {
            return this.entries.get(key);
        }
    }

    public final HashSet<String> getKeys() {
        HashSet<String> hashSet;
        synchronized (this) {
            // The copy is made under the lock, so callers can iterate it while other threads
            // change the cache.
            hashSet = new HashSet<>(this.entries.keySet());
        }
        return hashSet;
    }

    public final void put(String key, TurboData turboData) {
        if (key == null) {
            return;
        }
        synchronized (this) {
            // Counts the entry first, then takes the count back if put replaced an existing value,
            // so replacing a key leaves size unchanged.
            this.size++;
            if (this.entries.put(key, turboData) != null) {
                this.size--;
            }
        }
        // The pool size is read once, outside the lock, and the eviction loop takes the lock again
        // on each pass.
        int poolsize = RenreNiaConfig.getInstance().poolSize;
        // Evict least recently used entries until the cache fits the pool size.
        while (true) {
            synchronized (this) {
                // A negative size, or a non-zero size with an empty map, means the counter and map
                // disagree, and the method throws.
                if (this.size >= 0 && (!this.entries.isEmpty() || this.size == 0)) {
                    if (this.size <= poolsize || this.entries.isEmpty()) {
                        break;
                    }
                    // The first entry is the least recently accessed. For example, with poolSize 2
                    // and keys a, b present, putting c makes size 3, evicts a, and stops at 2.
                    Map.Entry<String, TurboData> next = this.entries.entrySet().iterator().next();
                    if (next != null) {
                        String entryKey = next.getKey();
                        TurboData value = next.getValue();
                        this.entries.remove(entryKey);
                        this.size--;
                    } else {
                        break;
                    }
                } else {
                    throw new IllegalStateException(TurboCache.class.getName() + ".sizeOf() is reporting inconsistent results!");
                }
            }
        }
    }

    @Nullable
    public final void remove(String key) {
        // Null keys are ignored, and size falls only when a mapping was actually removed.
        if (key == null) {
            return;
        }
        synchronized (this) {
            if (this.entries.remove(key) != null) {
                this.size--;
            }
        }
    }
}
