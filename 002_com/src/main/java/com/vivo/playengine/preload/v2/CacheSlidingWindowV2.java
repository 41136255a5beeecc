/*
 * Tracks which item of a resource list is exposed and, when exposure moves forward, hands a window
 * of upcoming resources to a TaskExecutor for preloading. The resource list is fetched lazily from
 * the CacheSlidingWindowControl on first exposure. reset drops the list, so the next exposure
 * fetches it again. Exposure arrives either by position or by uuid, and a uuid is turned into a
 * position by a linear search. Failures are recorded through PreLoadErrorManager under
 * "proxy_error" with codes 1 to 3 rather than thrown.
 */
package com.vivo.playengine.preload.v2;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.vivo.playengine.engine.util.BufferControl;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.engine.util.base.Utils;
import com.vivo.playengine.model.report.PreLoadErrorManager;
import com.vivo.playengine.preload.CacheSlidingWindow;

import java.util.ArrayList;
import java.util.List;

public class CacheSlidingWindowV2 implements CacheSlidingWindow {
    private static final String TAG = "CacheSlidingWindowV2";

    public static final int DEFAULT_CACHE_SIZE = 5;

    public static final int NEGATIVE_ONE = -1;

    /**
     * Position of the previous exposure, compared with the new one to pick the slide direction;
     * reset sets it back to 0.
     */
    private int mLastExposedPosition;

    private CacheSlidingWindowControl mControl;

    private TaskExecutor mTaskExecutor;

    private TaskInfo mTaskInfo;

    private List<CacheResource> mTaskResources;

    private int mSize;

    private List<CacheResource> mCacheResources;

    public CacheSlidingWindowV2(CacheSlidingWindowControl control) {
        this(control, DEFAULT_CACHE_SIZE);
    }

    /**
     * A size below zero is rejected, while zero is accepted. The executor is built with a null
     * progress listener and given a three-stage TaskInfo chain. Only the head has two successors,
     * which is what TaskExecutor.isFirst treats as the first stage.
     */
    public CacheSlidingWindowV2(CacheSlidingWindowControl control, int size) {
        this.mControl = control;
        this.mSize = size;

        if (this.mSize < 0) {
            throw new IllegalArgumentException("size param invalid!");
        }

        this.mTaskExecutor = new TaskExecutor(null);

        TaskInfo top = new TaskInfo(5, 0, 1);
        TaskInfo middle = new TaskInfo(3, 1, 2);
        TaskInfo last = new TaskInfo(1, 1, 4);
        top.setNext(middle);
        middle.setNext(last);

        this.mTaskInfo = top;
    }


    private LruCache<String, Boolean> mHit = new LruCache<>(20);

    @Override
    public void exposedDataChanged() {
        // -2 is simply a value other than -1, so this path is a full reset that also stops running
        // preloads.
        exposedDataChanged(-2);
    }

    @Override
    public void exposedDataChanged(int unchanged) {
        // 处理重复
        int oldPos = this.mLastExposedPosition;

        // -1 means the exposed position is unchanged
        boolean isUnchanged = false;
        if (unchanged == -1) {
            isUnchanged = true;
        }

        // Clears the fetched list so it is fetched again; the executor keeps running when the
        // position is unchanged.
        reset(isUnchanged);

        if (isUnchanged) {
            BBKLog.d(TAG, "exposedDataChanged by POSITION_UNCHANGED");
            // oldPos was read before reset zeroed mLastExposedPosition, so replaying it compares
            // against 0. A previous position of 3 slides down from 3, and a previous 0 takes the
            // both-zero branch, which also slides down.
            exposedItem(oldPos);
        }
    }

    @Override
    public void exposedItem(int position) {
        exposedItem(position, null);
    }

    @Override
    public void exposedItem(String uuid) {
        // Resolves the uuid to its index, fetching the list first if it is empty; -1 means no
        // match or a failed lookup and is recorded as error 1.
        int newRealPostion = fetchPos(uuid);
        if (newRealPostion != -1) {
            exposedItem(newRealPostion, uuid);
        } else {
            PreLoadErrorManager.getInstance().setValue("proxy_error", uuid, 1);
        }
    }

    @Override
    public void exposedItem(int position, String uuid) {
        BBKLog.d(TAG, "exposed item position:" + position + ", this:" + this);

        PreLoadErrorManager.getInstance().setValue("position", uuid, position);
        int oldPosition = this.mLastExposedPosition;
        // Stored before the control and list checks, so the next call compares against this
        // position even when this call returns early.
        this.mLastExposedPosition = position;

        if (mControl == null) {
            // 记录错误信息
            PreLoadErrorManager.getInstance().setValue("proxy_error", uuid, 2);
            return;
        }

        // Fetched once and kept until reset; a null fetch is recorded as error 3 and fetched again
        // on the next exposure because the field stays null.
        if (mCacheResources == null) {
            mCacheResources = mControl.fetchResources();
            if (mCacheResources == null) {
                BBKLog.w(TAG, "fetch data empty");
                // 记录错误信息
                PreLoadErrorManager.getInstance().setValue("proxy_error",  uuid, 3);
                return;
            }
            BBKLog.d(TAG, "fetch data size:" + mCacheResources.size() + ",this:" + this);
        }

        // Forward moves, and the 0-to-0 case that follows a reset, rebuild the window. For
        // example, old 3 and new 4 slides down, while old 4 and new 3 slides up.
        if (position > oldPosition || (position == 0 && oldPosition == 0)) {
            // 向后滑动
            moveDownCacheWindow(position);
        } else {

            // 向上滑动
            moveUpCacheWindow();
        }
    }


    private void moveUpCacheWindow() {
    }

    /**
     * Builds the window [position, position + count) clamped to the list size, where the count
     * comes from BufferControl.calcCacheCount using mSize and the exposed resource's cacheCount.
     * With 10 resources, position 8 and a count of 5, end becomes 10, so resources 8 and 9 are
     * queued.
     */
    private void moveDownCacheWindow(int position) {
        if (mCacheResources == null || position >= mCacheResources.size()) {
            return;
        }
        // 边界处理
        int size = mCacheResources.size();
        if (size <= position) {
            return ;
        }
        int newSize = BufferControl.calcCacheCount(mSize, mCacheResources.get(position).cacheCount());
        int end = newSize + position;
        if (end > size) {
            end = size;
        }

        // The same list object is reused and passed to the executor each time, so clearing it here
        // also changes the list a running executor reads.
        if (mTaskResources == null) {
            mTaskResources = new ArrayList<>(mTaskInfo.getCount());
        } else {
            mTaskResources.clear();
        }
        for (int i = position; i < end; ++i) {
            CacheResource resource = mCacheResources.get(i);
            // Null entries skip the validity check but are still added, which keeps list indices
            // aligned with positions.
            if (resource != null) {
                resource.checkValid(new SlidingWindowCallback());
            }
            mTaskResources.add(resource);
        }

        mTaskExecutor.setTask(mTaskResources, mTaskInfo);
    }

    /**
     * Static entry point reached from SlidingWindowCallback.callback once a resource has been
     * checked.
     */
    public static void handleResource(CacheResource resource) {
        onResourceChecked(resource);
    }

    private static void onResourceChecked(CacheResource resource) {
        ;
    }

    private int fetchPos(String uuid) {
        try {
            if (TextUtils.isEmpty(uuid)) {
                return NEGATIVE_ONE;
            }

            if (Utils.isEmpty(mCacheResources)) {
                mCacheResources = mControl.fetchResources();
            }
            if (Utils.isEmpty(mCacheResources)) {
                return NEGATIVE_ONE;
            }

            // Linear scan; when several resources share the uuid, the first index wins.
            int size = mCacheResources.size();
            for (int index = 0; index < size; ++index) {
                CacheResource ret = mCacheResources.get(index);
                if (ret != null && TextUtils.equals(ret.uuid(), uuid)) {
                    return index;
                }
            }
        } catch (Exception e) {

        }
        // Reached when nothing matched or an exception was thrown, such as a NullPointerException
        // from a null mControl.
        return NEGATIVE_ONE;
    }

    /**
     * Position returns to 0, so a following exposure at 0 still slides down through the both-zero
     * case.
     */
    private void  reset(boolean positionUnchanged) {
        BBKLog.d(TAG, "reset data");
        mCacheResources = null;
        mLastExposedPosition = 0;
        if (!positionUnchanged && mTaskExecutor != null) {
            mTaskExecutor.stop();
        }
    }
}
