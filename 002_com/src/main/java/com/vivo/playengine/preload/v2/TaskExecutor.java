/*
 * Preloads a list of resources in stages described by a linked chain of TaskInfo. setTask stores
 * the list and head stage, issues a fresh random token and runs execute, which submits the current
 * stage's slice to each resource's cache control. A stage advances to the next at once when it
 * submitted nothing. Otherwise it advances when the completion callback of the last submitted
 * resource reports result 1 or 3. Each submission captures the token, so callbacks from an earlier
 * setTask, or from before stop, return without advancing.
 */
package com.vivo.playengine.preload.v2;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.playengine.engine.util.BufferControl;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.preload.CacheSlidingWindow.CacheResource;
import com.vivo.playengine.preload.CacheSlidingWindow.PreloadItem;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TaskExecutor {

    private static final String TAG = "TaskExecutor";

    /**
     * Keyed by cacheKey + "_" + cache size; written by submissions and completion callbacks and
     * drained by stop, hence concurrent.
     */
    private Map<String, CacheResource> mPreloadingResources = new ConcurrentHashMap<>();

    /**
     * Keys whose completion callback reported a non-zero result.
     */
    private Set<String> mEndResources = Collections.synchronizedSet(new HashSet<>());

    private List<CacheResource> mTaskResources;

    private TaskInfo mInvokeTask;

    private TaskInfo mBaseTask;

    private String mTaskToken;

    private TaskProgressListener mTaskProgressListener;

    /**
     * Last resource accepted in the current execute pass; only its completion advances the stage.
     */
    private CacheResource mTargetResource;

    public TaskExecutor(TaskProgressListener listener) {
        mTaskProgressListener = listener;
    }

    private void execute() {
        if (mInvokeTask != null && mInvokeTask.getCount() > 0) {
            BBKLog.d(TAG, "start execute task :" + mInvokeTask);
        } else {
            BBKLog.d(TAG, "task executor end");
            return;
        }

        if (mTaskResources == null) {
            BBKLog.e(TAG, "task resources invalid");
            return;
        }

        // Slice of the stage: it starts at the stage offset, takes at most the stage count and
        // stops at the list end. With 2 resources and a stage of offset 1, count 2, count is
        // min(1, 2) = 1. When the offset exceeds the list size, the result is negative and the
        // loop is skipped.
        int count = Math.min(mTaskResources.size() - mInvokeTask.getOffset(), mInvokeTask.getCount());

        boolean hasTask = false;
        // 真正的执行下载
        for (int index = 0; index < count; ++index) {
            CacheResource resource =
                    mTaskResources.get(mInvokeTask.getOffset() + index);
            int state = BufferControl.getSlideStates(resource);
            // A resource whose slide state is 1 is submitted only by the first stage; later stages
            // skip it.
            if (state == 1 && !isFirst(mInvokeTask) ) {
                // 判断是否需要加入下载
                // 第一档的直接加入下载
                continue;
            }
            // Every resource is requested with the fixed cache size 819200, which also forms part
            // of its key.
            boolean result = preloadResourceFinal(resource, 819200L, mInvokeTask.getPreLoadRate());
            if (result) {
                mTargetResource = resource;
            }
            hasTask |= result;
        }

        // Nothing accepted means no callback will advance the chain, so the next stage runs
        // immediately; this recursion ends when the chain runs out.
        if (!hasTask) {
            BBKLog.d(TAG, "no add task, update and execute");
            updateAndExecute();
        }
    }

    /**
     * True only when two further stages follow; in the three-stage chain built by
     * CacheSlidingWindowV2, only the head qualifies.
     */
    private boolean isFirst(TaskInfo task) {
        if (task == null) {
            return false;
        }
        return task.getNext() != null && task.getNext().getNext() != null;
    }

    /**
     * Warms a connection to the URL's scheme and host when the context has a pre-connection
     * manager, then records the key as in flight. It then submits a PreloadItem whose callback
     * drives stage advancement, and returns whether the cache control accepted the item.
     */
    private boolean preloadResourceFinal(CacheResource resource, long cacheSize, float cacheRate) {
        String url = resource.address();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                if (resource.ctx().getPreConnectionManger() != null) {
                    resource.ctx().getPreConnectionManger().addHost(uri.getScheme(), uri.getHost());
                }
            }
        }

        // Token captured for this submission and compared in the callback against the current one.
        String watchUUID = mTaskToken;
        final String key = resource.cacheKey() + "_" + cacheSize;
        mPreloadingResources.put(key, resource);

        PreloadItem item = new PreloadItem(resource, cacheSize, cacheResourceResult -> {
            // A non-zero result ends the key: it leaves the in-flight map and joins the ended set.
            // Result 0 keeps the key in flight and reaches the warning branch.
            if (cacheResourceResult.result != 0) {
                mPreloadingResources.remove(key);
                mEndResources.add(key);
            }
            // 执行下载任务,如果成功，则重新执行
            if (cacheResourceResult.result == 1
                    || cacheResourceResult.result == 3) {
                if (!mTaskToken.equals(watchUUID)) {
                    // 任务已经结束和不相同，表示页面上已经变化，直接退出
                    return;
                }
                BBKLog.d(TAG, "cacheResourceResult.result == " + cacheResourceResult.result 
                        + ", cache size:"
                        + cacheResourceResult.callbackInfo.cacheSize 
                        + ", videoId:" + cacheResourceResult.callbackInfo.videoId
                        + ",cache key:" + cacheResourceResult.callbackInfo.cacheKey);

                if (mTargetResource == null) {
                    BBKLog.w(TAG, "mTargetResource is null");
                    return;
                }
                // Matched by uuid, and both uuids must be non-empty, so a resource without a uuid
                // never advances the chain.
                if (!TextUtils.isEmpty(mTargetResource.uuid())
                        && !TextUtils.isEmpty(resource.uuid())
                        && mTargetResource.uuid()
                        .equals(resource.uuid())) {
                    updateAndExecute();
                }

            } else {
                BBKLog.w(TAG, "cacheResourceResult.result == " + cacheResourceResult.result
                        + ", videoId:" + cacheResourceResult.callbackInfo.videoId
                        + ",cache key:" + cacheResourceResult.callbackInfo.cacheKey);
            }
        });
        item.setRate(cacheRate);

        boolean result = resource.ctx().getCacheControl().addPreloadTask(item);
        if (result) {
            BBKLog.d(TAG, "put key:" + key + ",uuid:" + resource.uuid());
        } else {
            BBKLog.d(TAG, "put failed key:" + key + ",uuid:" + resource.uuid());
        }
        return result;
    }

    /**
     * Moves to the next stage; when there is none, execute logs the end and returns.
     */
    private void updateAndExecute() {
        if (mInvokeTask == null) {
            BBKLog.w(TAG, "mInvokeTask == null");
            return;
        }

        TaskInfo next =  mInvokeTask.getNext();
        mInvokeTask = next;

        execute();
    }

    /**
     * Keeps the caller's list reference; the new token makes callbacks from earlier calls return
     * early.
     */
    public void setTask(List<CacheResource> data, TaskInfo task) {
        mTaskResources = data;
        mInvokeTask = task;
        mBaseTask = mInvokeTask;

        mTaskToken = UUID.randomUUID().toString();
        execute();
    }

    /**
     * 停止预加载
     */
    public void stop() {
        BBKLog.d(TAG, "stop");
        Iterator<String> iterator = mPreloadingResources.keySet().iterator();
        while(iterator.hasNext()) {
            BBKLog.d(TAG, "cancel key:" + iterator.next());
        }

        // Copied into a HashSet so each distinct resource is cancelled once, even if it sits under
        // several keys, and so cancelling does not walk the live map.
        Collection<CacheResource> col = new HashSet<CacheResource> (mPreloadingResources.values());

        for (CacheResource resource : col) {
            if (resource.ctx() != null) {
                resource.ctx().getCacheControl().cancelPreload(resource);
            }
        }
        mPreloadingResources.clear();
        // A fresh token makes callbacks still pending for cancelled items return without
        // advancing.
        mTaskToken = UUID.randomUUID().toString();
    }

}
