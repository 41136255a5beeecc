/*
 * Decides whether CacheControl may start the next preload, based on a water-level flag, and keeps
 * the queue of resources waiting to be preloaded. Waiting resources sit in a FIFO deque mirrored
 * by a map keyed by cache key. Resources being consumed are held in a second map, and the latest
 * consumed one is remembered. notifyWaterControl sets the flag: when high with nothing consumed it
 * asks the control to pull the next resource, and when low it stops the current consumed resource
 * and requeues it first. The canProduce methods report the flag, and the notifying variant also
 * schedules a main-thread check.
 */
package com.vivo.playengine.preload.v2;

import android.text.TextUtils;

import com.vivo.playengine.engine.VivoVideoEngineShareData;
import com.vivo.playengine.engine.util.VivoVideoEngineUtils;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.engine.util.base.ThreadUtils;
import com.vivo.playengine.preload.CacheControl;
import com.vivo.playengine.preload.CacheSlidingWindow.CacheResource;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ConcurrentSkipListSet;

public class WaterControlProduceStrategyV2 implements CacheControl.ProduceStrategy {

    private static final String TAG = "WaterControlProduceStrategy";

    private CacheControl mControl;

    private ConcurrentLinkedDeque<CacheResource> mProduceResouces;

    /**
     * Index of mProduceResouces by cache key; offering the same key twice overwrites the entry
     * while the deque keeps both.
     */
    private Map<String, CacheResource> mProduceIndex;

    /**
     * While non-empty, it blocks pulls in notifyWaterControl; entries leave through
     * removeFromIndex per key or all at once on the callback timeout.
     */
    private Map<String, CacheResource> mConsumeResources;

    private volatile CacheResource mCurrentConsumeResource;

    /**
     * Uuids reported finished. Nothing in this class removes them, and any later notification for
     * one of them sets the level high.
     */
    private Set<String> mFinishedUUids = new ConcurrentSkipListSet<>();

    public WaterControlProduceStrategyV2(CacheControl control) {
        mProduceResouces = new ConcurrentLinkedDeque<>();
        mProduceIndex = new ConcurrentHashMap<>();
        mConsumeResources = new ConcurrentHashMap<>();
        mControl = control;
    }

    /**
     * Starts high, so production is allowed until a low notification arrives.
     */
    private volatile boolean mWaterLevelHigh = true;

    /**
     * Static bridge used by PairRunnable with opcode 0.
     */
    public static void onCurrentCacheFinished(WaterControlProduceStrategyV2 strategy, String lastUuid) {
        strategy.onCurrentCacheFinished(lastUuid);
    }

    @Override
    public boolean canProduceWithNotify(String lastUuid, boolean needNotifyWaterLevel) {
        // The notifying path always returns false. The finished uuid is recorded first, so the
        // queued main-thread check, if it matches, raises the level through notifyWaterControl.
        if (needNotifyWaterLevel) {
            if (null != lastUuid) {
                mFinishedUUids.add(lastUuid);
            }
            ThreadUtils.getMainThread().execute(() -> {
                onCurrentCacheFinished(lastUuid);
            });

            return false;
        } else {
            if (!mWaterLevelHigh) {
                BBKLog.d("CacheControlV2", "block preload next uuid because water is low, lastUuid:" + lastUuid);
            }
            return mWaterLevelHigh;
        }
    }

    private void onCurrentCacheFinished(String lastUuid) {
        // Only a download whose key equals the current cache key in the shared engine data counts;
        // other finished uuids are ignored here.
        if(lastUuid != null && lastUuid.equals(VivoVideoEngineShareData.getCurrentCacheKey())) {
            BBKLog.d("CacheControlV2", "water control receive current download finish");
            notifyWaterControl(lastUuid, true);
        }
    }

    @Override
    public boolean canProduceWithoutNotify() {
        if (!mWaterLevelHigh) {
            BBKLog.d("CacheControlV2", "block preload next uuid when without notify because water is low");
        }
        return mWaterLevelHigh;
    }

    @Override
    public void notifyWaterControl(String uuid, boolean high) {
        // A null or empty uuid leaves the level unchanged.
        if (TextUtils.isEmpty(uuid)) {
            return ;
        }
        if (mFinishedUUids.contains(uuid)) {
            mWaterLevelHigh = true;
        } else {
            mWaterLevelHigh = high;
        }
        BBKLog.d("CacheControlV2", "water buffer level changed received:" + mWaterLevelHigh);

        // Read once from the volatile field so the checks and the recovery below use the same
        // resource.
        final CacheResource current = mCurrentConsumeResource;

        // Example: with the level high and no resource being consumed, pullResource(uuid) is
        // called; with one consumed resource, this call only logs.
        if (mWaterLevelHigh && mConsumeResources.size() <= 0) {
            BBKLog.d("CacheControlV2", "pull resource by water control, uuid:" + uuid);

            mControl.pullResource(uuid);
            return;
        } else if (!mWaterLevelHigh) {
            if (current != null && !TextUtils.isEmpty(uuid)
                    && !TextUtils.isEmpty(current.cacheKey())
                    && !uuid.equals(current.cacheKey())
            ) {
                BBKLog.d("CacheControlV2", "recover resource uuid:" + current.cacheKey() + ", notify uuid:" + uuid);

                recoverResource(current);
            }
        }
        BBKLog.d("CacheControlV2", "water is high:" + mWaterLevelHigh + ", consume size:" + mConsumeResources.size());
    }

    /**
     * Stops the cache task by key, drops the resource from the consumed map and requeues it first,
     * so it is produced again before other waiting resources.
     */
    private void recoverResource(CacheResource resource) {
        String key = resource.cacheKey();
        resource.ctx().getVideoProxyCacheManager().stopCacheTask(key);
        mConsumeResources.remove(key);
        offerToFront(resource);
    }

    private void offerToFront(CacheResource resource) {
        mProduceResouces.addFirst(resource);
        mProduceIndex.put(resource.cacheKey(), resource);
    }

    @Override
    public void offer(CacheResource resource) {
        mProduceResouces.offer(resource);
        mProduceIndex.put(resource.cacheKey(), resource);
    }

    @Override
    public List<CacheResource> poll(String uuid) {
        CacheResource resource = mProduceResouces.poll();
        if (resource != null) {
            mProduceIndex.remove(resource.cacheKey());
            return wrap(resource);
        }

        return null;
    }

    @Override
    public void remove(CacheResource resource) {
        if (resource != null) {
            // Removes by equality from the deque and by cache key from the index.
            mProduceResouces.remove(resource);
            String uuid = resource.cacheKey();
            if (uuid != null) {
                mProduceIndex.remove(uuid);
            }
        }
    }

    @Override
    public CacheResource removeFromIndex(String uuid) {
        BBKLog.d("CacheControlV2", "removeFromIndex,uuid:" + uuid);
        if (uuid == null) {
            return null;
        }

        CacheResource cacheResource = mProduceIndex.remove(uuid);
        mConsumeResources.remove(uuid);
        return cacheResource;
    }

    @Override
    public int size() {
        return mProduceResouces.size();
    }

    @Override
    public void stopAllTask() {
        // Queued resources are cancelled, except one whose address matches the current play
        // model's, which keeps its download.
        for (CacheResource resource : mProduceResouces) {
            if (resource != null && VivoVideoEngineUtils.getCurrentPlayModel() != null) {
                if (TextUtils.equals(resource.address(), VivoVideoEngineUtils.getCurrentPlayModel().address())) {
                    continue;
                }
            }
            resource.ctx().getCacheControl().cancelPreload(resource);
        }
        // Fresh collections replace the old ones, so skipped resources also leave the queue,
        // without being cancelled.
        mProduceResouces = new ConcurrentLinkedDeque<>();
        mProduceIndex = new ConcurrentHashMap<>();
    }

    @Override
    public void onCheckPlayerCallbackTimeout() {
        BBKLog.w("CacheControlV2", "clear consume resource when timeout");
        // Emptying this map lets the next high-level notification pull again.
        mConsumeResources.clear();
    }

    @Override
    public void onConsumeResource(CacheResource resource) {
        // A resource without a cache key cannot be mapped and is ignored.
        if (resource == null || resource.cacheKey() == null) {
            return;
        }

        mCurrentConsumeResource = resource;

        BBKLog.d("CacheControlV2", "onConsumeResource, uuid:" + resource.uuid()
                + ", cache key:" +  resource.cacheKey()
                + ", url:" + resource.address());
        mConsumeResources.put(resource.cacheKey(), resource);
    }
}
