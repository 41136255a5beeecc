/*
 * Downloads a byte range of a media file over HTTP into its cache file on disk, can stream the
 * same bytes to a DataSink, and reports the outcome to a listener. Callers call prepare and then
 * start. scheduleSegment queues ranges as FetcherTasks, and a single FetchDispatcher thread takes
 * each task, splits it into blockSize slices and runs one FetchTaskInvoker thread per slice. The
 * invokers download in parallel, but an AtomicInteger turn makes every slice after the first wait
 * until enough earlier invokers have finished. Each invoker reports its byte count and any error
 * through a FetchDispatcherCallback, whose latch the dispatcher awaits before it takes the next
 * task. These threads share the stopped flag, the discovered totalSize, the redirect url, the pcdn
 * error flag and the extras map.
 */
package com.vivo.popcorn.cache;

import android.text.TextUtils;

import com.vivo.mediabase.trace.TraceManager;
import com.vivo.playersdk.common.PlaySDKConfig;
import com.vivo.playersdk.xyvodsdk.PCDNService;
import com.vivo.playersdk.xyvodsdk.PCdnSdkManager;
import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.base.seg.Segment;
import com.vivo.popcorn.consts.StateDetail;
import com.vivo.popcorn.export.PlayerService;
import com.vivo.popcorn.io.DataSourceFactory;
import com.vivo.popcorn.io.SourceInfo;
import com.vivo.popcorn.io.ValuePair;
import com.vivo.popcorn.io.http.HttpDataSource;
import com.vivo.popcorn.io.http.HttpDataSpec;
import com.vivo.popcorn.proxy.CacheKeys;
import app.download.KeepAliveSwitch;
import latch.BooleanGate;
import player.log.PlayerSdkLog;
import popcorn.PopCornManager;
import stream.DataSink;
import util2.ReflectUtils2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class BytesRangeFetcherDisk implements SegmentFetcher {
    /**
     * Range this fetcher is responsible for. An end of -1 means the end is not known yet, which
     * sends scheduleSegment down its single-block branch.
     */
    Segment taskSegment;

    /** Total size of the file, -1 while it is unknown. */
    long totalSize = -1;

    /**
     * start resets it before the dispatcher runs, and the dispatcher's finally block opens it, so
     * awaitCompletion returns once the dispatcher thread ends for any reason.
     */
    BooleanGate gate;
    /**
     * FetchDispatcherCallback.onStart sets it to the URL a connection actually ended at, when that
     * differs from the requested one. Later invokers hand it to rewriteUrl. It is volatile because
     * invoker threads both write and read it.
     */
    volatile String url;

    /**
     * Set when a response through the pcdn proxy is not 2xx. From then on rewriteUrl stops sending
     * this fetcher's requests through the proxy.
     */
    private volatile boolean pcdnError;
    private FetchDispatcher fetchThread;
    /**
     * Last range handed to the dispatcher. Its end is the highest offset queued so far; an end of
     * start minus one means nothing is queued yet.
     */
    private Segment pendingSegment;
    /**
     * Range confirmed as fetched. Its start stays at the task start, and the dispatcher moves its
     * end to each block's end once that block's bytes have all arrived.
     */
    private Segment doneSegment;
    /**
     * Per-request options read through CacheKeys (app id, cache key, share URL, transport params,
     * headers) plus keepAliveCtrl and unique_key. extras() hands out this same map.
     */
    private HashMap extraMap = new HashMap();
    private Files file;
    /**
     * Consumer that receives the bytes as they arrive; null marks a preload. The dispatcher clears
     * this field and closes the sink when it ends.
     */
    private DataSink dataSink;
    com.vivo.popcorn.cache.FetchListener listener;
    /**
     * Slice size in bytes, read from the app's settings. It sets the length of the first request
     * and how scheduleSegment and the dispatcher split ranges.
     */
    private int blockSize;
    /**
     * Written by stop and polled by every thread loop. Once it is true, start does nothing and the
     * threads leave at their next check.
     */
    private volatile boolean stopped;
    private KeepAliveSwitch keepAliveCtrl;

    @Override
    public final void setListener(
            com.vivo.popcorn.cache.FetchListener listener) {
        this.listener = listener;
    }

    /**
     * The fetcher starts over the whole file, from offset 0 with an unknown end, until prepare is
     * called again with a narrower range.
     */
    public BytesRangeFetcherDisk(Files files) {
        this.file = files;
        this.prepare(new Segment(0L, -1L), null);
        this.totalSize = files.totalSize();
        this.gate = new BooleanGate();
        this.blockSize =
                PlayerService.get(files.appId()).settings().getSettings().getBlockSize();
    }

    /**
     * Both the pending and the done range start empty, ending one byte before the task start; a
     * task starting at 100 gives [100, 99] for both. A null sink makes the fetch a preload.
     */
    @Override
    public final void prepare(Segment taskseg, DataSink dataSink) {
        this.taskSegment = taskseg;
        this.dataSink = dataSink;

        this.pendingSegment = new Segment();
        this.pendingSegment.start = taskseg.start;
        this.pendingSegment.end = taskseg.start - 1L;

        this.doneSegment = new Segment();
        this.doneSegment.start = taskseg.start;
        this.doneSegment.end = taskseg.start - 1L;
    }

    @Override
    public final com.vivo.popcorn.cache.FetchListener getListener() {
        return listener;
    }

    @Override
    public final boolean isFetching() {
        return fetchThread != null && fetchThread.isAlive();
    }

    @Override
    public final long getElapsedTime() {
        return 0;
    }

    /**
     * A null map is ignored. Entries overwrite existing keys.
     */
    @Override
    public final void putExtras(HashMap extras) {
        if (extras != null) {
            extraMap.putAll(extras);
        }
    }

    /**
     * An empty key is ignored and a null value removes the key, so this method never stores a null
     * value.
     */
    @Override
    public final void putExtra(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (value == null) {
            extraMap.remove(key);
        } else {
            extraMap.put(key, value);
        }
    }

    public final Object getExtra(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return extraMap.get(key);
    }

    /**
     * Returns the live map, so changes made by the caller affect every later request.
     */
    @Override
    public final HashMap extras() {
        return extraMap;
    }

    /**
     * Blocks until the dispatcher opens the gate. Any failure while waiting, interruption
     * included, surfaces as an IOException.
     */
    @Override
    public final void awaitCompletion() throws IOException {
        try {
            this.gate.await();
        } catch (Throwable e) {
            throw new IOException("INTERRUPTED_EXCEPTION", e);
        }
    }

    @Override
    public final Segment getSegment() {
        return this.taskSegment;
    }

    @Override
    public final Segment getFetched() {
        return doneSegment;
    }

    /**
     * onStart stores each 2xx connection's source on the dispatcher, so this is the source of the
     * latest invoker to connect, or null before any connection.
     */
    @Override
    public final HttpDataSource getHttpSource() {
        return fetchThread != null ? fetchThread.source : null;
    }

    /**
     * Asks for data up to the given position. With a known end, a new range is queued only when
     * the queued range does not already reach past that position.
     */
    public final void seekTo(int from) {
        scheduleSegment(from);
    }

    /**
     * Decides the next range to queue and hands it to the dispatcher. It needs the dispatcher
     * created by start, because both branches enqueue on fetchThread.
     */
    private void scheduleSegment(long from) {
        // While the task end or the file size is unknown, only one block at the task start is
        // queued. The total from that block's response then sets totalSize through the callback.
        if (this.taskSegment.end == -1
            || this.totalSize == -1) {
            long start = taskSegment.start;
            Segment seg;
            if (start <= 0) {
                start = 0;
            }

            // With start 0 and a blockSize of 1048576 the block is [0, 1048575].
            seg = new Segment(start, blockSize + start - 1);
            // A repeat call finds pendingSegment already ending there and queues nothing, so the
            // block is not requested twice.
            if (seg.end <= pendingSegment.end) {
                PlayerSdkLog.debug(
                    "BytesRangeFetcherDisk",
                    "seg task already exist, base:"
                        + taskSegment
                        + ",seg:" + 
                        pendingSegment
                        + ", is_preload: "
                        + isPreload()
                        + ",this:"
                        + this);

            } else {
                pendingSegment = seg;
                fetchThread.enqueue(new FetcherTask(taskSegment, seg));
                PlayerSdkLog.debug(
                    "BytesRangeFetcherDisk",
                    "add seg task for get length end, base:"
                        + taskSegment
                        + ",seg:"
                        + pendingSegment
                        + ", is_preload: "
                        + isPreload()
                        + ",this:"
                        + this);

            }
        } else {
            if (pendingSegment.invalidSize()) {
                PlayerSdkLog.error("BytesRangeFetcherDisk",
                    "invalid fetching, base:"
                        + taskSegment
                        + ","
                        + "seg:"
                        + pendingSegment
                        + ","
                        + "this:"
                        + this);
            }

            // Bytes queued so far, counted from the task start. With start 0 and a pending end of
            // 1048575 this is 1048576.
            long fetched = pendingSegment.end - taskSegment.start + 1;
            boolean pcdn = DownloadCacheCenter.canUsePcdn(
                    CacheKeys.getAppIdFromMap(extraMap));
            // When pcdn is usable for the app, the target reaches 256 KiB (262144 bytes) past the
            // requested position, so data is queued further ahead.
            long fetchRangeEnd = from + (pcdn ? 256 * 1024 : 0);

            // Without pcdn, from = 1048576 gives a target of 1048576. 1048576 queued bytes is not
            // greater, so the next range is queued. With pcdn the target is 1310720 and the same
            // state also queues.
            if (fetched > fetchRangeEnd) {
                return;
            }

            // Everything up to the task end is already queued.
            if (pendingSegment.end == taskSegment.end) {
                PlayerSdkLog.debug("BytesRangeFetcherDisk",
                    "seg task end, "
                        + "seg:" + taskSegment
                        + ",this:" + this);
                return;
            }

           // A preload queues one block at a time. Playback queues two, which the dispatcher runs
           // as two parallel invokers.
           long factor = isPreload() ? 1 : 2;
           long start = pendingSegment.end + 1;
           // With a pending end of 1048575, playback and a blockSize of 1048576, the range is
           // [1048576, 3145727], cut down to the task end if that is smaller.
           long end = start + factor * blockSize - 1;
           end = Math.min(taskSegment.end, end);

           Segment seg = new Segment(start, end);
           this.pendingSegment = seg;

           PlayerSdkLog.debug("BytesRangeFetcherDisk",
                    "add seg task end, base:"
                        + taskSegment + ',' + "seg:" + pendingSegment
                        + ", is_preload: " + isPreload()
                        + ',' + "this:" + this);
           fetchThread.enqueue(new FetcherTask(taskSegment, seg));
        }
    }

    @Override
    public final boolean isStopped() {
        return stopped;
    }

    /**
     * Synchronized with stop. A new dispatcher is made only when none is alive, and the gate is
     * reset before that thread starts so that awaitCompletion waits for this run. The range at the
     * task start is then queued.
     */
    @Override
    public final synchronized void start() {
        if (stopped) {
            return;
        }

        if (this.fetchThread == null || !this.fetchThread.isAlive()) {
            this.fetchThread = new FetchDispatcher();
            this.gate.reset();
            this.fetchThread.start();
        }

        scheduleSegment(this.taskSegment.start);
    }

    /**
     * Only sets the flag and disables keep-alive. Threads are not interrupted; they notice the
     * flag at their next check, such as the 2-second queue poll or the 1-second turn wait.
     */
    @Override
    public final synchronized void stop() {
        if (stopped) {
            return;
        }

        stopped = true;
        KeepAliveSwitch keepAlive = getKeepAlive();
        if (keepAlive != null) {
            keepAlive.disable();
        }
    }

    /**
     * Cached after the first successful lookup. While the extra is missing or of another type, it
     * returns null and looks again on the next call.
     */
    private KeepAliveSwitch getKeepAlive() {
        if (keepAliveCtrl == null) {
            Object value = getExtra("keepAliveCtrl");
            if (value instanceof KeepAliveSwitch) {
                keepAliveCtrl = (KeepAliveSwitch) value;
            }
        }

        return keepAliveCtrl;
    }

    private String getAppId() {
        return CacheKeys.getAppIdFromMap(extraMap);
    }

    /**
     * Chooses between the given URL and the pcdn proxy URL for one request. The proxy is
     * considered only on a first attempt (retrycount 0), with the use_pcdn flag set and a pcdn
     * service present for the app. Retries always go to the given URL.
     */
    private String rewriteUrl(HttpDataSpec httpSpec, String url,
        int retrycount, String key, boolean pcdn) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        PCDNService pcdnService  =
            PCdnSdkManager.getInstance().getPcdnService(
                CacheKeys.getAppIdFromMap(extraMap));
        if (pcdn && pcdnService != null && retrycount <= 0) {
            // The proxy is used only when the cache is at high water or this is a preload, the key
            // has a pcdn resource, and no earlier proxy response failed.
            boolean effect = (DownloadCacheCenter.isHighWater(key)
                    || isPreload())
                && DownloadCacheCenter.hasPcdnResource(key)
                && !pcdnError;

            // Each request that reaches this check is counted once, either as pcdn or as cdn.
            int rewriteCount = effect ? 1 : 0;
            if (rewriteCount > 0) {
                DownloadCacheCenter.addPcdnCount();
                // Redirects are not followed on proxy requests, so a 302 from the proxy reaches
                // the invoker, which retries it as plain CDN.
                httpSpec.setIgnoreRedirect(true);
                PlayerSdkLog.info("BytesRangeFetcherDisk", "URL_REWRITE "
                    + " isPreload:" + isPreload()
                        + ",cache key:" + key + ","
                        + " url:" + url);
            } else {
                DownloadCacheCenter.addCdnCount();
            }

            if (rewriteCount > 0) {
                url = pcdnService.getProxyUrl(url);
            }
        }

        return url;
    }

    /**
     * With no sink nothing consumes the bytes live, and the fetch only fills the cache file.
     */
    private boolean isPreload() {
        return this.dataSink == null;
    }

    /**
     * Works through queued tasks one after another. All invokers of a task must finish before the
     * next task is taken from the queue.
     */
    final class FetchDispatcher extends Thread {
        boolean ready;
        private LinkedBlockingQueue taskQueue =
            new LinkedBlockingQueue();
        /**
         * Written by invoker callbacks on their own threads and read by getHttpSource.
         */
        public HttpDataSource source;

        public final void enqueue(FetcherTask task) {
            if (this.taskQueue != null) {
                this.taskQueue.add(task);
            }
        }

        /**
         * Runs until a task reaches the task end, an error is raised, or the fetcher stops. Every
         * exit passes through the finally block below.
         */
        @Override
        public final void run() {
            try {
                if (isStopped()) {
                    return;
                }

                if (listener != null) {
                    ((CacheEventNotifier) listener).onStart2(BytesRangeFetcherDisk.this);
                }

                // The 2-second poll timeout lets the loop notice stop even when no task arrives.
                while (!isStopped()) {
                    FetcherTask task = (FetcherTask) this.taskQueue
                        .poll(2L, TimeUnit.SECONDS);
                    if (task == null) {
                        continue;
                    }

                    Segment seg = task.segment;
                    // A segment of 2621440 bytes with a blockSize of 1048576 gives 3 invokers, and
                    // the last one takes 524288 bytes.
                    long length = seg.length();
                    // one invoker thread per block of the task segment
                    int count = (int) (length % (long) blockSize == 0L
                          ? length / (long) blockSize
                          : length / (long) blockSize + 1L);
                    // Each invoker counts the latch down once in its finally block, also when it
                    // returns early on stop, so await ends once all of them are done.
                    CountDownLatch latch = new CountDownLatch(count);

                    // Shared only by this task's invokers. It starts at 0, so invoker 0 never
                    // waits to write.
                    AtomicInteger turn = new AtomicInteger(0);
                    AtomicLong fetched = new AtomicLong(0L);
                    AtomicReference errorRef =
                        new AtomicReference((Throwable) null);

                    for (int i = 0; i < count; ++i) {
                        new FetchTaskInvoker(task, task.sliceSegment(i, count, blockSize), i, turn,
                                new FetchDispatcherCallback(this, errorRef, latch, fetched))
                            .start();
                    }

                    latch.await();
                    Throwable error = (Throwable) errorRef.get();
                    // Only the first invoker error is kept. It ends the whole dispatcher through
                    // the catch below, not just this task.
                    if (error != null) {
                        throw new Exception("invoker exception", error);
                    }

                    if (listener != null) {
                        long fetchedLen = fetched.get();
                        // Progress counts only when the block arrived in full, or when the block
                        // runs past the known file size and the byte count equals what the file
                        // has left. For example, block [0, 1048575] with totalSize 500000 passes
                        // with 500000 bytes.
                        if (fetchedLen == seg.length()
                                || seg.end > 0L
                                && totalSize > 0L
                                && seg.end > totalSize
                                && fetchedLen == totalSize - seg.start) {
                            doneSegment.end = seg.end;

                            ((FileFetchEvents) listener).onProgress(BytesRangeFetcherDisk.this);
                        }
                    }

                    // A block ending at or past the task end finishes the fetch. When the task end
                    // is -1, any block with a non-negative end passes, so the dispatcher ends
                    // after its first block.
                    if (seg.end != -1L && seg.end >= task.parent.end) {
                        if (listener != null) {
                            ((FileFetchEvents) listener).onSuccess(BytesRangeFetcherDisk.this);
                        }
                        break;
                    }

                    // Only a preload queues its own next range. Playback ranges come from seekTo.
                    if (!isStopped() && isPreload()) {
                        scheduleSegment(seg.end + 1L);
                    }

                    // For playback, the keep-alive control is told how far the confirmed data
                    // reaches.
                    if (!isPreload() && getKeepAlive() != null) {
                        getKeepAlive().shouldKeepAlive(
                            doneSegment.end, false);
                    }
                }
            } catch (Exception e) {
                PlayerSdkLog.warnWithThrowable("BytesRangeFetcherDisk",
                    e.getMessage(), e);
                // Errors that happen after stop are only logged, not reported to the listener.
                if (listener != null) {
                    if (!isStopped()) {
                        ((FileFetchEvents) listener).onError(
                            BytesRangeFetcherDisk.this,
                            new StateDetail(1001, e));
                    }
                }
            } finally {
                // Runs on success, error and stop alike. It releases awaitCompletion waiters,
                // clears and closes the sink, reports stop and finish, and tells the cache cleaner
                // the file was used.
                gate.open();
                DataSink sink = dataSink;
                dataSink = null;
                Utils.closeQuietly(sink);
                if (isStopped()) {
                    if (listener != null) {
                        ((FileFetchEvents) listener).onStop(BytesRangeFetcherDisk.this);
                    }
                }

                if (listener != null) {
                    ((FileFetchEvents) listener).onFinish(BytesRangeFetcherDisk.this);
                }

                PlayerService.get(getAppId())
                        .proxyCache().cleaner()
                        .onFileTouched(new File(file.path()));
            }
        }
    }

    /**
     * Downloads one slice into the cache file at the slice's offset and into the sink, retrying
     * failed attempts and resuming after the bytes already received.
     */
    final class FetchTaskInvoker extends Thread {
        Segment segment;
        int index;
        FetcherTask task;
        private AtomicInteger turn;
        InvokerCallback callback;
        private HttpDataSpec httpSpec;
        HttpDataSource httpSource;
        private RandomAccessFile outFile;

        FetchTaskInvoker(
                FetcherTask task
                ,
                Segment seg
                ,
                int index
                ,
                AtomicInteger turn
                ,
                InvokerCallback callback) {
            this.task = task;
            this.segment = seg;
            this.index = index;
            this.turn = turn;
            this.callback = callback;
        }

        @Override
        public final void run() {
            // The thread name carries the cache key and slice, and is reset to a waiting name in
            // the finally block.
            Thread.currentThread().setName("Proxy_fetcher_invoker_"
                + CacheKeys.getCacheKeyFromMap(extraMap)
                + "_"
                + this.segment);

            long startms = System.currentTimeMillis();
            // Keeps the first start, where openFile seeks. this.segment.start moves forward on
            // retries.
            Segment originSeg = this.segment.clone();
            int speed = -1;
            int retrycount = 0;
            // Bytes written to the file (and sink) by this invoker; onFinish adds it to the task
            // total.
            long readenLen = 0L;
            // Bytes received in the current attempt. The next pass adds them to the start, so a
            // retry requests only the rest of the slice.
            long perread = 0L;
            String connectinfo = null;
            // Buffer kept across retries of a later slice, so bytes from a failed attempt are not
            // lost.
            ByteBuffer bb = null;
            long readenTotalSize = 0L;
            Exception error = null;

            try {
                while (true) {
                    if (BytesRangeFetcherDisk.this.isStopped()) {
                        break;
                    }

                    // Each attempt opens a fresh source and spec.
                    if (this.httpSource != null) {
                        this.httpSource.close();
                    }

                    // continue after the bytes already read by the previous attempt
                    if (this.segment.start + perread <= this.segment.end) {
                        this.segment.start += perread;
                    }

                    if (retrycount > 0) {
                        PlayerSdkLog.warn(
                                "BytesRangeFetcherDisk",
                                "retry count:"
                                        + retrycount
                                        + ",origin seg:"
                                        + originSeg
                                        + ",now seg:"
                                        + this.segment
                                        + ", this:"
                                        + BytesRangeFetcherDisk.this);
                    }

                    this.httpSource = DataSourceFactory.http();
                    this.httpSpec = DataSourceFactory.Specs.http(getAppId());
                    Map<String, Object> transParams = CacheKeys.getTransParams(extraMap);
                    boolean usePcdn;
                    // A missing use_pcdn entry counts as false, which keeps rewriteUrl from using
                    // the proxy.
                    if (transParams.containsKey("use_pcdn")) {
                        usePcdn = (Boolean) transParams.get("use_pcdn");
                    } else {
                        PlayerSdkLog.error(
                                "BytesRangeFetcherDisk",
                                "no pcdn key, ispreload:"
                                        + isPreload()
                                        + " this:"
                                        + BytesRangeFetcherDisk.this);
                        usePcdn = false;
                    }

                    this.httpSpec.setExtra(transParams);
                    this.httpSpec.setDiskId(
                            CacheKeys.getCacheKeyFromMap(extraMap));
                    // Headers come from the extras under map_headers. A User-Agent in either
                    // spelling wins over the app's default.
                    Map headers = ReflectUtils2.getMapValue(Map.class, "map_headers", extraMap);
                    if (headers == null) {
                        headers = new HashMap();
                    }

                    String userAgent;
                    if (headers.containsKey("User-Agent")) {
                        userAgent = (String) headers.get("User-Agent");
                    } else if (headers.containsKey("user-agent")) {
                        userAgent = (String) headers.get("user-agent");
                    } else {
                        String appId =
                                PopCornManager.getInstance(getAppId())
                                        .getAppId();
                        userAgent =
                                PlaySDKConfig.getInstance()
                                        .getDefaultUserAgent(appId);
                    }

                    this.httpSpec.addHeader(new ValuePair("User-Agent", userAgent));

                    // The share URL from the extras comes first, then the url field (possibly
                    // updated by a redirect), then the file's own URI. The last two can be
                    // replaced by the proxy URL in rewriteUrl.
                    String fetchurl = CacheKeys.getShareUrlFromMap(extraMap);
                    if (TextUtils.isEmpty(fetchurl)) {
                        fetchurl =
                                rewriteUrl(
                                        this.httpSpec,
                                        url,
                                        retrycount,
                                        this.httpSpec.diskId(),
                                        usePcdn);
                    }

                    if (TextUtils.isEmpty(fetchurl)) {
                        fetchurl =
                                rewriteUrl(
                                        this.httpSpec,
                                        file.uri(),
                                        retrycount,
                                        this.httpSpec.diskId(),
                                        usePcdn);
                    }

                    // The request covers only this slice, from its current, possibly advanced,
                    // start.
                    this.httpSpec.setUrl(fetchurl).setOffset(
                            this.segment.start,
                            this.segment.end);
                    Object uniquekey = getExtra("unique_key");
                    // connectinfo is always a String, so the check below always holds and every
                    // attempt is traced.
                    connectinfo = uniquekey + "_" + this.toString();
                    uniquekey = connectinfo;
                    if (String.class.isInstance(uniquekey)) {
                        TraceManager.getInstance().addPlaybackPathTrace(connectinfo, "d_be");
                    }

                    // Returning here still passes through the finally block, so the latch is
                    // counted down.
                    if (isStopped()) {
                        return;
                    }

                    this.httpSource.open(this.httpSpec);
                    // The request went through the pcdn proxy when pcdn is on for the app and the
                    // URL points at the local loopback address.
                    boolean viaPcdn = PCdnSdkManager.getInstance().isUsePCdn(getAppId())
                            && fetchurl.contains("127.0.0.1");

                    int retry;
                    int statusCode = this.httpSource.info().statusCode();
                    // Any status outside 200 to 299 is a failure. A proxy failure also sets
                    // pcdnError so later requests bypass the proxy.
                    if (statusCode < 200 || statusCode > 299) {
                        new StateDetail(statusCode + 3000);
                        if (viaPcdn) {
                            PlayerSdkLog.error("BytesRangeFetcherDisk",
                                    "use pcdn error, code:" + statusCode);
                            pcdnError = true;
                        }

                        Exception connectError = new Exception("ConnectError "
                                + statusCode + " "
                                + this.httpSource.info().statusMessage()
                                + " connkey " + connectinfo);
                        // a redirect answered by the pcdn proxy is retried
                        if (statusCode > 0 && (!viaPcdn || statusCode != 302)) {
                            throw connectError;
                        }

                        // Only a non-positive status or a 302 from the proxy gets here. perread is
                        // cleared because no body was read, so the next attempt keeps the same
                        // start.
                        retrycount = this.addOrThrowException(connectError, retrycount);
                        perread = 0L;
                        retry = 1;
                    } else {
                        this.httpSource.info().available();
                        // A negative available or total from the source ends this invoker with an
                        // error.
                        if (this.httpSource.info().available() < 0L
                                || this.httpSource.info().total() < 0L) {
                            throw new Exception(
                                    "error available "
                                            + this.httpSource.info().available()
                                            + " or error total "
                                            + this.httpSource.info().total()
                                            + " connKey "
                                            + connectinfo);
                        }

                        String connectUrl = this.httpSource.info().url();
                        // connectUrl is kept only when the connection ended at a URL other than
                        // the one requested. The callback then stores it as url.
                        if (TextUtils.isEmpty(connectUrl)
                                || TextUtils.isEmpty(fetchurl)
                                || fetchurl.equals(connectUrl)) {
                            connectUrl = null;
                        }

                        if (this.callback != null) {
                            this.httpSource.info().available();
                            SourceInfo info = this.httpSource.info();
                            ((FetchDispatcherCallback) this.callback).onStart(this, info.total(), connectUrl);
                        }

                        PlayerSdkLog.debug(
                                "BytesRangeFetcherDisk",
                                "request appId "
                                        + getAppId()
                                        + " segment "
                                        + this.segment
                                        + " connKey "
                                        + connectinfo
                                        + " diskId:"
                                        + this.httpSpec.diskId()
                                        + ", this:"
                                        + BytesRangeFetcherDisk.this);

                        DataSink sink = dataSink;
                        // Both branches read the body in 4096-byte chunks.
                        int length = 4096;
                        byte[] readbuf = new byte[length];
                        if (this.index == 0) {
                            // the first block is written to the file while it is read
                            this.openFile(originSeg);
                            // The file is opened once per invoker, so after a retry it keeps
                            // writing where the last attempt stopped while perread restarts at
                            // zero.
                            perread = 0L;

                            while (true) {
                                if (BytesRangeFetcherDisk.this.isStopped()) {
                                    retry = 0;
                                    break;
                                }

                                int readcount;
                                try {
                                    readcount = this.httpSource.read(readbuf);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A read failure after the whole slice has arrived counts as a
                                    // normal end instead of a retry.
                                    if (this.segment.start + perread > this.segment.end) {
                                        retry = 0;
                                        break;
                                    }
                                    retrycount = this.addOrThrowException(e, retrycount);
                                    retry = 1;
                                    break;
                                }

                                // A non-positive count means the stream ended.
                                if (readcount <= 0) {
                                    retry = 0;
                                    break;
                                }

                                // The sink gets each chunk before the file does.
                                if (sink != null) {
                                    sink.write(readcount, readbuf);
                                }

                                this.outFile.write(readbuf, 0, readcount);
                                perread += readcount;
                                readenTotalSize = readenLen + readcount;
                                readenLen = readenTotalSize;
                            }

                            if (retry == 0) {
                                long readedms = System.currentTimeMillis() - startms;
                                if (readedms != 0L && readenLen != 0L) {
                                    // Speed is bytes per millisecond, which the log labels KB/s.
                                    speed = (int) (readenLen / readedms);
                                }

                                if (isStopped()) {
                                    PlayerSdkLog.debug(
                                            "BytesRangeFetcherDisk",
                                            "write segment step1 return postion#1 when stoped, "
                                                    + this.segment
                                                    + " connkey "
                                                    + connectinfo
                                                    + ", this:"
                                                    + BytesRangeFetcherDisk.this);
                                    return;
                                }

                                PlayerSdkLog.info(
                                        "BytesRangeFetcherDisk",
                                        "write end segment step1 "
                                                + this.segment
                                                + " connkey "
                                                + connectinfo
                                                + ", this:"
                                                + BytesRangeFetcherDisk.this);
                            }
                        } else {
                            // later blocks are buffered and written once the earlier ones are done
                            ByteBuffer byteBuffer;
                            // A retry keeps filling the buffer from the previous attempt, which
                            // matches the segment start advanced at the top of the loop.
                            if (bb != null) {
                                byteBuffer = bb;
                                perread = 0L;
                                bb = null;
                            } else {
                                // No slice is longer than blockSize, because sliceSegment gives
                                // each slice but the last exactly that and the last slice only the
                                // rest.
                                byteBuffer = ByteBuffer.wrap(new byte[blockSize]);
                                perread = 0L;
                            }

                            while (true) {
                                if (BytesRangeFetcherDisk.this.isStopped()) {
                                    retry = 0;
                                    break;
                                }

                                int readcount;
                                try {
                                    readcount = this.httpSource.read(readbuf);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (this.segment.start + perread > this.segment.end) {
                                        retry = 0;
                                        break;
                                    }
                                    retrycount = this.addOrThrowException(e, retrycount);
                                    retry = 1;
                                    break;
                                }

                                if (readcount <= 0) {
                                    retry = 0;
                                    break;
                                }

                                byteBuffer.put(readbuf, 0, readcount);
                                perread += readcount;
                                readenTotalSize += readcount;
                            }

                            // On a failed attempt the buffer is kept in bb for the next one.
                            if (retry != 0) {
                                if (perread > 0L) {
                                    PlayerSdkLog.error(
                                            "BytesRangeFetcherDisk",
                                            "has data when error happend, buffer info:"
                                                    + byteBuffer.toString()
                                                    + ", totalread:"
                                                    + readenTotalSize
                                                    + ",perread:"
                                                    + perread);
                                }

                                bb = byteBuffer;
                            } else {
                                if (isStopped()) {
                                    PlayerSdkLog.warn(
                                            "BytesRangeFetcherDisk",
                                            "write segment step2 return postion#1 when stoped, "
                                                    + this.segment
                                                    + " connkey "
                                                    + connectinfo
                                                    + ", this:"
                                                    + BytesRangeFetcherDisk.this);
                                    return;
                                }

                                PlayerSdkLog.info(
                                        "BytesRangeFetcherDisk",
                                        "write segment step2 bb remaining: "
                                                + byteBuffer.remaining()
                                                + " ,"
                                                + this.segment
                                                + " connkey "
                                                + connectinfo
                                                + ", this:"
                                                + BytesRangeFetcherDisk.this);
                                // Bytes buffered are blockSize minus the free space. For example,
                                // 524288 bytes in a 1048576-byte buffer leave 524288 remaining.
                                int readerTotalSizEachConn = blockSize - byteBuffer.remaining();

                                long readedms = System.currentTimeMillis() - startms;
                                if (readedms != 0L && readerTotalSizEachConn != 0) {
                                    speed = (int) (readerTotalSizEachConn / readedms);
                                }

                                // turn counts finished invokers of the task, so invoker i writes
                                // only after i of them have finished. The 1-second wait lets stop
                                // end the wait.
                                synchronized (this.turn) {
                                    while (this.turn.get() != this.index
                                            && !BytesRangeFetcherDisk.this.isStopped()) {
                                        PlayerSdkLog.debug(
                                                "BytesRangeFetcherDisk",
                                                "wait to write segment "
                                                        + this.segment
                                                        + " connkey "
                                                        + connectinfo
                                                        + ", this:"
                                                        + BytesRangeFetcherDisk.this);
                                        this.turn.wait(1000L);
                                    }
                                }

                                if (BytesRangeFetcherDisk.this.isStopped()) {
                                    PlayerSdkLog.warn(
                                            "BytesRangeFetcherDisk",
                                            "write segment step2 return postion#2 when stoped, "
                                                    + this.segment
                                                    + " connkey "
                                                    + connectinfo
                                                    + ", this:"
                                                    + BytesRangeFetcherDisk.this);
                                    return;
                                }

                                // Each invoker opens its own RandomAccessFile at its slice offset,
                                // so file positions do not depend on the write order. The turn
                                // order matters for the sink.
                                this.openFile(originSeg);
                                byte[] body = byteBuffer.array();
                                if (sink != null) {
                                    sink.write(readerTotalSizEachConn, body);
                                }

                                this.outFile.write(body, 0, readerTotalSizEachConn);
                                readenLen += (long) readerTotalSizEachConn;
                                PlayerSdkLog.info(
                                        "BytesRangeFetcherDisk",
                                        "write end segment step2 "
                                                + this.segment
                                                + " connkey "
                                                + connectinfo
                                                + ", this:"
                                                + BytesRangeFetcherDisk.this);
                            }
                        }
                    }

                    // Another attempt runs when this one asked for a retry and the count is still
                    // within 3. Otherwise the loop ends.
                    if (retry != 0 && retrycount <= 3) {
                        continue;
                    }

                    break;
                }
            } catch (Exception e) {
                // The stored error is passed to the callback, which makes the dispatcher fail the
                // whole fetch.
                error = e;
                PlayerSdkLog.warnWithThrowable("BytesRangeFetcherDisk", e.getMessage(), e);
                PlayerSdkLog.warn(
                        "BytesRangeFetcherDisk",
                        "invoker error totalRead "
                                + readenTotalSize
                                + " segment "
                                + this.segment
                                + " connkey "
                                + connectinfo);
            } finally {
                Utils.closeQuietly(this.httpSource, this.outFile);
                synchronized (this.turn) {
                    PlayerSdkLog.debug(
                            "BytesRangeFetcherDisk",
                            "notify to write segment "
                                    + this.segment
                                    + " connkey "
                                    + connectinfo
                                    + " speed "
                                    + speed
                                    + " KB/s, this:"
                                    + BytesRangeFetcherDisk.this);

                    // The counter rises on every exit, errors and stops included, so a failed
                    // invoker still lets the waiting ones go on.
                    this.turn.addAndGet(1);
                    this.turn.notifyAll();
                }

                // The callback runs after turn has advanced, so the latch drops only once this
                // invoker no longer holds up the others.
                if (this.callback != null) {
                    ((FetchDispatcherCallback) this.callback).onFinish(readenLen, error);
                }

                Thread.currentThread().setName("Proxy_processRequest_WAITING");
            }
        }

        /**
         * Opens the cache file once per invoker, creating the file and its folders if needed, and
         * seeks to the slice's first byte.
         */
        private void openFile(Segment seg) throws IOException {
            if (this.outFile == null) {
                File diskFile = new File(file.path());
                if (!diskFile.exists()) {
                    diskFile.getParentFile().mkdirs();
                    diskFile.createNewFile();
                }

                this.outFile = new RandomAccessFile(file.path(), "rw");
                this.outFile.seek(seg.start);
            }
        }

        /**
         * Returns the raised count, or rethrows once it would pass 3. At count 3 the next error is
         * rethrown, so a slice gets at most four attempts.
         */
        private int addOrThrowException(Exception e, int retrycount) throws Exception {
            PlayerSdkLog.warn(
                    "BytesRangeFetcherDisk",
                    "addOrThrowException, retrycount:"
                            + (retrycount + 1)
                            + ", this:"
                            + BytesRangeFetcherDisk.this);
            if (retrycount + 1 > 3) {
                throw e;
            }

            return retrycount + 1;
        }

        @Override
        public final String toString() {
            return "FetchTaskInvoker{task="
                    + this.task
                    + ", seg="
                    + this.segment
                    + ", index="
                    + this.index
                    + '}';
        }
    }

    /**
     * Pairs a queued range with the task range. The dispatcher compares the two to see when the
     * task end is reached.
     */
    private final class FetcherTask {
        Segment segment;
        Segment parent;

        public FetcherTask(Segment parent, Segment segment) {
            this.parent = parent;
            this.segment = segment;
        }

        /**
         * For segment [0, 2621439], length 1048576 and count 3, index 1 gives [1048576, 2097151]
         * and index 2 gives [2097152, 2621439]. An invalid slice throws, which ends the dispatcher
         * through its catch.
         */
        final Segment sliceSegment(int index, int count, int length) {
            long end;
            long start = this.segment.start + (long) (length * index);
            if (index != count - 1) {
                end = start + (long) length - 1L;
            } else {
                end = this.segment.end;
            }
            Segment slide = new Segment(start, end);

            if (slide.invalidSize() || !slide.in(this.segment)) {
                throw new IllegalArgumentException(
                    "invalid seg, invoke seg:" + slide 
                    + ", seg:" + this.segment);
            }

            return slide;
        }

        @Override
        public final String toString() {
            return "FetcherTask{parent=" + this.parent + ", seg=" + this.segment + "}";
        }
    }

    /**
     * Has no methods. Invokers cast their callback to FetchDispatcherCallback to call it.
     */
    public interface InvokerCallback {
    }

    /**
     * Collects one block invoker's outcome for its dispatcher: the first error, the bytes written,
     * and the latch the dispatcher waits on; a connection that ended at another URL (a redirect)
     * becomes the URL of the following blocks.
     */
    final class FetchDispatcherCallback implements InvokerCallback {
        private final FetchDispatcher dispatcher;
        private final AtomicReference errorRef;
        private final CountDownLatch latch;
        private final AtomicLong fetched;

        FetchDispatcherCallback(FetchDispatcher dispatcher, AtomicReference errorRef, CountDownLatch latch,
                AtomicLong fetched) {
            this.dispatcher = dispatcher;
            this.errorRef = errorRef;
            this.latch = latch;
            this.fetched = fetched;
        }

        /**
         * Runs on the invoker thread for each 2xx connection. Only a positive total replaces
         * totalSize, and the file receives the server info from every connection.
         */
        final void onStart(FetchTaskInvoker invoker, long total, String connectUrl) {
            dispatcher.source = invoker.httpSource;
            if (total > 0) {
                totalSize = total;
            }
            file.onServerInfo(invoker.httpSource.info());
            if (connectUrl != null) {
                url = connectUrl;
            }
        }

        /**
         * compareAndSet keeps the first error only. Counting down last means the dispatcher sees
         * the added bytes and the error once await returns.
         */
        final void onFinish(long written, Throwable error) {
            fetched.addAndGet(written);
            if (error != null) {
                errorRef.compareAndSet(null, error);
            }
            latch.countDown();
        }
    }
}
