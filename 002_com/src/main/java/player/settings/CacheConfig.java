/*
 * Holds per-URL cache settings: an enable flag, a size limit, an expiry, byte counters and the
 * file the cache lives in. The cache name comes from the URL at construction. The file is resolved
 * lazily from the app's external cache directory through PlayerPrefsManager and stays fixed until
 * setCacheFile replaces it. resolveCacheFile keeps the name-plus-URL file only when its canonical
 * path stays inside the chosen directory, and otherwise falls back to the name alone.
 */
package player.settings;

import android.content.Context;

import app.cache.PlayerPrefsManager;
import util.AliasUtils;

import java.io.File;
import java.io.IOException;

public final class CacheConfig {
    /**
     * 是否启用缓存，true：启用，false：不启用，默认为false不启用
     */
    private boolean enabled;
    /**
     * 已经缓存的字节数
     */
    private long cachedBytes;
    /**
     * 实际请求的字节数
     */
    private long fetchedBytes;
    /**
     * 缓存名称
     */
    private String cacheName;
    /**
     * 缓存文件，默认为getexternalcachedir 目录下
     */
    private File cacheFile;
    /**
     * 远端地址
     */
    private String url;
    /**
     * 缓存最大容量，默认500M
     */
    private long maxCacheSize;
    /**
     * 缓存可用时长，默认48小时
     */
    private long expireDuration;

    public CacheConfig(String remoteUrl) {
        url = remoteUrl;
        // 500 * 1024 * 1024 = 524,288,000, which still fits in an int before it widens to long.
        maxCacheSize = 500 * 1024 * 1024; // 500 MB for cache
        // 172800 * 1000L = 172,800,000 ms; the L suffix keeps the product in long arithmetic.
        expireDuration = 172800 * 1000L; // 48 hours, 172800 seconds
        cachedBytes = 0L;
        fetchedBytes = 0L;
        enabled = false;
        cacheName = AliasUtils.concat("proxyCache_", remoteUrl);
    }

    /**
     * The file is resolved on the first call only, so later calls return the stored file. If
     * getExternalCacheDir returns null, the child path resolves against the working directory.
     */
    public final File getCacheFile() {
        if (cacheFile == null) {
            Context ctx = PlayerPrefsManager.getInstance().getContext();
            File cacheDir = ctx.getExternalCacheDir();
            cacheFile = resolveCacheFile(cacheDir);
        }
        return cacheFile;
    }

    private File resolveCacheFile(File dir) {
        File candidate = new File(dir, cacheName + "_" + url);
        try {
            String base = (dir != null ? dir : new File("")).getCanonicalPath();
            String target = candidate.getCanonicalPath();
            // Appending the separator stops a sibling such as /cache/abc from passing as inside
            // /cache/ab. If ".." segments in the URL leave the directory, or canonicalisation
            // throws, control falls through to the name-only file.
            if (target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
                return candidate;
            }
        } catch (IOException ignored) {
        }
        return new File(dir, cacheName);
    }

    public final void setExpireDuration(long timestamp) {
        expireDuration = timestamp;
    }

    /**
     * Only a non-null path that is not an existing regular file is accepted. Its parent directory
     * is used and the name is rebuilt from cacheName and url, so the given file name is dropped.
     */
    public final void setCacheFile(File file) {
        if (file != null && !file.isFile()) {
            File dir = file.getParentFile();
            cacheFile = resolveCacheFile(dir);
        }
    }

    public final void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public final long getExpireDuration() {
        return expireDuration;
    }

    public final void setMaxCacheSize(long bytes) {
        maxCacheSize = bytes;
    }

    public final void setFetchedBytes(long bytes) {
        fetchedBytes = bytes;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final long getFetchedBytes() {
        return fetchedBytes;
    }

    public final void setCachedBytes(long bytes) {
        cachedBytes = bytes;
    }

    public final long getCachedBytes() {
        return cachedBytes;
    }

    public final long getMaxCacheSize() {
        return maxCacheSize;
    }
}
