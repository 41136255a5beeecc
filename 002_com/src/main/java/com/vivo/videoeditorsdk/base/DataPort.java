/*
 * Carries MediaData items from an input element to an output element through a locked queue,
 * counting cached items against an optional limit and converting timestamps between input and
 * output time units. Writers add items with writeData, which may post message 4115 to the output.
 * Readers take items with readData or peekData and return them through releaseData, which frees
 * each chained item, refills a pool of buffer-holding items or a pool of empty objects capped at
 * 40, and may post message 4116 to the input for more data. One ReentrantLock guards the lists and
 * counters, and its two conditions wake threads blocked in waitData and waitBuffer. flush empties
 * the queue under status 6, then synchronously tells the output element.
 */
package com.vivo.videoeditorsdk.base;

import androidx.annotation.NonNull;
import com.vivo.videoeditorsdk.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 数据的接口类，用于element与element之间的数据连接
 */
public final class DataPort extends Element {

    private static final String TAG = "port";

    /**
     * Queue of written items waiting to be read, in write order. Its timestamps and durations are
     * already in output units, because writeData converts them on entry.
     */
    private final LinkedList<MediaData> mAvailableDataList = new LinkedList<>();

    /**
     * Pool of empty MediaData objects handed out by obtainMediaDataObject. Each add first checks
     * that the pool holds fewer than mMaxEmpty entries, and otherwise drops the object.
     */
    private final LinkedList<MediaData> mAvailableObjectList = new LinkedList<>();

    /**
     * Items that still hold a buffer and can be handed out again by obtainBuffer. queueBuffer adds
     * to it, releaseData adds when asked to reclaim, and flush adds when mBufferProvider is 1.
     */
    private final LinkedList<MediaData> mAvailableBufferList = new LinkedList<>();

    /**
     * Config of the last item flush dropped that carried one. writeData gives it to the next
     * written item that has no config of its own, then clears it, so it is used at most once.
     */
    KVSet mCachedDataConfig;

    private static final int mMaxEmpty = 40;

    /**
     * Chosen by connect from parameter 58 of both ends: 1 when bit 1 is on at both, 0 when bit 0
     * is on at both. flush, releaseData, writeData and waitBuffer branch on it.
     */
    private int mBufferProvider = 0;

    /**
     * Follows the eos flag of the most recently queued item, and updateProgress also sets it at
     * 100. While it is true, writeData does not queue. flush clears it.
     */
    private boolean mEos = false;

    private boolean mAutoNotifyReadable = false;

    private boolean mAutoNotifyWriteable = false;

    private boolean mWriteNotifySingle = false;

    private boolean mReadNotifySingle = false;

    /**
     * True after construction and after each flush until the next queued item. writeData marks
     * that item as not continuous and forces a readable notification for it.
     */
    private boolean mDataDiscontinue = true;

    /**
     * Set only while a thread is blocked in waitData, so that writeData signals mDataAvailable
     * only when someone is waiting.
     */
    private boolean mWaitData = false;

    /**
     * Set only while a thread is inside waitBuffer, so that queueBuffer and releaseData signal
     * mBufferAvailable only then.
     */
    private boolean mWaitBuffer = false;

    /**
     * Set when lockAndUseData locks an item and cleared when fetchData sends a request, so at most
     * one fetch request goes out per locked item. flush also clears it.
     */
    private boolean mFetchAble = false;

    private boolean mConnected = false;

    /**
     * Integer.MIN_VALUE means no limit has been set. writableCount and releaseData treat any value
     * of zero or less as unlimited, and getMaxCatchCount reports such values as 0.
     */
    private int mMaxCacheCount = Integer.MIN_VALUE;

    /**
     * Sum of mCount over queued items plus items read but not yet released. writeData adds,
     * releaseData subtracts except in status 6, and flush rebuilds it from the locked items it
     * keeps.
     */
    private int mCachedCount = 0;

    private Element mInput;

    private Element mOutput;

    /**
     * Factor from input time to output time. setTimeUnit recomputes it, while setTimeScale
     * multiplies it in place.
     */
    public float mTimeScale = 1.0f;

    private long mOutTimeUnit = 1000;

    private long mInTimeUnit = 1000;

    private int mCurProgress = 0;

    private int mInDataId;

    private int mOutDataId;

    private ReadFilter mReadFilter;

    private final transient ReentrantLock mLock = new ReentrantLock();

    private final Condition mDataAvailable = mLock.newCondition();

    private final Condition mBufferAvailable = mLock.newCondition();

    /**
     * Timestamp, in output units, of the last item taken off the queue by readData or releaseData.
     */
    private long mOutputTimeStamp = 0L;

    /**
     * Input-side time of the last fetchData call that did not send a request; -1 means none. The
     * next releaseData request forwards it under key 12 and then resets it.
     */
    private long mRequestDataTime = -1L;

    /**
     * Offset added to input timestamps before they are scaled. setTimeOffset shifts the queued
     * items whenever it changes.
     */
    private long mTimeStampOffset = 0L;

    /**
     * Written by setBufferValid without taking mLock. While it is false, readData and obtainBuffer
     * return null.
     */
    private volatile boolean mIsBufferValid = true;

    /**
     * Separate from mLock and used only through lockBuffer and unlockBuffer.
     */
    private final ReentrantLock mBufferLock = new ReentrantLock();

    /**
     * 数据的接口，用于element与element之间的数据传输
     *
     * @param config  当前接口的配置项
     * @param groupId element的数据id
     */
    public DataPort(KVSet config, int groupId) {
        // Both data ids start as groupId, and setDataId can change each side later. connect
        // replaces the port name once both ends are set.
        super(groupId, TAG, 22, 0, 0);
        mConfig.extend(config);
        mInDataId = groupId;
        mOutDataId = groupId;
    }

    /**
     * Sends the message to the output when flag 20 is set and an output exists, otherwise to the
     * input when flag 19 is set. Flag 0 makes the post wait up to 5000 ms. Returns 0 whether or
     * not the message is sent.
     */
    @Override
    protected int broadcast(Message message) {
        int callSync = message.getFlags();
        boolean waitDone = VE.flagIsOn(callSync, 0);
        Element handler = null;
        if (VE.flagIsOn(callSync, 20) && mOutput != null) {
            handler = mOutput;
        } else if (VE.flagIsOn(callSync, 19)) {
            handler = mInput;
        }
        if (handler != null) {
            message.setHandler(handler);
            message.post(waitDone, 0, waitDone ? 5000 : 0);
        }
        return 0;
    }

    public int broadcast(int direction, int what, int callSync) {
        return broadcast(direction, what, null, callSync);
    }

    /**
     * Direction 0 builds the message between input and output with flag 20 marked. Any other
     * direction swaps the two ends and marks flag 19, and flag 16 is always on. The message is
     * posted only when it has a handler, and flag 0 in callSync blocks for up to 5000 ms.
     */
    public int broadcast(int direction, int what, KVSet config, int callSync) {
        Message message = new Message(direction == 0 ? mInput :
                mOutput, what, config, direction == 0 ? mOutput : mInput);
        message.setFlags(callSync);
        if (direction == 0) {
            message.enableFlag(20);
        } else {
            message.enableFlag(19);
        }
        message.enableFlag(16);
        if (message.handler() != null) {
            Logger.i(mName, "broadcast " + Integer.toHexString(message.what()) +
                    " to " + message.handler().name() + " msg:" + message);
            if (VE.flagIsOn(callSync, 0)) {
                message.postAndWaitDone(5000);
            } else {
                message.post();
            }
        }
        return 0;
    }

    /**
     * 获取buffer管理者
     *
     * @return buffer的提供方
     */
    public int bufferProvider() {
        return mBufferProvider;
    }

    /**
     * 获取当前缓存数据的个数
     *
     * @return 当前缓存数据的个数
     */
    public int cachedCount() {
        // Counts only items still queued, not read-but-unreleased ones; mCachedCount tracks those.
        return mAvailableDataList.size();
    }

    /**
     * 获取当前缓存的时长
     *
     * @return 当前缓存的时长
     */
    public long cachedDuration() {
        // Sums mDuration over the queue without taking mLock. The durations are in output units
        // because writeData scaled them.
        long duration = 0L;
        for (MediaData mediaData : mAvailableDataList) {
            duration += mediaData.mDuration;
        }
        return duration;
    }

    /**
     * Port 0 sets the input and port 1 the output, and any other value changes neither. The port
     * is named, its buffer provider chosen and mConnected set only once both ends exist.
     */
    public int connect(int port, Element src) {
        final ReentrantLock lock = mLock;
        lock.lock();
        if (port == 0) {
            mInput = src;
        } else if (port == 1) {
            mOutput = src;
        }
        if (mInput == null || mOutput == null) {
            lock.unlock();
            return 0;
        }

        mName = TAG + ":" + mInput.mName + "->" + mOutput.mName;

        // When neither flag rule below matches, only an error is logged and mBufferProvider keeps
        // its previous value.
        int srcProvider = mInput.config().get(VE.paramIo(1, 58), 0);
        int sinkProvider = mOutput.config().get(VE.paramIo(0, 58), 0);
        if (VE.flagIsOn(srcProvider, 1) &&
                VE.flagIsOn(sinkProvider, 1)){
            mBufferProvider = 1;
        } else if (VE.flagIsOn(srcProvider, 0) &&
                VE.flagIsOn(sinkProvider, 0)) {
            mBufferProvider = 0;
        } else {
            Logger.e(mName, "buffer provider " + srcProvider + " not match " + sinkProvider);
        }

        Logger.i(mName, TAG + " Connected, bufferProvider=" + mBufferProvider);

        mConnected = true;
        // writeData skips readable notifications until the port is connected. So with auto-notify
        // on, connect posts one 4115 to the output for each item queued before then, with flag 4
        // for non-eos items in single mode.
        if (mAutoNotifyReadable && mAvailableDataList.size() > 0){
            for (MediaData data : mAvailableDataList) {
                Message message = new Message(4115);
                message.setSender(this);
                if (mReadNotifySingle && !data.mEos) {
                    message.enableFlag(4);
                }
                mOutput.asyncCommand(message);
            }
        }
        lock.unlock();
        return 0;
    }

    /**
     * 判断子数据接口是否已经连接
     *
     * @return 连接结果，true为已经连接
     */
    public boolean connected() {
        return mConnected;
    }

    /**
     * 转换时间戳，
     *
     * @param type   0表示输入端，1表示输出端
     * @param source 输入时间戳
     * @return 转换后的时间戳
     */
    public long convertTimeStamp(int type, long source) {
        // Output side adds the offset and then multiplies by the scale, and input side undoes this
        // in reverse order. With offset 100 and scale 2.0, source 50 becomes (50+100)*2 = 300, and
        // 300 converts back to 300/2-100 = 50.
        long value = source;
        if (type == 1) {
            value += mTimeStampOffset;
            if (mTimeScale != 1.0f) {
                value = (long) (value * mTimeScale);
            }
        } else {
            value = mTimeScale != 1.0f ? (long) (value / mTimeScale) : value;
            value -= mTimeStampOffset;
        }
        return value;
    }

    /**
     * 获取data id
     *
     * @param type 0表示输入端，1表示输出端
     */
    public int dataId(int type) {
        return type == 0 ? mInDataId : mOutDataId;
    }

    /**
     * 根据时间戳请求数据，如果当前有符合条件的数据，则使用，否则会异步请求获取数据
     *
     * @param timeStamp 请求的指定时间戳
     */
    public int fetchData(long timeStamp) {
        // Asks the input for data at timeStamp, converted to input time. It does so only when
        // writable auto-notify is off, the input has not reached eos, an item has been locked
        // since the last request, and the cache is below its limit.
        final ReentrantLock lock = mLock;
        lock.lock();
        mRequestDataTime = convertTimeStamp(0, timeStamp);
        if (!mAutoNotifyWriteable && !mEos && mFetchAble &&
                mCachedCount < mMaxCacheCount) {
            boolean request = true;
            // A head item the filter calls expired, or any head item when no filter is set, is
            // marked invalid and a request still goes out. A head item that has not expired
            // suppresses the request.
            if (mAvailableDataList.size() > 0) {
                MediaData data = mAvailableDataList.getFirst();
                if (mReadFilter == null || mReadFilter.dataExpired(data, timeStamp)){
                    data.mValid = false;
                } else {
                    if (mLogOn[1]) {
                        Logger.i(mName, "fetch data time:" + mRequestDataTime + "current is not expired");
                    }
                    request = false;
                }
            }

            if (request) {
                if (mLogOn[1]) {
                    Logger.i(mName, "fetch data time:" + timeStamp + " realTime:" + mRequestDataTime);
                }
                mFetchAble = false;
                Message message = new Message(4116);
                message.content().set(12, mRequestDataTime);
                message.setSender(this);
                if (mWriteNotifySingle) {
                    message.enableFlag(4);
                }
                mInput.asyncCommand(message);
            }
            // Reset only inside this branch. When the request conditions fail, the converted time
            // stays in mRequestDataTime so that a later releaseData request can forward it.
            mRequestDataTime = -1;
        }
        lock.unlock();
        return 0;
    }

    /**
     * 刷新data
     */
    public void flush() {
        // Flushes toward destination type 0 with action 1. Locked items survive unless usage bit 7
        // is on.
        flush(0, 1);
    }

    public void flushAll() {
        // Same as flush(), except locked items are dropped as well.
        flush(0, 1, true);
    }

    /**
     * 刷新缓冲区
     */
    public void flushBuffer() {
        // Moves every pooled buffer item to the object pool, dropping its buffer, and discards the
        // items beyond the 40-object cap.
        final ReentrantLock lock = mLock;
        lock.lock();
        while (mAvailableBufferList.size() > 0) {
            MediaData buffer = mAvailableBufferList.removeFirst();
            buffer.mBuffer = null;
            if (mAvailableObjectList.size() < mMaxEmpty) {
                mAvailableObjectList.add(buffer);
            }
        }
        lock.unlock();
    }

    /**
     * 释放这个数据接口
     */
    public void free() {
        // Frees every queued and pooled buffer item together with each item chained through
        // mExtraData. It clears their links and the port's links, then releases the base element,
        // all while holding mLock.
        final ReentrantLock lock = mLock;
        lock.lock();

        while (mAvailableDataList.size() > 0) {
            MediaData data = mAvailableDataList.removeFirst();
            MediaData temp;
            do {
                data.free(this);
                data.mConfig = null;
                data.mBuffer = null;
                temp = data.mExtraData;
                data.mExtraData = null;
                data = temp;
            } while (data != null);
        }

        while (mAvailableBufferList.size() > 0) {
            MediaData data = mAvailableBufferList.removeFirst();
            MediaData temp;
            do {
                data.free(this);
                data.mConfig = null;
                data.mBuffer = null;
                temp = data.mExtraData;
                data.mExtraData = null;
                data = temp;
            } while (data != null);
        }

        mCachedCount = 0;
        mAvailableObjectList.clear();
        mInput = null;
        mOutput = null;
        mOwner = null;
        mReadFilter = null;
        mStatus = 4;

        super.onRelease();
        lock.unlock();
    }

    public boolean getBufferValid() {
        return mIsBufferValid;
    }

    /**
     * Returns the position of the first queued item whose output-side timestamp equals timestamp,
     * or -1. The head is checked first so the common case skips the loop.
     */
    public int getDataIndex(long timestamp) {
        final ReentrantLock lock = mLock;
        lock.lock();
        try {
            if (mAvailableDataList.size() > 0) {
                if (timestamp == mAvailableDataList.getFirst().mTimestamp) {
                    return 0;
                }
                int i = 0;
                for (MediaData data : mAvailableDataList) {
                    if (data.mTimestamp == timestamp) {
                        return i;
                    }
                    i++;
                }
            }
        } finally {
            lock.unlock();
        }
        return -1;
    }

    /**
     * 获取最大缓存数
     *
     * @return 最大缓存数
     */
    public int getMaxCatchCount() {
        // Reports the limit, or 0 while none or a non-positive one is set.
        return Math.max(mMaxCacheCount, 0);
    }

    /**
     * 获取时间的基数
     *
     * @param type 0表示输入端，1表示输出端
     */
    public long getTimeUnit(int type) {
        return type == 0 ? mInTimeUnit : mOutTimeUnit;
    }

    @NonNull
    public Element input() {
        return mInput;
    }

    /**
     * 确认输入是否已经达到了 eos
     *
     * @return 达到了Eos， 返回true
     */
    public boolean isInputEos() {
        return mEos;
    }

    /**
     * 确认缓存数据是否已经到达了尾部
     *
     * @return 到达了尾部，返回true
     */
    public boolean isOutputEos() {
        // True only after an eos item has been written and every queued item has been read.
        return mAvailableDataList.size() == 0 && mEos;
    }

    /**
     * Exposes mLock so that callers can hold it across several calls. Because the lock is
     * reentrant, the locking methods here still work inside, but every lock() needs a matching
     * unlock().
     */
    public void lock() {
        mLock.lock();
    }

    /**
     * 锁定使用数据
     *
     * @param data 需要锁定的数据
     */
    public void lockAndUseData(MediaData data) {
        // Calls use only the first time, so locking twice does not count twice. Locked items are
        // ignored by releaseData until unlockAndReleaseData, and flush keeps them unless it drops
        // locked items.
        if (!data.mLocked) {
            data.use(this);
            data.mLocked = true;
            mFetchAble = true;
        }
    }

    public void lockBuffer() {
        mBufferLock.lock();
    }

    /**
     * Marks the first non-eos item as locked, without calling use and without setting mFetchAble
     * as lockAndUseData does.
     */
    public void lockFirst() {
        final ReentrantLock lock = mLock;
        lock.lock();
        for (MediaData data : mAvailableDataList) {
            if (!data.mEos) {
                data.mLocked = true;
                break;
            }
        }
        lock.unlock();
    }

    /**
     * 获取media buffer
     *
     * @return media buffer
     */
    public MediaData obtainBuffer() {
        final ReentrantLock lock = mLock;
        lock.lock();
        MediaData data = null;
        // Returns null when buffers are invalid, the pool is empty or the status is not 4.
        // Otherwise it resets the size, count, flags and links but keeps the item's buffer.
        if (mIsBufferValid && mAvailableBufferList.size() > 0 && mStatus == 4) {
            data = mAvailableBufferList.removeFirst();
            data.mEos = false;
            data.mSize = 0;
            data.mCount = 0;
            data.mFlags = 0;
            data.mContinue = true;
            data.mConfig = null;
            data.mExtraData = null;
        }
        lock.unlock();
        return data;
    }

    public MediaData obtainMediaDataObject() {
        final ReentrantLock lock = mLock;
        MediaData data;
        lock.lock();
        // A new MediaData is allocated only when the pool is empty, and pooled objects have their
        // queue, lock, eos and config state reset.
        if (mAvailableObjectList.size() > 0) {
            data = mAvailableObjectList.removeFirst();
            data.mInQueue = false;
            data.mLocked = false;
            data.mEos = false;
            data.mContinue = true;
            data.mConfig = null;
        } else {
            data = new MediaData();
        }
        lock.unlock();
        return data;
    }

    public Element output() {
        return mOutput;
    }

    public long outputTimeStamp() {
        return mOutputTimeStamp;
    }

    public Element owner() {
        return mOwner;
    }

    public MediaData peekData() {
        return peekData(0);
    }

    /**
     * 将buffer对象添加到缓存队列中
     *
     * @param buffer buffer对象
     */
    public void queueBuffer(MediaData buffer) {
        // The auto-notify flag is read before taking the lock, and message 4116 is posted to the
        // input only after the lock is released.
        final ReentrantLock lock = mLock;
        final boolean notification = mAutoNotifyWriteable;
        // mDataDiscontinue is still true before the first write after construction or flush, so
        // buffers queued in that window are always logged.
        if (mLogOn[1] || mDataDiscontinue) {
            Logger.i(mName, "queue buffer " + buffer.mId);
        }

        lock.lock();
        mAvailableBufferList.add(buffer);
        if (mWaitBuffer) {
            mBufferAvailable.signal();
        }
        lock.unlock();

        Element handle = mInput;
        if (notification && handle != null) {
            Message message = new Message(4116);
            message.setSender(this);
            if (mWriteNotifySingle) {
                message.enableFlag(4);
            }
            handle.asyncCommand(message);
        }
    }

    public int reConfig(KVSet config) {
        // Replaces the whole config rather than merging into it.
        mConfig.clear();
        mConfig.extend(config);
        return 0;
    }

    /**
     * 从port读取数据
     *
     * @return 返回读取到的MediaData数据
     */
    public MediaData readData() {
        final ReentrantLock lock = mLock;
        MediaData data = null;
        lock.lock();
        // Returns null when buffers are invalid, the status is not 4 or the queue is empty. The
        // item leaves the queue, but its count stays in mCachedCount until releaseData subtracts
        // it.
        if (mIsBufferValid && mStatus == 4 && mAvailableDataList.size() > 0) {
            data = mAvailableDataList.removeFirst();
            data.mInQueue = false;
            mOutputTimeStamp = data.mTimestamp;
        }
        lock.unlock();
        if (data != null && (mLogOn[1] || !data.mContinue)) {
            Logger.i(mName, "read id:" + data.mId + " time:" + data.mTimestamp
                    + " size:" + data.mSize + " remain:" + mAvailableDataList.size());
        }
        return data;
    }

    public void recyleMediaDataObject(MediaData buffer) {
        final ReentrantLock lock = mLock;
        lock.lock();
        // The object is dropped when the pool already holds 40.
        if (mAvailableObjectList.size() < mMaxEmpty) {
            mAvailableObjectList.add(buffer);
        }
        lock.unlock();
    }

    public void refreshData() {
        // Sends message 4149 to the input with flag 4 and blocks until it has been handled.
        Message message = new Message(4149, mInput);
        message.setSender(this);
        message.enableFlag(4);
        message.postAndWaitDone();
    }

    /**
     * 将mediaData数据添加到mAvailableBufferList队列中
     *
     * @param mediaData      需要释放的数据
     * @param releaseBufAble 标记是否可以复用或者释放
     */
    public void releaseData(MediaData mediaData, boolean releaseBufAble) {
        boolean request = false;
        MediaData data;
        MediaData temp;
        final ReentrantLock lock = mLock;

        // A locked item is skipped entirely: no free, no count change and no request, and the call
        // only logs. Items already marked released are ignored as well.
        if (!mediaData.mLocked) {
            lock.lock();
            if (mediaData.mReleased) {
                lock.unlock();
                return;
            }

            if (mediaData.mInQueue) {
                mOutputTimeStamp = mediaData.mTimestamp;
                if (mAvailableDataList.remove(mediaData)) {
                    mediaData.mInQueue = false;
                }
            }

            // Skipped during flush, because flush reset mCachedCount and recounts only the locked
            // items it keeps.
            if (mStatus != 6) {
                mCachedCount -= mediaData.mCount;
            }

            mediaData.mConfig = null;
            // A request is planned for a real item (id >= 0) when buffers are not provided by the
            // port and the cache is unlimited or below its limit. With a limit of 8 and 8 cached,
            // releasing an item of count 1 leaves 7, so a request is made.
            if (mediaData.mId >= 0 && (mMaxCacheCount <= 0 || mCachedCount < mMaxCacheCount) &&
                    mBufferProvider == 0) {
                request = true;
            }

            data = mediaData;
            // Walks the mExtraData chain. Each item with an id is freed, then either keeps its
            // buffer in the buffer pool or loses it and goes to the capped object pool.
            do {
                if (data.mId >= 0) {
                    data.free(this);
                }

                if (releaseBufAble && data.mBuffer != null) {
                    mAvailableBufferList.add(data);
                    // Returning a buffer to the pool always makes a request, whatever the cache
                    // limit.
                    request = true;
                } else {
                    data.mBuffer = null;
                    if (mAvailableObjectList.size() < mMaxEmpty) {
                        mAvailableObjectList.add(data);
                    }
                }

                temp = data.mExtraData;
                data.mExtraData = null;
                data = temp;
            } while (data != null);
            if (mWaitBuffer) {
                mBufferAvailable.signal();
            }
            lock.unlock();
        }

        if (mLogOn[1] || !mediaData.mContinue || Logger.getIsDebug()) {
            Logger.i(mName,
                    "released id:" + mediaData.mId + " time:" + mediaData.mTimestamp +
                            " size:" + mediaData.mSize + " count " + mediaData.mCount +
                            " remain:" + mAvailableDataList.size() + " mCachedCount "
                            + mCachedCount);
        }

        // Posted after the lock is released and only with writable auto-notify on. A pending fetch
        // time greater than 0 is forwarded under key 12 once and then cleared.
        if (request && mAutoNotifyWriteable) {
            Message message = new Message(4116);
            if (mRequestDataTime > 0) {
                message.content().set(12, mRequestDataTime);
                mRequestDataTime = -1;
            }
            message.setSender(this);
            if (mWriteNotifySingle) {
                message.enableFlag(4);
            }
            mInput.asyncCommand(message);
        }
    }

    /**
     * 在 data port 中发送eos的消息
     *
     * @param timeStamp 发送到队列的eos的时间戳
     */
    public void sendEOS(long timeStamp) {
        // Uses id -1 and flags VE.flagMake(2), with no buffer.
        sendEOS(timeStamp, -1, VE.flagMake(2));
    }

    /**
     * 在 data port 中发送eos的消息
     *
     * @param timeStamp 时间戳
     * @param id        identifier
     * @param flags     消息的flag
     */
    public void sendEOS(long timeStamp, int id, int flags) {
        sendEOS(timeStamp, id, flags, null);
    }

    public void sendEOS(long timeStamp, int id, int flags, Object buffer) {
        // The eos item has count 0, so it never changes mCachedCount. Writing it sets mEos, which
        // stops further queueing.
        MediaData eos = obtainMediaDataObject();
        eos.mTimestamp = timeStamp;
        eos.mId = id;
        eos.mEos = true;
        eos.mSize = 0;
        eos.mCount = 0;
        eos.mProvider = null;
        eos.mFlags = flags;
        eos.mBuffer = buffer;
        writeData(eos);
    }

    /**
     * Type 1 walks upstream and type 0 downstream. The search recurses through each neighbour's
     * ports until an element of elementType is found, and each match receives this same message
     * object, waiting up to 5000 ms when syncCall is set.
     */
    public void sendMessageTo(int type, Message message, int elementType, boolean syncCall) {
        if (type == 1 && mInput != null) {
            if (mInput.type() == elementType) {
                message.setHandler(mInput);
                message.post(syncCall, 0, syncCall ? 5000 : 0);
            } else {
                ArrayList<DataPort> portList = mInput.portList(0);
                for (int i = 0; i < portList.size(); i++) {
                    portList.get(i).sendMessageTo(type, message, elementType, syncCall);
                }
            }
        }
        if (type == 0 && mOutput != null) {
            if (mOutput.type() == elementType) {
                message.setHandler(mOutput);
                message.post(syncCall, 0, syncCall ? 5000 : 0);
            } else {
                ArrayList<DataPort> portList = mOutput.portList(1);
                for (int i = 0; i < portList.size(); i++) {
                    portList.get(i).sendMessageTo(type, message, elementType, syncCall);
                }
            }
        }
    }

    public void setAutoNotifyReadable(boolean autoNotifyReadable, boolean notifySingle) {
        // When notifySingle is set, each readable notification for a non-eos item carries flag 4.
        mAutoNotifyReadable = autoNotifyReadable;
        mReadNotifySingle = notifySingle;
    }

    public void setAutoNotifyWriteable(boolean autoNotifyWriteable, boolean notifySingle) {
        // When notifySingle is set, each 4116 request to the input carries flag 4.
        mAutoNotifyWriteable = autoNotifyWriteable;
        mWriteNotifySingle = notifySingle;
    }

    public void setBufferValid(boolean bufferValid) {
        Logger.i(mName, "setBufferValid " + mName + ", " + bufferValid);
        mIsBufferValid = bufferValid;
    }

    /**
     * 设置时间是否连续性
     *
     * @param discontinue flag来设置，默认为true
     */
    public void setDataDiscontinue(boolean discontinue) {
        mDataDiscontinue = discontinue;
    }

    public void setDataId(int type, int id) {
        if (type == 0) {
            mInDataId = id;
        } else if (type == 1) {
            mOutDataId = id;
        }
    }

    /**
     * 设置最大cache的个数， 如果希望全部cache下来，则使用Integer.MAX_VALUE
     *
     * @param count 最大缓存的个数
     */
    public void setMaxCatchCount(int count) {
        // Integer.MAX_VALUE lets every item be cached, and values of zero or less count as
        // unlimited in writableCount and releaseData.
        mMaxCacheCount = count;
        Logger.i(mName, "cache max count " + mMaxCacheCount);
    }

    public void setReadFilter(ReadFilter filter) {
        mReadFilter = filter;
    }

    public void setStatus(int status) {
        Logger.i(mName, "setStatus " + status);
        mStatus = status;
    }

    /**
     * 设置时间戳的偏移
     *
     * @param offset 时间戳的偏移
     */
    public void setTimeOffset(long offset) {
        // Shifts queued items by the scaled change in offset, then stores the new offset for later
        // writes.
        final ReentrantLock lock = mLock;
        lock.lock();

        // Queued items already carry the old offset, so they are shifted by the scaled difference.
        // For example, at scale 1.0, moving from offset 100 to 150 adds 50 to each one.
        long diffTime = offset - mTimeStampOffset;
        if (mTimeScale != 1.0f) {
            diffTime = (long) (diffTime * mTimeScale);
        }
        for (MediaData mediaData : mAvailableDataList) {
            mediaData.mTimestamp += diffTime;
        }
        mTimeStampOffset = offset;

        lock.unlock();
    }

    /**
     * Multiplies rather than replaces, so calls compound: 2.0 followed by 1.5 gives 3.0.
     * setTimeUnit overwrites the result.
     */
    public void setTimeScale(float scale) {
        mTimeScale *= scale;
    }

    /**
     * 设置时间的基值
     *
     * @param type 0表示输入端，1表示输出端
     * @param unit 时间基值， 比如1000,1000000
     */
    public void setTimeUnit(int type, long unit) {
        // Changing the input unit only recomputes the scale, while queued items keep their
        // output-side values. Changing the output unit first rescales every queued timestamp and
        // duration from the old output unit to the new one.
        final ReentrantLock lock = mLock;
        lock.lock();
        if (type == 0) {
            mInTimeUnit = unit;
            mTimeScale = VE.timeScale(mInTimeUnit, mOutTimeUnit);
        } else if (type == 1) {
            float scale = VE.timeScale(mOutTimeUnit, unit);
            if (scale != 1.0f) {
                for (MediaData mediaData : mAvailableDataList) {
                    mediaData.mTimestamp *= scale;
                    mediaData.mDuration *= scale;
                }
            }
            mOutTimeUnit = unit;
            mTimeScale = VE.timeScale(mInTimeUnit, mOutTimeUnit);
        }
        lock.unlock();
    }

    public void unlock() {
        mLock.unlock();
    }

    /**
     * 释放数据
     *
     * @param data      需要释放的数据
     * @param reclaimBuffer 是否需要回收数据
     */
    public void unlockAndReleaseData(MediaData data, boolean reclaimBuffer) {
        // Clears the lock first so that releaseData actually frees and recycles the item.
        data.mLocked = false;
        releaseData(data, reclaimBuffer);
    }

    public void unlockBuffer() {
        mBufferLock.unlock();
    }

    /**
     * 更新进度
     *
     * @param progress 进度值
     */
    public void updateProgress(int progress) {
        // Only increases of at least 1 are accepted, so repeated or falling values are ignored.
        // Reaching 100 marks eos without any eos item, and the output receives message 4130 with
        // the value under key 51.
        if (progress - mCurProgress >= 1) {
            mCurProgress = progress;
            if (mCurProgress == 100) {
                mEos = true;
            }
            if (mOutput != null) {
                if (mLogOn[1]) {
                    Logger.i(mName, "progress:" + mCurProgress);
                }
                mOutput.asyncCommand(4130, new KVSet().
                        set(51, mCurProgress));
            }
        }
    }

    /**
     * Returns the elapsed ms once a pooled buffer exists with provider 1 or the cache is below its
     * limit. It returns -2 on timeout and -1 if interrupted. A timeout of 0 or less returns -2
     * before the condition is checked.
     */
    public int waitBuffer(int timeout) {
        final ReentrantLock lock = mLock;
        lock.lock();
        mWaitBuffer = true;
        try {
            int waitTime = 0;
            while (true) {
                if (waitTime >= timeout) {
                    return -2;
                }
                boolean waitResult = (mBufferProvider == 1 &&
                        mAvailableBufferList.size() > 0) || mCachedCount < mMaxCacheCount;
                if (waitResult) {
                    return waitTime;
                }
                long startWaitTime = System.currentTimeMillis();
                mBufferAvailable.await(timeout - waitTime, TimeUnit.MILLISECONDS);
                waitTime += System.currentTimeMillis() - startWaitTime;
            }
        } catch (InterruptedException e) {
            return -1;
        } finally {
            mWaitBuffer = false;
            lock.unlock();
        }
    }

    /**
     * 判断buffer数据是否缓冲充足
     *
     * @param timeout       等待超时时间，单位ms
     * @param leastPackage 最小缓存个数
     * @return 缓存状态
     */
    public int waitData(int timeout, int leastPackage) {
        // Returns the elapsed ms once at least leastPackage items are queued, -6 when eos arrives
        // with fewer items, -2 on timeout and -1 if interrupted. Here the condition is checked
        // before the timeout, so a timeout of 0 still succeeds when data is present.
        int waitTime = 0;
        int giveTimes;

        final ReentrantLock lock = mLock;
        lock.lock();

        try {
            while (true) {
                if (mEos || mAvailableDataList.size() >= leastPackage) {
                    if (mAvailableDataList.size() >= leastPackage) {
                        giveTimes = waitTime;
                    } else {
                        giveTimes = -6;
                    }
                    break;
                } else if (waitTime >= timeout) {
                    giveTimes = -2;
                    break;
                } else {
                    mWaitData = true;
                    long waitStartTime = System.currentTimeMillis();
                    mDataAvailable.await(timeout - waitTime, TimeUnit.MILLISECONDS);
                    waitTime += System.currentTimeMillis() - waitStartTime;
                }
            }
        } catch (InterruptedException e) {
            giveTimes = -1;
        } finally {
            mWaitData = false;
            lock.unlock();
        }
        return giveTimes;
    }

    /**
     * 获取buffer缓存的索引，告知离最大的缓存索引还有多远
     *
     * @return 缓存的索引为正数，负数的话说明不能再缓存
     */
    public int writableCount() {
        // Returns 0 unless the status is 4, otherwise the limit minus the cached count. That can
        // be negative once the count passes the limit, and it is Integer.MAX_VALUE when no
        // positive limit is set.
        int writableCount;
        if (Logger.getIsDebug() && mName.contains("movie")
                && mName.contains("pipeline-v")) {
            Logger.i(mName, "mStatus " + VE.STATUS_NAME[mStatus] + " " +
                    "mMaxCacheCount " + mMaxCacheCount + " mCachedCount " + mCachedCount);
        }

        if (mStatus != 4) {
            return 0;
        }

        final ReentrantLock lock = mLock;
        lock.lock();
        if (mMaxCacheCount > 0) {
            writableCount = mMaxCacheCount - mCachedCount;
        } else {
            writableCount = Integer.MAX_VALUE;
        }
        lock.unlock();
        return writableCount;
    }

    /**
     * 拿缓存addLast到mAvailableDataList数据队列，增加 mCachedCount
     *
     * @param data MediaData缓存对象
     */
    public void writeData(MediaData data) {
        final ReentrantLock lock = mLock;
        lock.lock();

        // After eos the item is not queued. It is released below, or simply dropped when the port
        // has no owner.
        if (!mEos) {
            data.mInQueue = true;
            data.mLocked = false;
            data.mValid = true;
            data.mReleased = false;
            data.mContinue = !mDataDiscontinue;

            if (mCachedDataConfig != null) {
                if (data.mConfig == null) {
                    data.mConfig = mCachedDataConfig;
                }
                mCachedDataConfig = null;
            }

            mAvailableDataList.add(data);
            // Eos follows the item just written, so writing an eos item closes the port to further
            // data until flush.
            mEos = data.mEos;
            mCachedCount += data.mCount;

            // Decided before mDataDiscontinue is cleared, so the first item after construction or
            // flush notifies the output even without auto-notify.
            boolean notification =
                    mStatus == 4 && (mAutoNotifyReadable || mDataDiscontinue);
            mDataDiscontinue = false;

            // Converted while still under the lock, so readers never see an input-side timestamp
            // in the queue.
            data.mTimestamp = convertTimeStamp(1, data.mTimestamp);
            if (mTimeScale != 1.0f) {
                data.mDuration *= mTimeScale;
            }

            if (mWaitData) {
                mDataAvailable.signal();
            }

            if (mEos) {
                Logger.i(mName, "write eos");
                mCurProgress = 100;
            }
            lock.unlock();

            if (mLogOn[0] || !data.mContinue || Logger.getIsDebug()) {
                Logger.i(mName,
                        "write id:" + data.mId + " time:" + data.mTimestamp +
                                " size:" + data.mSize + " count " + data.mCount +
                                " remain:" + mAvailableDataList.size() + " mCachedCount "
                                + mCachedCount);
            }

            // Items written before connect are not notified here, and connect posts them later
            // instead.
            if (notification && mConnected) {
                Message message = new Message(4115);
                message.setSender(this);
                if (mReadNotifySingle && !data.mEos) {
                    message.enableFlag(4);
                }
                mOutput.asyncCommand(message);
            }
        } else if (mOwner != null) {
            Logger.w(mName, "write data after eos");
            data.mInQueue = false;
            data.mLocked = false;
            if (data.mConfig != null) {
                mConfig.extend(data.mConfig);
            }
            // This item was never added to mCachedCount, so releaseData must not subtract it.
            data.mCount = 0;
            // releaseData takes mLock again, which is allowed because the lock is reentrant. The
            // unlock below then releases this method's own hold.
            if (mBufferProvider == 1) {
                releaseData(data, true);
            } else {
                releaseData(data);
            }
            lock.unlock();
        } else {
            lock.unlock();
        }
    }

    /**
     * With a filter set, the filter chooses the item for time, equalFlag and index. Without one,
     * the arguments are ignored and the head of the queue is read.
     */
    public MediaData readData(long time, int equalFlag, int index) {
        MediaData data ;
        if (mReadFilter != null) {
            data = mReadFilter.read(this, time, equalFlag, index);
            if (data == null) {
                Logger.w(TAG, mReadFilter.getClass().getSimpleName() + " read null at " + time);
            }
        } else {
            data = readData();
            if (data == null) {
                Logger.w(TAG, "readData null at " + time);
            }
        }
        return data;
    }

    public void flush(int dstType) {
        flush(dstType, 1, false);
    }

    /**
     * Returns the item at index without removing it, or null when the queue is shorter.
     */
    public MediaData peekData(int index) {
        MediaData data = null;
        final ReentrantLock lock = mLock;
        lock.lock();
        if (mAvailableDataList.size() > index) {
            if (index == 0) {
                data = mAvailableDataList.getFirst();
            } else {
                data = mAvailableDataList.get(index);
            }
        }
        lock.unlock();
        return data;
    }

    public void unlockAndReleaseData(MediaData data) {
        data.mLocked = false;
        releaseData(data);
    }

    /**
     * Releases the item at queue position index, and does nothing when the position is past the
     * end.
     */
    public void releaseData(int index, boolean releaseBufAble) {
        MediaData data = peekData(index);
        if (data != null) {
            releaseData(data, releaseBufAble);
        }
    }

    public void releaseData(int index) {
        MediaData data = peekData(index);
        if (data != null) {
            releaseData(data, false);
        }
    }

    public void releaseData(MediaData data) {
        releaseData(data, false);
    }

    public void flush(int dstType, int flushAction) {
        flush(dstType, flushAction, false);
    }

    /**
     * 刷新数据
     *
     * @param dstType     目标element的类型
     * @param flushAction 刷新动作
     * @param flushAll    是否连同锁定的数据一起刷新
     */
    public void flush(int dstType, int flushAction, boolean flushAll) {
        // Locked items are dropped too when usage bit 7 is on or flushAll is set.
        boolean flushLock = VE.flagIsOn(mUsage, 7) || flushAll;

        final ReentrantLock lock = mLock;
        lock.lock();

        mPreStatus = mStatus;
        // Status 6 makes readData and obtainBuffer return null and writableCount return 0, and
        // stops releaseData from changing the count, until the status is restored at the end.
        mStatus = 6;

        mCachedCount = 0;
        mRequestDataTime = -1;

        if (mReadFilter != null) {
            mReadFilter.reset(this, flushAll);
        }

        int index = 0;
        MediaData data;
        while (mAvailableDataList.size() > index) {
            data = mAvailableDataList.get(index);
            // A kept locked item is counted again and gets timestamp -1, so getDataIndex no longer
            // matches it by time.
            if (data.mLocked && !flushLock) {
                index++;
                mCachedCount += data.mCount;
                data.mTimestamp = -1;
            } else {
                MediaData temp;
                // A dropped item's config is merged into the port config and also held in
                // mCachedDataConfig for the next written item.
                if (data.mConfig != null) {
                    mConfig.extend(data.mConfig);
                }
                if (data.mConfig != null) {
                    mCachedDataConfig = data.mConfig;
                }
                do {
                    data.free(this);
                    if (mBufferProvider == 1 && data.mBuffer != null) {
                        mAvailableBufferList.add(data);
                    } else {
                        data.mBuffer = null;
                        if (mAvailableObjectList.size() < mMaxEmpty) {
                            mAvailableObjectList.add(data);
                        }
                    }
                    temp = data.mExtraData;
                    data.mExtraData = null;
                    data = temp;
                } while (data != null);

                // The chain walk left data null, so the item at this position is fetched again
                // before being cleared and removed.
                data = mAvailableDataList.get(index);
                data.mSize = 0;
                data.mFlags = 0;
                data.mCount = 0;
                data.mConfig = null;
                data.mInQueue = false;
                data.mLocked = false;
                data.mValid = false;
                mAvailableDataList.remove(index);
            }
        }

        mEos = false;
        mDataDiscontinue = true;
        mFetchAble = false;
        mCurProgress = 0;

        lock.unlock();

        // The output is told synchronously with message 4110 only when usage bit 2 is off and
        // dstType differs from the input's type. A non-zero dstType goes under key 11, and an
        // action other than 1 under key 88.
        if (mOutput != null && VE.flagIsOff(mUsage, 2) && dstType != mInput.type()) {
            Message message = new Message(4110, mOutput, this);
            if (dstType != 0) {
                message.setContent(new KVSet().set(11, dstType));
                if (flushAction != 1) {
                    message.setContent(new KVSet().set(88, flushAction));
                }
            }
            message.postAndWaitDone();
        }

        // Restored only after the output has handled 4110, so the output sees this port in status
        // 6 while it handles the flush.
        mStatus = mPreStatus;
        Logger.i(mName, "flush done mStatus " + VE.STATUS_NAME[mStatus]);
    }

    /**
     * read picks the item returned for a time, dataExpired tells fetchData whether the head item
     * is stale, and reset is called by flush under mLock with the flushAll flag.
     */
    public interface ReadFilter {
        MediaData read(DataPort port, long pts, int readMode, int param);

        boolean dataExpired(MediaData data, long pts);

        int reset(DataPort port, boolean clear);

    }
}
