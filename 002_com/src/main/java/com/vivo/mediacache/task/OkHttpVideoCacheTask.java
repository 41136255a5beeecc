/*
 * Caches one video resource on disk by downloading byte ranges with a VideoDownloadThread and
 * recording which ranges are already stored. A start or seek works out the next uncached gap with
 * getVideoRequestRange, stops any running download and submits a new thread for that gap. The
 * thread reports back through VideoCacheCallback, whose handlers move to the UI thread. Most of
 * them drop events for any range other than mCurrentRangeCaching. Progress extends
 * mCurrentRangeCached, and updateCacheInfo merges it into mVideoRangeList, mirrors that into the
 * segment map and writes the cache info on a worker thread.
 */
package com.vivo.mediacache.task;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.mediabase.LogEx;
import com.vivo.mediabase.WorkerThreadHandler;
import com.vivo.mediacache.CacheStrategy;
import com.vivo.mediacache.LoadInfoRegistry;
import com.vivo.mediacache.VideoCacheConfig;
import com.vivo.mediacache.VideoCacheManager;
import com.vivo.mediacache.VideoDownloadThread;
import com.vivo.mediacache.VideoRange;
import com.vivo.mediacache.cache.VideoCacheInfo;
import com.vivo.mediacache.exception.CustomException;
import com.vivo.mediacache.listener.IVideoCacheTaskListener;
import com.vivo.mediacache.utils.VideoProxyCacheUtils;

import network.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class OkHttpVideoCacheTask extends VideoCacheTask {
    private static final String TAG = "OkHttpVideoCacheTask";
    /**
     * Stored byte ranges with inclusive ends. After each mergeVideoRange the list is sorted by
     * start, with no overlapping or adjacent ranges, which getVideoRequestRange and isCompleted
     * rely on.
     */
    private final ArrayList<VideoRange> mVideoRangeList;
    /**
     * Start-to-end map taken from the cache info. updateSegmentList rewrites it from
     * mVideoRangeList, so the persisted cache info carries the merged ranges.
     */
    private final LinkedHashMap<Long, Long> mSegmentList;

    private VideoDownloadThread mDownloadThread;
    /**
     * Becomes Long.MAX_VALUE when the length is unknown and headers are ignored. onContentLength
     * replaces it with any reported length other than -1.
     */
    private long mTotalLength;
    /**
     * notifyProxyReadyIfNeeded reads two values: 1 means the proxy is ready once more than 2048
     * bytes are cached, and 2 means it is ready only when the cache is complete.
     */
    private int mMoovLoc;
    private Map<String, Object> mExtraInfo;

    // 缓存策略
    private CacheStrategy mCacheStrategy;

    /**
     * Counts retries for error code 2014. Only needReDownload reads it and only onCacheFailed
     * increments it, so the task gets at most two retries over its lifetime.
     */
    private int mRetryCount = 0;

    /**
     * Cleared by the failure, finish and success handlers, so only the first download attempt may
     * use the share URL and every later one uses mUrl.
     */
    private boolean mShouldUseShareUrl = true;
    private String mShareUrl = "";

    /**
     * Orders ranges by ascending start. Equal starts compare as 0, and the merge step then keeps
     * whichever end is larger.
     */
    private Comparator<VideoRange> mVideoComparator = new Comparator <VideoRange>() {
        @Override
        public int compare(VideoRange o1, VideoRange o2) {
            if (o1.start > o2.start) {
                return 1;
            } else if (o1.start < o2.start) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    public OkHttpVideoCacheTask(VideoCacheConfig cacheConfig, VideoCacheInfo cacheInfo,
                                HashMap<String, String> headers) {
        super(cacheConfig, cacheInfo, headers);
        mMoovLoc = cacheInfo.getMoovLoc();
        mTotalLength = cacheInfo.getTotalLength();
        // 支持头部未知，服务器不支持头部
        if (mTotalLength == -1 && cacheConfig.ignoreHeader()) {
            mTotalLength = Long.MAX_VALUE;
        }
        mCacheStrategy = new CacheStrategy();
        mVideoRangeList = new ArrayList<>();
        mSegmentList = cacheInfo.getSegmentList();
        // Must run after mVideoRangeList and mSegmentList are assigned, since it copies one into
        // the other.
        initSegements();
        LogEx.i(TAG, "OkHttpVideoCacheTask url" + mUrl + " this = " + this);
    }

    @Override
    public void startCacheTask(@NonNull IVideoCacheTaskListener videoCacheTaskListener, Map<String, Object> extraInfo) {
        mVideoCacheTaskListener = videoCacheTaskListener;
        // Resetting the flag lets the listener be told of the proxy URL again. It can fire at once
        // if the config uses a blocking proxy or enough bytes are already cached.
        mProxyReady = false;
        notifyProxyReadyIfNeeded();
        seekToCacheTask(0, extraInfo);
    }

    @Override
    public void startCacheTask(@NonNull IVideoCacheTaskListener videoCacheTaskListener, long currentLength,
                               Map<String, Object> extraInfo) {
        LogEx.i(TAG, " startCacheTask " + currentLength + " this = " + this);
        mVideoCacheTaskListener = videoCacheTaskListener;
        // Unlike the other overload, this one leaves mProxyReady as it is, so an earlier ready
        // notice is not repeated.
        seekToCacheTask(currentLength, extraInfo);
    }

    /**
     * Returns the inclusive end of the cached range that contains offset. It checks the running
     * thread's downloaded range first, then the stored ranges. Example: with stored [0,999],
     * offset 500 gives 999. With no cover it gives 0 while a request is in flight and -1
     * otherwise.
     */
    @Override
    public long getAvailablePosition(long offset) {
        VideoRange caching;
        synchronized (this) {
            LogEx.d(TAG, "offset = " + offset
                    + " mCurrentRangeCaching = " + mCurrentRangeCaching
                    + " mCurrentRangeCached = " + mCurrentRangeCached);
            VideoDownloadThread downloadThread = mDownloadThread;
            if (downloadThread != null) {
                VideoRange range = downloadThread.mDownloadedRange;
                if (range != null && range.start <= offset && range.end >= offset) {
                    return range.end;
                }
            }
            for (int i = 0, size = mVideoRangeList.size(); i < size; i++) {
                VideoRange range = mVideoRangeList.get(i);
                if (range != null && range.start <= offset && range.end >= offset) {
                    return range.end;
                }
            }
            caching = mCurrentRangeCaching;
        }
        return caching == null ? -1 : 0;
    }

    @Override
    public void updateCacheStrategy(long limitSize, boolean isRequestAll) {
        mCacheStrategy.setCacheSize(limitSize);
        mCacheStrategy.setIsRequestAll(isRequestAll);
    }

    /**
     * Builds a debug string of the stored ranges followed by the caching and cached ranges, each
     * relabelled and each followed by "-".
     */
    @Override
    public String getVideoRange() {
        int length = mVideoRangeList.size();
        StringBuffer videoRangeBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            videoRangeBuffer.append(mVideoRangeList.get(i)).append("-");
        }
        VideoRange caching = mCurrentRangeCaching;
        if (caching != null) {
            videoRangeBuffer.append(caching.toString().replace("VideoRange", "Caching")).append("-");
        }
        VideoRange cached = mCurrentRangeCached;
        if (cached != null) {
            videoRangeBuffer.append(cached.toString().replace("VideoRange", "Cached")).append("-");
        }
        return videoRangeBuffer.toString();
    }

    /**
     * Restarts the download only when the running thread will not reach currentLength on its own.
     * Otherwise it pauses the old thread first, so two threads never write the same task at once.
     */
    @Override
    public void seekToCacheTask(long currentLength, Map<String, Object> extraInfo) {
        // 如果当前下载已覆盖该位置，忽略它
        if (canIgnoreCacheRequest(currentLength)) {
            LogEx.i(TAG, " ignore cache request currentLength = " + currentLength + " this = " + this);
            return;
        }
        pauseCacheTask();
        startCacheTask(currentLength, extraInfo);
    }

    /**
     * True when the current thread is running (or has downloaded to its request end), its request
     * covers the new gap, and the gap begins at the request start, inside the downloaded bytes, or
     * right after them. Example: total 10000, request [0,9999], downloaded [0,4000]; a seek to
     * 4001 gives gap [4001,9999], which is ignored.
     */
    private boolean canIgnoreCacheRequest(long currentLength) {
        VideoDownloadThread downloadThread = mDownloadThread;
        if (downloadThread == null) {
            return false;
        }
        VideoRange range = getVideoRequestRange(currentLength);
        if (range == null) {
            return false;
        }
        boolean alreadyExist = downloadThread.mIsRunning || downloadThread.mDownloadedRange.end >= downloadThread.mRequestRange.end;
        alreadyExist = alreadyExist && downloadThread.mRequestRange.start <= range.start && downloadThread.mRequestRange.end >= range.end;

        return alreadyExist &&
                (range.start == downloadThread.mRequestRange.start ||
                        (downloadThread.mDownloadedRange.start <= range.start && downloadThread.mDownloadedRange.end >= range.start) ||
                        range.start == downloadThread.mDownloadedRange.end + 1);
    }

    @Override
    public void startCacheTask(long currentLength, Map<String, Object> extraInfo) {
        // A cache already marked complete needs no download, so only the ready and finished
        // notices are sent.
        if (mCacheInfo.isCompleted()) {
            notifyProxyReadyIfNeeded();
            notifyCacheFinished();
            return;
        }
        mCurrentRangeCaching = getVideoRequestRange(currentLength);
        LogEx.i(TAG, "seekToCacheTask start request video range:" + mCurrentRangeCaching + " this = " + this);
        // An empty gap means nothing is left to fetch. Example: total 1000 with [0,999] stored;
        // offset 0 moves to 1000, the end stays 999, so the request is dropped.
        if (mCurrentRangeCaching.end < mCurrentRangeCaching.start) {
            mCurrentRangeCaching = null;
            return;
        }
        // Progress for the new request starts fresh, and the shared load info is cleared of any
        // earlier error with position -1.
        mCurrentRangeCached = null;
        updateLoadInfo(null, -1);

        mExtraInfo = extraInfo;
        // A non-empty share URL in extraInfo replaces the stored one, while an absent one keeps
        // the previous value.
        if (!TextUtils.isEmpty(VideoProxyCacheUtils.getShareUrl(extraInfo))) {
            mShareUrl = VideoProxyCacheUtils.getShareUrl(mExtraInfo);
        }
        // The share URL is used only while mShouldUseShareUrl holds and the URL starts with
        // "http"; otherwise the original mUrl is used.
        mDownloadThread =
                new VideoDownloadThread(mShouldUseShareUrl && !TextUtils.isEmpty(mShareUrl) && mShareUrl.startsWith("http") ? mShareUrl : mUrl,
                        mHeaders, mSaveDir, mSaveName,
                        mCacheInfo, mCurrentRangeCaching, extraInfo, mCacheStrategy,
                        mVideoCacheCallback);

        WorkerThreadHandler.submitRunnableTask(mDownloadThread);
    }

    /**
     * Cancels the network call on a worker thread and opens all three of the thread's locks under
     * its monitor, so a thread blocked on any of them can wake. Clearing mCurrentRangeCaching
     * makes late callbacks from that thread fail the identity check. updateCacheInfo then keeps
     * the bytes fetched so far.
     */
    @Override
    public synchronized void pauseCacheTask() {
        VideoDownloadThread downloadThread = mDownloadThread;
        if (downloadThread != null) {
            Call call = mDownloadThread.mCurrentCall;
            if (call != null) {
                WorkerThreadHandler.submitRunnableTask(new Runnable() {
                    @Override
                    public void run() {
                        call.cancel();
                    }
                });
            }
            synchronized (downloadThread) {
                downloadThread.mIsRunning = false;
                downloadThread.mPauseLock.open();
                downloadThread.mResumeLock.open();
                downloadThread.mStopLock.open();
            }
            mDownloadThread = null;
        }
        mCurrentRangeCaching = null;
        updateCacheInfo();
    }

    private void notifyProxyReadyIfNeeded() {
        if (mProxyReady) return;
        if (mCacheConfig.useBlockingProxy() ||
                (mMoovLoc == 1 && mCacheInfo.getCacheLength() > 2048L) ||
                (mMoovLoc == 2 && mCacheInfo.isCompleted())) {
            String realUrl =
                    String.format(Locale.US, "http://%s:%d/%s/%s", "127.0.0.1", VideoProxyCacheUtils.getLocalPort(), mSaveName, mSaveName + ".video");
            mVideoCacheTaskListener.onLocalProxyReady(realUrl, mTotalLength);
            mProxyReady = true;
        }
    }

    /**
     * Stores the finished range and, if gaps remain, seeks to offset + 1 so getVideoRequestRange
     * can skip ahead to the next gap. Nothing is requested past mTotalLength - 1.
     */
    private void notifyNextVideoSegment(long offset) {
        updateCacheInfo();
        if (!mCacheInfo.isCompleted()) {
            pauseCacheTask();
            long startPos = offset + 1;
            if (startPos <= (mTotalLength - 1)) {
                LogEx.i(TAG, " seekToCache by notifyNextVideoSegment this = " + this);
                seekToCacheTask(startPos, mExtraInfo);
            }
        } else {
            cancelTimer();
        }
    }

    /**
     * Compared by reference as a token. Each request gets a new VideoRange, so callbacks carrying
     * an older range are ignored.
     */
    private VideoRange mCurrentRangeCaching;
    /**
     * Bytes confirmed for the current request: start is the request start and end is the latest
     * reported position.
     */
    private VideoRange mCurrentRangeCached;

    /**
     * Every handler posts to the UI thread, so task state is changed on that one thread rather
     * than on the download thread.
     */
    private VideoCacheCallback mVideoCacheCallback = new VideoCacheCallback() {
        @Override
        public void onCacheFailed(final VideoRange videoRange, final CustomException exception) {
            WorkerThreadHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentRangeCaching != videoRange) return;
                    mShouldUseShareUrl = false;
                    // Error 2014 restarts the whole download from byte 0. Any other failure
                    // records the next byte not yet cached, or the request start if nothing was
                    // cached, before telling the listener.
                    if (needReDownload(exception)) {
                        mRetryCount++;
                        reDownload();
                        return;
                    }
                    updateLoadInfo(exception, mCurrentRangeCached == null ? videoRange.start : (mCurrentRangeCached.end + 1));
                    OkHttpVideoCacheTask.this.notifyCacheFailed(exception);
                    mCurrentRangeCaching = null;
                }
            });
        }

        @Override
        public void onCacheTaskFinished(VideoRange videoRange) {
            WorkerThreadHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentRangeCaching != videoRange) return;
                    mShouldUseShareUrl = false;

                    LogEx.i(TAG, "VideoRange  = " + videoRange + ",mCurrentRangeCached = " + mCurrentRangeCached + " this = " + OkHttpVideoCacheTask.this);

                    cancelTimer();
                    mCurrentRangeCaching = null;
                }
            });
        }

        @Override
        public void onCacheProgressChanged(final VideoRange videoRange, final long newPosition) {
            WorkerThreadHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentRangeCaching != videoRange) return;
                    // The old position is read before updateCachedRange moves it, so the limit
                    // check sees the crossing only once. Example: limit 1000, old 900 and new 1100
                    // fire it; the next event starts at 1100 and does not.
                    long currentPosition = mCurrentRangeCached == null ? videoRange.start : mCurrentRangeCached.end;
                    updateCachedRange(newPosition);
                    notifyLimitCacheFinishedIfNeeded(currentPosition, newPosition);
                    notifyCacheProgress(newPosition);
                    // Runs after notifyCacheProgress has updated the cache length, which the
                    // moov-location test of more than 2048 bytes reads.
                    notifyProxyReadyIfNeeded();
                }
            });
        }

        @Override
        public void onCacheSuccess(final VideoRange videoRange) {
            WorkerThreadHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentRangeCaching != videoRange) return;
                    mShouldUseShareUrl = false;
                    mCurrentRangeCaching = null;
                    LogEx.i(TAG, " download success  this = " + OkHttpVideoCacheTask.this);
                    // For non-preload tasks whose cached bytes reached the request end, this
                    // chains to the next gap. Otherwise the result is only merged and persisted.
                    if (!mCacheInfo.isPreload()) {
                        if (mCurrentRangeCached != null && mCurrentRangeCached.end >= videoRange.end) {
                            LogEx.i(TAG, " may cache start from = " + mCurrentRangeCached.end + " this = " + OkHttpVideoCacheTask.this);
                            // 可能还有其他缓存块，查询其他缓存块, 需要大于等于
                            notifyNextVideoSegment(videoRange.end);
                            return;
                        }
                    }
                    updateCacheInfo();
                }
            });
        }

        @Override
        public void onContentLength(final VideoRange videoRange, final long totalLength) {
            WorkerThreadHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // -1 means the length is unknown, so the previous value stays. This handler
                    // does not check the range, so any thread's report is applied.
                    if (totalLength != -1) {
                        mTotalLength = totalLength;
                    }
                }
            });
        }
    };

    private boolean needReDownload(CustomException exception) {
        return exception != null &&
                exception.getErrorCode() == 2014 &&
                mRetryCount < 2;
    }

    /**
     * Drops every stored range and the completed flag, so startCacheTask does not stop early and
     * the download begins again from byte 0.
     */
    private synchronized void reDownload() {
        mCurrentRangeCaching = null;
        mCurrentRangeCached = null;
        mCacheInfo.setCompleted(false);
        mCacheInfo.setCacheLength(0);
        mVideoRangeList.clear();
        seekToCacheTask(0, mExtraInfo);
    }


    /**
     * Writes the error and position under the registry entry's own monitor, so the pair is updated
     * together for this save name.
     */
    private void updateLoadInfo(Exception exception, long position) {
        Object lock = LoadInfoRegistry.getInstance().getLoadInfo(mSaveName);
        synchronized (lock) {
            LoadInfoRegistry.LoadInfo info = (LoadInfoRegistry.LoadInfo) lock;
            info.error = exception;
            info.position = position;
        }
    }

    /**
     * The percent is based on mTotalLength, e.g. 5000 of 20000 gives 25.0. The listener hears only
     * when the value changes by isFloatEqual, and an unknown length of Long.MAX_VALUE keeps it
     * near 0.
     */
    private void notifyCacheProgress(long newPosition) {
        mCurrentLength = newPosition;
        mCacheInfo.setCacheLength(newPosition);
        float percent = (float) newPosition * 100 * 1.0f / mTotalLength;
        if (!VideoProxyCacheUtils.isFloatEqual(percent, mPercent)) {
            mVideoCacheTaskListener.onTaskProgress(percent, newPosition, mTotalLength);
            mPercent = percent;
        }
    }

    /**
     * The task is removed from the manager before the listener hears of the failure.
     */
    private void notifyCacheFailed(CustomException exception) {
        cancelTimer();
        VideoCacheManager.getInstance().remove(mSaveDir);
        mVideoCacheTaskListener.onTaskFailed(exception);
    }

    private void notifyCacheFinished() {
        cancelTimer();
        VideoCacheManager.getInstance().remove(mSaveDir);
        mVideoCacheTaskListener.onTaskFinished(mTotalLength);
    }

    /**
     * The first progress event creates the cached range from the request start; later events only
     * move its end.
     */
    private void updateCachedRange(long currentPosition) {
        if (mCurrentRangeCaching == null) return;
        if (mCurrentRangeCached == null) {
            mCurrentRangeCached = new VideoRange(mCurrentRangeCaching.start, currentPosition);
        } else {
            mCurrentRangeCached.end = currentPosition;
        }
    }

    private void notifyLimitCacheFinishedIfNeeded(long oldPosition, long newPosition) {
        if (oldPosition < mCacheConfig.getLimitBufferSize() && newPosition >= mCacheConfig.getLimitBufferSize()) {
            mVideoCacheTaskListener.onLimitCacheFinished();
        }
    }

    /**
     * Walks the sorted ranges and jumps past any that contains offset; the first range starting at
     * or after offset ends the gap just before it. Example: [0,99],[500,999] and offset 50 give
     * [100,499]. With no later range, the end is the strategy's cache size (used directly as an
     * end offset) unless all is requested or it exceeds mTotalLength - 1.
     */
    private synchronized VideoRange getVideoRequestRange(long offset) {
        long end = Long.MAX_VALUE;
        for (int i = 0, size = mVideoRangeList.size(); i < size; i++) {
            VideoRange range = mVideoRangeList.get(i);
            if (range != null) {
                // If the already cached range already includes the requested offset, update the
                // value of offset to the next VideoRange start.
                if (range.start <= offset && range.end >= offset) {
                    offset = range.end + 1;
                }

                if (range.start >= offset) {
                    end = range.start - 1;
                    break;
                }
            }
        }
        long start = offset;
        // range.end + 1 overflows to Long.MIN_VALUE when a stored range ends at Long.MAX_VALUE, so
        // the start falls back to 0.
        if (start == Long.MIN_VALUE) {
            start = 0;
        }
        if (end == Long.MAX_VALUE) {
            // 按配置的策略请求
            if (!mCacheStrategy.isRequestAll() && mCacheStrategy.getCacheSize() <= (mTotalLength - 1)) {
                end = mCacheStrategy.getCacheSize();
            } else {
                end = mTotalLength - 1;
            }
        }
        return new VideoRange(start, end);
    }

    /**
     * Copies the entries in map order without sorting; order is restored at the next
     * mergeVideoRange.
     */
    private void initSegements() {
        Iterator<Map.Entry<Long, Long>> it = mSegmentList.entrySet().iterator();
        LogEx.i(TAG, "initSegments size=" + mSegmentList.size() + " this = " + this);
        while (it.hasNext()) {
            Map.Entry<Long, Long> entry = it.next();
            mVideoRangeList.add(new VideoRange(entry.getKey(), entry.getValue()));
        }
        printVideoRange();
    }

    /**
     * Complete only when merging has left exactly one range that starts at 0 and reaches
     * mTotalLength - 1.
     */
    private synchronized boolean isCompleted() {
        if (mVideoRangeList.size() != 1) {
            return false;
        }
        VideoRange range = mVideoRangeList.get(0);
        return range != null && range.start == 0 && range.end >= (mTotalLength  - 1);
    }

    /**
     * Sorts, then joins ranges that overlap or touch, since start <= end + 1 also catches
     * adjacency. Example: [0,99],[100,199],[300,399] become [0,199],[300,399]. The result holds
     * new objects, so later changes to mCurrentRangeCached need another merge.
     */
    private synchronized void mergeVideoRange(VideoRange range) {
        if (range == null) {
            return;
        }
        mVideoRangeList.add(range);
        // simple sort
        Collections.sort(mVideoRangeList, mVideoComparator);

        int length = mVideoRangeList.size();
        long startOffset = mVideoRangeList.get(0).start;
        long endOffset = mVideoRangeList.get(0).end;

        ArrayList<VideoRange> newRangeList = new ArrayList<>();
        for (int i = 1; i < length; i++) {
            VideoRange curRange = mVideoRangeList.get(i);
            // simple merge
            if (curRange.start <= endOffset + 1) {
                if (curRange.end > endOffset) {
                    endOffset = curRange.end;
                }
            } else {
                newRangeList.add(new VideoRange(startOffset, endOffset));
                startOffset = curRange.start;
                endOffset = curRange.end;
            }
        }
        newRangeList.add(new VideoRange(startOffset, endOffset));
        mVideoRangeList.clear();
        mVideoRangeList.addAll(newRangeList);
        updateSegmentList();
    }

    private void updateSegmentList() {
        mSegmentList.clear();
        for (int i = 0, size = mVideoRangeList.size(); i < size; i++) {
            VideoRange range = mVideoRangeList.get(i);
            if (range != null) {
                mSegmentList.put(range.start, range.end);
            }
        }
    }

    private synchronized void printVideoRange() {
        int length = mVideoRangeList.size();
        LogEx.d(TAG, " printVideoRange begin url = " + mUrl + " this = " + this);
        for (int i = 0; i < length; i++) {
            VideoRange range = mVideoRangeList.get(i);
            LogEx.d(TAG, " printVideoRange : range " + range);
        }
        LogEx.d(TAG, " printVideoRange end  this = " + this);
    }

    /**
     * Ranges cached before a seek are kept by merging here. The cache length is set to the current
     * cached range's end, and the file is written on a worker thread.
     */
    private synchronized void updateCacheInfo() {
        // 当seek到未请求范围时，之前的缓存也要生效
        mergeVideoRange(mCurrentRangeCached);
        boolean completed = isCompleted();
        mCacheInfo.setCompleted(completed);
        if (completed) {
            notifyProxyReadyIfNeeded();
            notifyCacheFinished();
        } else {
            VideoCacheManager.getInstance().remove(mSaveDir);
        }
        if (mCurrentRangeCached != null) {
            mCacheInfo.setCacheLength(mCurrentRangeCached.end);
        }
        WorkerThreadHandler.submitRunnableTask(new Runnable() {
            @Override
            public void run() {
                LogEx.i(TAG, "updateCacheInfo Write file : " + mCacheInfo + " this = " + this);
                VideoProxyCacheUtils.writeProxyCacheInfo(mCacheInfo, mSaveDir);
            }
        });
    }

    /**
     * Implemented by mVideoCacheCallback and given to each download thread. Every method carries
     * the request range so the task can tell current events from stale ones.
     */
    public interface VideoCacheCallback {
        void onCacheSuccess(VideoRange videoRange);

        void onCacheTaskFinished(VideoRange videoRange);

        void onCacheFailed(VideoRange videoRange, CustomException exception);

        void onContentLength(VideoRange videoRange, long contentLength);

        void onCacheProgressChanged(VideoRange videoRange, long newPosition);
    }
}
