/*
 * Ties one URL's CacheConfig and FetchSettings to a thread-safe map of SourceInfo2 entries keyed
 * by URL.
 */
package player.settings;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheSession {
    private CacheConfig config;
    private FetchSettings settings;
    private ConcurrentHashMap sourceInfos;

    public CacheSession(String url) {
        settings = new FetchSettings();
        config = new CacheConfig(url);
        sourceInfos = new ConcurrentHashMap();
    }

    public final CacheConfig getConfig() {
        return config;
    }

    /**
     * A null or empty key returns null. Otherwise an exact match wins, then the "*" entry, and
     * null if neither exists.
     */
    public final SourceInfo2 getSourceInfo(String key) {
        SourceInfo2 info = null;
        if (TextUtils.isEmpty(key) ) {
            return null;
        } else {
            info = (SourceInfo2)sourceInfos.get(key);
            if (info == null) {
                // fall back to the wildcard entry
                info = (SourceInfo2)sourceInfos.get("*");
            }
            return info;
        }
    }

    /**
     * An entry is stored only when the key equals the info's own URL, so a "*" fallback entry
     * needs an info whose URL is "*". Past the empty-key check, info must be non-null.
     */
    public final void putSourceInfo(String url, SourceInfo2 info) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ConcurrentHashMap infos = sourceInfos;
        String infoUrl = info.getUrl();
        if (!TextUtils.equals(url, infoUrl)) {
            return;
        }

        infos.put(url, info);
    }

    public final FetchSettings getSettings() {
        return settings;
    }
}
