package com.vivo.space.loader;

/** Told, on the main thread, what a {@link CacheLoader} read under its key (null when nothing). */
public interface SearchDataCallback {
    void onCacheLoaded(Object data, String key);
}
