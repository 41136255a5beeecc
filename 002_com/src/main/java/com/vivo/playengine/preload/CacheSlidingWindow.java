package com.vivo.playengine.preload;

import com.vivo.playengine.model.PlayContext;

import java.util.Map;

/**
 * The window of list items whose videos are cached ahead of play. The list tells it which items
 * are exposed and when its data changes; the window preloads the resources around them.
 */
public interface CacheSlidingWindow {

    void exposedDataChanged();

    /**
     * The data changed after the first unchanged items.
     */
    void exposedDataChanged(int unchanged);

    void exposedItem(int position);

    void exposedItem(String uuid);

    void exposedItem(int position, String uuid);

    /** Told a resource once its validity is checked. */
    interface Callback {
        void callback(Object obj);
    }

    /** A video that may be cached ahead. */
    interface CacheResource {
        String uuid();

        String address();

        String cacheKey();

        PlayContext ctx();

        Map<String, Object> extras();

        boolean canCache();

        /** How many items around this one are cached. */
        int cacheCount();

        /** The part of the video to cache, 0 to 1. */
        float cacheRate();

        /** The part of the video to buffer before play, 0 to 1. */
        float bufferRate();

        int getBitrateKbps();

        int getVideoDurationSeconds();

        int getPreloadDurationSeconds();

        /** Whether a fixed size is cached instead of a duration. */
        boolean useFixedCacheSize();

        boolean useRangeDownload();

        boolean isUsePcdn();

        /**
         * Checks the resource (its address may have to be fetched first) and hands it to callback.
         */
        void checkValid(Callback callback);
    }

    /** One preload task: cacheSize bytes of a resource, told to its listener as it goes. */
    final class PreloadItem {
        /** A result of 0 means still running; any other ends the task. */
        public static final class Result {
            public final int result;
            public final CallbackInfo callbackInfo;

            public Result(int result, CallbackInfo callbackInfo) {
                this.result = result;
                this.callbackInfo = callbackInfo;
            }
        }

        public static final class CallbackInfo {
            public final long cacheSize;
            public final String videoId;
            public final String cacheKey;

            public CallbackInfo(long cacheSize, String videoId, String cacheKey) {
                this.cacheSize = cacheSize;
                this.videoId = videoId;
                this.cacheKey = cacheKey;
            }
        }

        public interface Listener {
            void onResult(Result result);
        }

        private final CacheResource resource;
        private final long cacheSize;
        private final Listener listener;
        private float rate = 1f;

        public PreloadItem(CacheResource resource, long cacheSize, Listener listener) {
            this.resource = resource;
            this.cacheSize = cacheSize;
            this.listener = listener;
        }

        public CacheResource getResource() {
            return resource;
        }

        public long getCacheSize() {
            return cacheSize;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }

        public float getRate() {
            return rate;
        }

        /**
         * Called by the cache control as the task runs and when it ends.
         */
        public void notifyResult(int result) {
            if (listener != null) {
                listener.onResult(new Result(result, new CallbackInfo(cacheSize, resource.uuid(), resource.cacheKey())));
            }
        }
    }
}
