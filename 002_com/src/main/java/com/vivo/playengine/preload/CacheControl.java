package com.vivo.playengine.preload;

import android.text.TextUtils;
import com.vivo.mediacache.VideoProxyCacheManager;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.model.PlayContext;
import com.vivo.playengine.preload.CacheSlidingWindow.CacheResource;
import com.vivo.playengine.preload.CacheSlidingWindow.PreloadItem;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs a play context's preload tasks through its proxy cache (startCacheTask/stopCacheTask, keyed
 * by the resource's cache key) and tells each task's item how it ended, from the proxy cache's
 * events: 6 (the asked size is cached) and 8 (the whole video is cached) end it with 1, 7 (cache
 * error) with 2. An item whose video was already cached when played ends at once with 3. While the
 * player reports a low buffer (water) level, the other preloads pause so that playback gets the
 * bandwidth, and go on when the level is high again.
 */
public class CacheControl {
    private static final String TAG = "CacheControl";

    private static final int RESULT_CACHED = 1;
    private static final int RESULT_ERROR = 2;
    private static final int RESULT_ALREADY_CACHED = 3;

    private final PlayContext mContext;

    // running and paused tasks by cache key
    private final Map<String, PreloadItem> mTasks = new ConcurrentHashMap<>();
    private final Set<String> mPaused = ConcurrentHashMap.newKeySet();
    private final Set<String> mPlayedIds = ConcurrentHashMap.newKeySet();
    private final Set<String> mFinishCacheIds = ConcurrentHashMap.newKeySet();

    private volatile boolean mWaterLevelHigh = true;
    private volatile String mPlayingUuid;

    public CacheControl(PlayContext context) {
        mContext = context;
    }

    /** Starts (or, at a low water level, queues) the preload of the item; false when it is not taken. */
    public boolean addPreloadTask(PreloadItem item) {
        if (item == null || item.getResource() == null) {
            return false;
        }
        CacheResource resource = item.getResource();
        String key = resource.cacheKey();
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(resource.address()) || !resource.canCache()) {
            return false;
        }
        if (mFinishCacheIds.contains(resource.uuid())) {
            item.notifyResult(RESULT_ALREADY_CACHED);
            return true;
        }
        // the video on screen is fetched by its player, not by a preload beside it
        if (resource.uuid() != null && resource.uuid().equals(mPlayingUuid)) {
            return false;
        }
        mTasks.put(key, item);
        if (mWaterLevelHigh) {
            start(item);
        } else {
            mPaused.add(key);
        }
        return true;
    }

    /** Stops and forgets the preload of the resource. */
    public void cancelPreload(CacheResource resource) {
        if (resource == null || TextUtils.isEmpty(resource.cacheKey())) {
            return;
        }
        String key = resource.cacheKey();
        mPaused.remove(key);
        if (mTasks.remove(key) != null) {
            manager().stopCacheTask(key);
        }
    }

    /** The model now plays: its own preload stops, the player fetches it. */
    public void addPlayVideoId(IPlayModel model) {
        if (model == null) {
            return;
        }
        mPlayingUuid = model.uuid();
        if (model.uuid() != null) {
            mPlayedIds.add(model.uuid());
        }
        cancelPreload(model);
    }

    /** The model's cache held enough when it was opened: it is not preloaded again. */
    public void addFinishCacheVideoId(IPlayModel model) {
        if (model != null && model.uuid() != null) {
            mFinishCacheIds.add(model.uuid());
        }
    }

    /**
     * The player of uuid (at address) reports its buffer level: low pauses the other preloads, high
     * starts the paused ones again.
     */
    public void notifyWaterLevel(String uuid, String address, boolean high) {
        BBKLog.d(TAG, "water level " + (high ? "high" : "low") + ", uuid:" + uuid + ", address:" + address);
        mWaterLevelHigh = high;
        if (high) {
            for (String key : mPaused.toArray(new String[0])) {
                mPaused.remove(key);
                PreloadItem item = mTasks.get(key);
                if (item != null) {
                    start(item);
                }
            }
            return;
        }
        for (Map.Entry<String, PreloadItem> entry : mTasks.entrySet()) {
            String key = entry.getKey();
            String itemUuid = entry.getValue().getResource().uuid();
            if (itemUuid != null && itemUuid.equals(uuid)) {
                continue;
            }
            if (mPaused.add(key)) {
                manager().stopCacheTask(key);
            }
        }
    }

    /**
     * A produce strategy found the water high and nothing being consumed (uuid is the resource
     * that asked): the paused preloads go on.
     */
    public void pullResource(String uuid) {
        BBKLog.d(TAG, "pull resource, uuid:" + uuid);
        notifyWaterLevel(uuid, null, true);
    }

    /** A proxy cache event of this context (see the class comment). */
    public void onProxyCacheInfo(int event, Map<String, Object> info) {
        String key = VideoProxyCacheManager.getCacheKey(info);
        if (key == null) {
            return;
        }
        int result;
        if (event == 6 || event == 8) {
            result = RESULT_CACHED;
        } else if (event == 7) {
            result = RESULT_ERROR;
        } else {
            return;
        }
        mPaused.remove(key);
        PreloadItem item = mTasks.remove(key);
        if (item != null) {
            item.notifyResult(result);
        }
    }

    private void start(PreloadItem item) {
        CacheResource resource = item.getResource();
        Map<String, Object> cacheInfo = new HashMap<>();
        cacheInfo.put("cache_key", resource.cacheKey());
        cacheInfo.put("cache_size", Long.valueOf((long) (item.getCacheSize() * item.getRate())));
        Map<String, Object> transParams = new HashMap<>();
        if (resource.extras() != null) {
            transParams.putAll(resource.extras());
        }
        try {
            manager().startCacheTask(resource.address(), null, cacheInfo, transParams);
        } catch (Exception e) {
            BBKLog.w(TAG, "start preload failed, key:" + resource.cacheKey(), e);
            mTasks.remove(resource.cacheKey());
            item.notifyResult(RESULT_ERROR);
        }
    }

    private VideoProxyCacheManager manager() {
        return mContext.getVideoProxyCacheManager();
    }

    /**
     * Decides when the queued resources of a preload control are produced (preloaded): a queue of
     * resources waiting, gated by the player's water level.
     */
    public interface ProduceStrategy {
        /** Whether the next resource may be produced; with needNotifyWaterLevel, lastUuid's cache has finished. */
        boolean canProduceWithNotify(String lastUuid, boolean needNotifyWaterLevel);

        boolean canProduceWithoutNotify();

        void notifyWaterControl(String uuid, boolean high);

        void offer(CacheResource resource);

        /** The next resources to produce, null when none waits. */
        List<CacheResource> poll(String uuid);

        void remove(CacheResource resource);

        CacheResource removeFromIndex(String uuid);

        int size();

        void stopAllTask();

        void onCheckPlayerCallbackTimeout();

        void onConsumeResource(CacheResource resource);

        /** One resource as a poll result. */
        default List<CacheResource> wrap(CacheResource resource) {
            return Collections.singletonList(resource);
        }
    }
}
