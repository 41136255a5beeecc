/*
 * Gates a data-pulling thread on how far caching may run. The ConditionVariable starts open.
 * closeIfNeeded closes it once a read position goes past the allowed cache size, and block then
 * waits. A larger setCacheSize reopens it, and open can reopen it directly.
 */
package com.vivo.mediacache;

import android.os.ConditionVariable;

/**
 * CacheStrategy类提供拉取数据线程遇阻塞时，阻塞等待及恢复的能力；同时提供缓存线程切换到阻塞余恢复条件时，使缓存线程遇阻塞挂起及从阻塞恢复的能力。
 */
public class CacheStrategy {
    private ConditionVariable mSuspendConditionVariable;
    /**
     * Once set to true it stays true; see setIsRequestAll.
     */
    private boolean mIsRequestAll;
    private long mCacheSize;

    public CacheStrategy() {
        this.mIsRequestAll = false;
        this.mCacheSize = 0L;
        this.mSuspendConditionVariable = new ConditionVariable(true);
    }

    private void onCacheSizeIncrease() {
        this.open();
    }

    public void block() {
        this.mSuspendConditionVariable.block();
    }

    public boolean block(long timeoutMs) {
        return this.mSuspendConditionVariable.block(timeoutMs);
    }

    /**
     * Returns true and closes the gate when no size is set (0), or when position is past the size
     * and the size is below totalLength. Example: size 1000, position 1200, length 5000 gives
     * true; the same with length 800 gives false.
     */
    public boolean closeIfNeeded(long position, long totalLength) {
        synchronized(this) {
            // 缓存大小未设置，或已缓存到目标位置之前时才挂起
            if (this.mCacheSize != 0L && (position <= this.mCacheSize || this.mCacheSize >= totalLength)) {
                return false;
            } else {
                this.mSuspendConditionVariable.close();
                return true;
            }
        }
    }

    public long getCacheSize() {
        return this.mCacheSize;
    }

    public boolean isRequestAll() {
        return this.mIsRequestAll;
    }

    public void open() {
        this.mSuspendConditionVariable.open();
    }

    /**
     * Only growth is accepted, and growth reopens the gate. A smaller or equal value changes
     * nothing and leaves blocked threads waiting.
     */
    public void setCacheSize(long cacheSize) {
        synchronized(this) {
            if (cacheSize > this.mCacheSize) {
                this.mCacheSize = cacheSize;
                this.onCacheSizeIncrease();
            }

        }
    }

    public void setIsRequestAll(boolean isRequestAll) {
        if (!this.mIsRequestAll) {
            this.mIsRequestAll = isRequestAll;
        }

    }
}
