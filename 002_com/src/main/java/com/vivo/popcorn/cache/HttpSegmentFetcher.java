/*
 * Downloads one byte range over HTTP on a background thread and writes each chunk both to the
 * cache file at its offset and, when set, to a DataSink; progress is tracked in the fetched
 * segment. prepare sets the range and sink, and start launches a FetchThread. The thread reads the
 * app id, headers, target URL, cache key, keep-alive control and trace key from the shared extras
 * map. A BooleanGate is reset on start and opened once the connection is open or the thread ends,
 * which is what awaitCompletion waits for. stop only raises a volatile flag that the thread checks
 * between steps. Listener callbacks are made through casts to CacheEventNotifier or
 * Files.FetchHandler.
 */
package com.vivo.popcorn.cache;

import android.text.TextUtils;

import com.vivo.mediabase.trace.TraceManager;
import com.vivo.playersdk.common.PlaySDKConfig;
import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.base.seg.Segment;
import com.vivo.popcorn.consts.StateDetail;
import com.vivo.popcorn.export.PlayerService;
import com.vivo.popcorn.io.DataSourceFactory;
import com.vivo.popcorn.io.ValuePair;
import com.vivo.popcorn.io.http.HttpDataSource;
import com.vivo.popcorn.io.http.HttpDataSpec;
import com.vivo.popcorn.proxy.CacheKeys;
import http.model.DataSourceHub;
import latch.BooleanGate;
import app.download.KeepAliveSwitch;
import stream.DataSink;
import player.log.PlayerSdkLog;
import popcorn.PopCornManager;
import util2.ReflectUtils2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP缓存段获取器
 * 用于实现缓存段的获取获取
 */
public final class HttpSegmentFetcher implements SegmentFetcher {
    private BooleanGate throttle;
    private Segment segment;
    /** 已获取的范围 */
    private Segment fetched;
    /** 监听器 */
    private FetchListener listener;
    private FetchThread fetchThread;

    private Files cacheFile;
    private long startTime = -1;
    /** 数据管道 */
    private DataSink sink;
    private HashMap extraParams = new HashMap();
    private KeepAliveSwitch keepAliveCtrl;

    /**
     * Set once by stop and never cleared, so a stopped fetcher cannot be started again.
     */
    private volatile boolean stopped;

    public HttpSegmentFetcher(Files cacheFile) {
        this.cacheFile = cacheFile;
        // Starts with an empty range at offset 0 and no sink, so fetched is valid before the first
        // real prepare call.
        prepare(new Segment(0, -1), null);
        throttle = new BooleanGate();
    }

    private final class FetchThread extends Thread {
        private HttpDataSpec httpSpec;
        private HttpDataSource httpSource;

        private RandomAccessFile randomFile;

        /** 获取出错状态 */
        private StateDetail lastState;

        /** @see Thread#run() */
        @Override
        public final void run() {
            try {
                if (isStopped()) {
                    return;
                }

                if (listener != null) {
                    ((CacheEventNotifier) listener).onFetchStart(HttpSegmentFetcher.this);
                }
                fetchSegment();

            } catch (Exception e) {
                PlayerSdkLog.warnWithThrowable("BytesFetcherDisk", e.getMessage(),
                    e);
                PlayerSdkLog.warn("BytesFetcherDisk", "exception segment "
                    + segment + " fetched " + fetched);
                if (listener != null && !isStopped()) {
                    // An HTTP status failure reuses the state recorded in fetchSegment, giving
                    // code 3000 + status (404 becomes 3404). Any other exception is reported as
                    // code 1001. No error is reported after stop.
                    StateDetail state = lastState != null ? lastState.clone(): new StateDetail(
                        1001, e);
                    ((Files.FetchHandler) listener).onFetchError(HttpSegmentFetcher.this,
                        state);
                }
            } finally {
                // The gate is opened before the cleanup, so awaitCompletion cannot block forever
                // when the connection never opened.
                throttle.open();
                DataSink sink = HttpSegmentFetcher.this.sink;
                // The field is cleared before closing, so the closed sink is not used again by
                // this fetcher.
                HttpSegmentFetcher.this.sink = null;
                Utils.closeQuietly(sink, httpSource, randomFile);

                if (isStopped() && listener != null) {
                    ((Files.FetchHandler) listener).onFetchStopped(HttpSegmentFetcher.this);
                }

                if (listener != null) {
                    ((Files.FetchHandler) listener).onFetchEnd(HttpSegmentFetcher.this);
                }
                // Every run reports the file touched to the cache cleaner, even when it returned early.
                PlayerService.get(getAppId(HttpSegmentFetcher.this)).proxyCache().cleaner().onFileTouched(
                    new File(cacheFile.path()));
            }
        }

        private void fetchSegment() throws Exception {
            // Clears any status from a previous attempt so that errors are not misattributed.
            lastState = null;
            HttpSegmentFetcher fetcher = HttpSegmentFetcher.this;
            if (fetcher.isStopped()) {
                return;
            }
            if (httpSource != null) {
                httpSource.close();
            }
            httpSource = DataSourceFactory.http();
            httpSpec = DataSourceFactory.Specs.http(getAppId(fetcher));
            httpSpec.setExtra(CacheKeys.getTransParams(fetcher.extraParams));
            httpSpec.setDiskId(CacheKeys.getCacheKeyFromMap(fetcher.extraParams));
            String userAgent;
            Map headerMap = (Map) ReflectUtils2.getMapValue(Map.class, "map_headers", fetcher.extraParams);
            if (headerMap == null) {
                headerMap = new HashMap();
            }
            // The exact "User-Agent" key is checked first, then the lowercase one. Only when
            // neither exists is the configured default for the app id used.
            if (headerMap.containsKey("User-Agent")) {
                userAgent = (String) headerMap.get("User-Agent");
            } else if (headerMap.containsKey("user-agent")) {
                userAgent = (String) headerMap.get("user-agent");
            } else {
                String appId = PopCornManager.getInstance(getAppId(fetcher)).getAppId();
                userAgent = PlaySDKConfig.getInstance().getDefaultUserAgent(appId);
            }
            httpSpec.addHeader(new ValuePair("User-Agent", userAgent));
            String target = CacheKeys.getShareUrlFromMap(fetcher.extraParams);
            if (TextUtils.isEmpty(target)) {
                target = fetcher.cacheFile.uri();
            }
            // Resets the fetched range to empty at the segment start. For example, start 1000
            // gives end 999.
            fetched.start = segment.start;
            fetched.end = fetched.start - 1;
            // The request covers segment.start..segment.end, and the cache file is written from
            // segment.start, so the disk offset matches the byte range.
            httpSpec.setUrl(target).setOffset(segment.start, segment.end);
            if (fetcher.listener != null) {
                ((CacheEventNotifier) listener).onRequest(fetcher);
            }
            Object connKey = fetcher.getExtra("unique_key");
            if (String.class.isInstance(connKey)) {
                TraceManager.getInstance().addPlaybackPathTrace((String) connKey, "d_be");
            }
            // A final stop check before the potentially slow open call.
            if (fetcher.isStopped()) {
                return;
            }
            httpSource.open(httpSpec);

            // 链接打开完成
            fetcher.throttle.open();

            int statusCode = httpSource.info().statusCode();
            // Any status outside 200..299 aborts the fetch, and the code is kept in lastState for
            // the error callback.
            if (statusCode < 200 || statusCode > 299) {
                lastState = new StateDetail(
                    3000 + statusCode);
                throw new Exception("ConnectError " + statusCode
                    + " " + httpSource.info().statusMessage()
                    + " connkey " + connKey);
            }

            if (fetcher.listener != null) {
                ((Files.FetchHandler) listener).onConnected(HttpSegmentFetcher.this);
            }
            // totalLen is captured at connect time and compared with fetched.length() after the
            // loop.
            long totalLen = httpSource.info().available();
            if (httpSource.info().available() < 0 || httpSource.info().total() < 0) {
                throw new Exception("error available "
                    + httpSource.info().available() + " or error total "
                    + httpSource.info().total() + " connKey "
                    + connKey);
            }

            if (this.randomFile == null) {
                File cacheFile = new File(fetcher.cacheFile.path());
                // Missing parent directories and the file itself are created before opening it for
                // read-write.
                if (!cacheFile.exists()) {
                    cacheFile.getParentFile().mkdirs();
                    cacheFile.createNewFile();
                }
                randomFile = new RandomAccessFile(fetcher.cacheFile.path(),
                    "rw");
                randomFile.seek(fetcher.segment.start);
            }

            byte[] buffer = new byte[4096];
            int bytes;

            KeepAliveSwitch keepAliveCtrl = resolveKeepAlive(fetcher);
            PlayerSdkLog.warn("BytesFetcherDisk", "request appId " +
                getAppId(fetcher) + " segment " + segment + " fetched " + fetched
                + " connKey " + connKey);

            fetcher.startTime = System.currentTimeMillis();
            DataSink sink = fetcher.sink;
            // The stop flag is checked before each 4096-byte read, so stop takes effect between
            // chunks but does not break a read already in progress.
            while (!fetcher.isStopped()
                && (bytes = httpSource.read(buffer)) > 0) {
                if (sink != null) {
                    // The chunk goes to the sink before the disk, so a reader on the sink can see
                    // it before it is written to the file.
                    sink.write(bytes, buffer);
                }
                randomFile.write(buffer, 0, bytes);

                // After n bytes, fetched covers start..start+n-1.
                fetcher.fetched.end += bytes;

                if (fetcher.listener != null) {
                    ((Files.FetchHandler) listener).onProgress(HttpSegmentFetcher.this);
                }

                // Keep-alive is decided on each chunk from the current end offset and recorded on
                // the connection through DataSourceHub.
                boolean keepAlive = keepAliveCtrl != null
                    && keepAliveCtrl.shouldKeepAlive(fetched.end,
                    true);

                if (keepAlive) {
                    PlayerSdkLog.debug("BytesFetcherDisk", "keep alive " + " connkey "
                        + connKey);
                }

                DataSourceHub.markConnection(getAppId(fetcher), httpSource,
                    keepAlive
                    );
            }

            PlayerSdkLog.info("BytesFetcherDisk", "write end segment " + segment +
                " fetched " + fetched + " connkey " + connKey);
            // Completion is reported when the loop ended without stop, or after a stop when the
            // full available length had already been received.
            if (fetcher.listener != null
                && (!fetcher.isStopped() || fetched.length() == totalLen)) {
                ((Files.FetchHandler) listener).onFetchComplete(HttpSegmentFetcher.this);
            }
        }
    }

    public final void prepare(Segment segment, DataSink sink) {
        this.segment = segment;
        this.sink = sink;
        // A fresh Segment object is created, so references handed out earlier by getFetched keep
        // their old values.
        fetched = new Segment();
        fetched.start = segment.start;
        fetched.end = fetched.start - 1;
    }

    public final FetchListener getListener() {
        return listener;
    }

    public final void awaitCompletion() throws IOException {
        try {
            throttle.await();
        } catch (Throwable e) {
            throw new IOException("INTERRUPTED_EXCEPTION", e);
        }
    }

    public final long getElapsedTime() {
        // Returns 0 until the read loop has begun, because startTime stays -1 until then.
        if (startTime > 0) {
            return System.currentTimeMillis() - startTime;
        } else {
            return 0;
        }
    }

    public final HashMap extras() {
        return this.extraParams;
    }

    public final HttpDataSource getHttpSource() {
        // Returns the latest thread's source, which is null until that thread's fetchSegment has
        // created one.
        return fetchThread != null ? fetchThread.httpSource : null;
    }

    public final synchronized void start() {
        if (stopped) {
            return;
        }

        // A new thread is started only when none is running. The gate is reset before start so
        // that awaitCompletion blocks on the new connection.
        if (fetchThread == null || !fetchThread.isAlive()) {
            fetchThread = new FetchThread();
            throttle.reset();
            fetchThread.start();
        }
    }

    public final synchronized void stop() {
        if (stopped) {
            return;
        }

        stopped = true;

        // Disabling keep-alive happens immediately, while the thread itself notices the flag at
        // its next check.
        KeepAliveSwitch aliveCtrl = resolveKeepAlive(this);
        if (aliveCtrl != null) {
            aliveCtrl.disable();
        }

    }

    public final void setListener(FetchListener listener) {
        this.listener = listener;
    }

    public final boolean isFetching() {
        return fetchThread != null && fetchThread.isAlive();
    }

    public final Segment getFetched() {
        return fetched;
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    private static String getAppId(HttpSegmentFetcher fetcher) {
        return CacheKeys.getAppIdFromMap(fetcher.extraParams);
    }

    private static KeepAliveSwitch resolveKeepAlive(HttpSegmentFetcher fetcher) {
        // The control is looked up once from extras and then cached. Later changes to
        // "keepAliveCtrl" are ignored, but a missing value is looked up again on each call.
        if (fetcher.keepAliveCtrl == null) {
            Object object = fetcher.getExtra("keepAliveCtrl");
            if (KeepAliveSwitch.class.isInstance(object)) {
                fetcher.keepAliveCtrl = (KeepAliveSwitch) object;
            }
        }
        return fetcher.keepAliveCtrl;
    }

    public final Segment getSegment() {
        return this.segment;
    }

    public final void putExtras(HashMap extras) {
        if (extras != null) {
            this.extraParams.putAll(extras);
        }
    }

    public final void putExtra(String key, Object value) {
        // Empty keys are ignored, and a null value removes the key.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            extraParams.remove(key);
        } else {
            extraParams.put(key, value);
        }
    }

    public final Object getExtra(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return extraParams.get(key);
    }

}
