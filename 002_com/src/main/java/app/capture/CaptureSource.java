/*
 * Counts the bytes and time spent reading a captured response body, and turns the outcome into a
 * completion stamp or a report. A read that reaches the expected end stamps the read-complete time
 * on the listener. An early end of stream or an IOException sends reportDownloadError, and close
 * always sends reportDownload. Both reports go through ReportManager2, which looks up the JSON
 * cached for this request id.
 */
package app.capture;

import android.text.TextUtils;

import okhttp3.Request;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

import app.dns.HostCacheManager;

import network3.NetInfoHelper;

final class CaptureSource extends ForwardingSource {
    final CaptureResponseBody body;
    private long bytesRead = 0;
    /**
     * Sum of the milliseconds spent inside delegate reads that returned normally; time between
     * reads and time in failed reads are not counted.
     */
    private long readTime = 0;
    /**
     * Set when the source is created, so download_time spans from creation to the report,
     * including time the caller spends between reads.
     */
    private long startTime = System.currentTimeMillis();

    CaptureSource(CaptureResponseBody body, BufferedSource delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long initStartTime = startTime;
        CaptureResponseBody cacheCaptureResponseBody = body;
        long startTime_old = System.currentTimeMillis();
        try {
            // This local shadows the field: it holds the count for this single read (-1 at end of
            // stream), while this.bytesRead is the running total.
            long bytesRead = super.read(sink, byteCount);
            readTime += System.currentTimeMillis() - startTime_old;
            this.bytesRead += (bytesRead != -1) ? bytesRead : 0;
            long contentLength = body.contentLength();
            // 长度未知时以读到末尾为完成，否则以读满contentLength为完成
            if (contentLength < 0) {
                if (bytesRead == -1) {
                    cacheCaptureResponseBody.listener.readResponseBodyCompleteTimeStamp(
                            System.currentTimeMillis());
                }
            } else {
                // Example: with a content length of 100, reads of 60 and 40 bring the total to 100
                // and stamp completion. If the stream instead ends after 60 bytes, the -1 read
                // leaves the total at 60 and a Content-length dismatch error is reported.
                if (this.bytesRead == contentLength) {
                    cacheCaptureResponseBody.listener.readResponseBodyCompleteTimeStamp(
                            System.currentTimeMillis());
                } else {
                    if (bytesRead == -1) {
                        ReportManager2 viewHolderManager = ReportManager2
                                .getInstance();
                        okhttp3.Call cacheCall = cacheCaptureResponseBody.call;
                        okhttp3.Response cacheResponse = cacheCaptureResponseBody.response;
                        String cacheRequestId = cacheCaptureResponseBody.requestId;
                        long cacheBytesRead = this.bytesRead;
                        long cacheReadTime = this.readTime;
                        long currentTime = System.currentTimeMillis();
                        long d = currentTime - initStartTime;
                        viewHolderManager
                                .reportDownloadError(body.client, cacheCall, cacheResponse,
                                        cacheRequestId, cacheBytesRead, cacheReadTime, d,
                                        "Content-length dismatch");
                    }
                }
            }
            return bytesRead;
        } catch (final IOException e) {
            /* 读取失败时，从缓存中移除该域名 */
            if (body.call != null) {
                Request cacheRequest = body.call.request();
                if (cacheRequest != null && cacheRequest.url() != null
                        && !TextUtils
                        .isEmpty(cacheRequest.url().host())) {
                    // removeHost is keyed by network type and host, so only the entry for the
                    // current network type is targeted.
                    int netType = NetInfoHelper.getInstance().getNetType();
                    HostCacheManager.getInstance()
                            .removeHost(
                                    netType,
                                    cacheRequest.url()
                                            .host());
                }
            }
            // The error is reported before the exception is rethrown, so the caller still receives
            // the original IOException.
            ReportManager2 viewHolderManager = ReportManager2.getInstance();
            okhttp3.Call cacheCall = cacheCaptureResponseBody.call;
            okhttp3.Response cacheResponse = cacheCaptureResponseBody.response;
            String cacheRequestId = cacheCaptureResponseBody.requestId;
            long cacheBytesRead = this.bytesRead;
            long cacheReadTime = this.readTime;
            long currentTime = System.currentTimeMillis();
            viewHolderManager.reportDownloadError(body
                    .client, cacheCall, cacheResponse,
                    cacheRequestId, cacheBytesRead,
                    cacheReadTime, currentTime - initStartTime, e.getClass().toString());
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        long initStartTime = startTime;
        CaptureResponseBody body = this.body;
        try {
            super.close();
        } finally {
            // Runs in finally, so the report is sent even when closing the delegate throws;
            // whether it finds cached JSON depends on what store.take still holds for this id.
            long currentTime = System.currentTimeMillis();
            ReportManager2.getInstance()
                    .reportDownload(this.body.client, this.body.call, this.body.response,
                            this.body.requestId, this.bytesRead, this.readTime,
                            currentTime - initStartTime);
        }
    }
}
