/*
 * Serves a proxied HTTP request from the local cache. It finds the cached item by the request's
 * cache key and app id, opens a reader at the range start, and copies 4096-byte chunks to the
 * output stream. A status line and headers are built by hand and written just before the first
 * chunk. release() shares the cancelled flag and the reader with writeResponse through the lock:
 * setting the flag stops the copy loop at its next chunk, or stops writeResponse before it opens a
 * reader. The finally block closes the reader on every path once it has been opened.
 */
package app.cache5;

import android.text.TextUtils;

import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.cache.SegmentReader;
import com.vivo.popcorn.export.PlayerService;
import com.vivo.popcorn.export.proxycache.CacheItem;
import com.vivo.popcorn.proxy.CacheKeys;
import com.vivo.popcorn.proxy.HttpRequest;
import com.vivo.popcorn.proxy.ResponseWriter;

import app.download.CacheableTask;

import java.io.IOException;
import java.io.OutputStream;

import player.log.PlayerSdkLog;

/**
 * Filename: ProxyCacheStreamer.java
 */
public final class ProxyCacheStreamer extends ResponseWriter {
    /**
     * Guards cancelled. release() also closes the reader while holding it, so the flag and the
     * close happen together.
     */
    private Object lock = new Object();
    /**
     * Once set it is never cleared, so a released streamer writes nothing more.
     */
    private boolean cancelled = false;
    private SegmentReader cacheFile = null;

    @Override
    public final void release() {
        synchronized (this.lock) {
            this.cancelled = true;
            Utils.closeQuietly(this.cacheFile);
        }
    }

    @Override
    public final void writeResponse(HttpRequest request, OutputStream stream) throws IOException {
        String url = CacheKeys.getCacheKey(request);
        String appId = CacheKeys.getAppId(request);
        long offset = request.getRangeStart();
        CacheableTask cacheable = PlayerService.get(appId).proxyCache().innerCache(url);
        // If release() already ran, writeResponse returns before opening a reader, and nothing is
        // written, not even a header.
        synchronized (this.lock) {
            if (this.cancelled) {
                return;
            }
        }
        long totalWritten = 0;
        // The cast requires the cached task to be a CacheItem; otherwise a ClassCastException is
        // thrown before any output.
        CacheItem cacheItem = (CacheItem) cacheable;
        this.cacheFile = cacheItem.openFetcher(0, offset);
        try {
            byte[] buf = new byte[4096];
            int readed = 0;
            String header = "";
            long endPos = request.getEndPos();
            // A range end past the file is cut to its last byte, so the length matches the body.
            if (cacheItem.totalSize() > 0L && endPos >= cacheItem.totalSize()) {
                endPos = cacheItem.totalSize() - 1;
            }
            // For offset 100 and endPos 199 the limit is 100 bytes. When endPos is not past
            // offset, including a one-byte range where they are equal, there is no limit and the
            // copy runs until the reader ends.
            long limit = endPos > offset ? endPos - offset + 1 : Long.MAX_VALUE;
            // Cancellation is checked once per chunk of up to 4096 bytes. A read returning 0 or
            // less, or reaching the range's end, ends the stream.
            while (true) {
                boolean c;
                synchronized (this.lock) {
                    c = this.cancelled;
                }
                if (c || (readed = this.cacheFile.read(buf)) <= 0) break;

                // The header is built only once, because it is non-empty afterwards. If the first
                // read returns nothing, no header is written at all.
                if (TextUtils.isEmpty(header)) {
                    String content;
                    // For an open range with totalSize 1000 and offset 200, endOffset is 999 and
                    // total is 800.
                    long endOffset = endPos > offset ? endPos : cacheItem.totalSize() - 1;
                    long total = endOffset - offset + 1;
                    StringBuilder sb = new StringBuilder();
                    content = cacheItem.contentType();
                    // The status is 206 whenever offset is above zero and 200 otherwise, even for
                    // an explicit range starting at 0. With totalSize 0 and offset 0, total is 0,
                    // so Content-Length and Content-Range are both left out.
                    sb.append("HTTP/1.1" + (offset > 0L ? " 206 PARTIAL CONTENT\n" : " 200 OK\n"))
                            .append("Accept-Ranges: bytes\n")
                            .append(total > 0L ? Utils.format("Content-Length: %d\n", Long.valueOf(total))
                                    : "")
                            .append(!TextUtils.isEmpty(content)
                                    ? Utils.format("Content-Type: %s\n", content) : "")
                            .append(cacheItem.totalSize() > 0L
                                    ? Utils.format(
                                    "Content-Range: bytes %s-%s/%s\n",
                                    offset, endOffset, cacheItem.totalSize())
                                    : "")
                            .append("\n");
                    header = sb.toString();
                    PlayerSdkLog.debug("DiskBytes", "header " + header);
                    stream.write(header.getBytes("UTF-8"));
                }
                // Trims the last chunk to the limit: with a limit of 5000, the second 4096-byte
                // read is cut to 904 bytes.
                if (totalWritten + readed > limit) {
                    readed = (int) (limit - totalWritten);
                }
                stream.write(buf, 0, readed);
                totalWritten += readed;
                if (totalWritten >= limit) break;
            }
            stream.flush();
        } finally {
            // Runs even when a write throws, so the byte count is logged and the reader is closed
            // on failure too.
            PlayerSdkLog.info("ThirdPartyProxyCache", " cache finished sum = " + totalWritten);
            Utils.closeQuietly(this.cacheFile);
        }
    }
}
