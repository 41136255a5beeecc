package turbo.pool;

import android.util.LruCache;

import androidx.annotation.Nullable;

import pelvazo.RenreNiaConfig;

/**
 * The bytes of cached web resources kept in memory by their cache file name, within the memory
 * budget RenreNiaConfig works out; the least recently used go first.
 */
public final class ResourcePool {
    private LruCache<String, byte[]> cache;

    private synchronized LruCache<String, byte[]> cache() {
        if (cache == null) {
            cache = new LruCache<String, byte[]>(RenreNiaConfig.getInstance().getMemCacheSize()) {
                @Override
                protected int sizeOf(String key, byte[] value) {
                    return value.length;
                }
            };
        }
        return cache;
    }

    /** The pooled bytes of a cache file, or null when they are not in memory. */
    @Nullable
    public byte[] get(String key) {
        if (key == null) {
            return null;
        }
        return cache().get(key);
    }

    /** The pooled bytes of a cached file, by its name (as get). */
    @Nullable
    public byte[] getBytes(String fileName) {
        return get(fileName);
    }

    /** Keeps a file's bytes; empty content is not pooled. */
    public void put(String key, byte[] content) {
        if (key == null || content == null || content.length == 0) {
            return;
        }
        cache().put(key, content);
    }

    /** Drops every pooled resource, as when the static resource engine stops. */
    public synchronized void release() {
        if (cache != null) {
            cache.evictAll();
        }
    }
}
