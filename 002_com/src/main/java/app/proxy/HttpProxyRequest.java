/*
 * Serves one proxied HTTP request from the player's segment cache. writeResponse resolves the
 * cache keys and the CacheItem, then opens a SegmentReader whose mode depends on whether a share
 * URL is present. It tags the reader with request extras and streams the bytes to the output, with
 * an HTTP header written before the first chunk. release may be called from another thread: it
 * sets a cancelled flag and closes the reader under the same lock. The copy loop checks that flag
 * on every pass.
 */
package app.proxy;

import android.text.TextUtils;

import com.vivo.mediacache.VideoProxyCacheManager;
import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.cache.SegmentReader;
import com.vivo.popcorn.export.PlayerService;
import com.vivo.popcorn.export.proxycache.CacheItem;
import com.vivo.popcorn.proxy.CacheKeys;
import com.vivo.popcorn.proxy.HttpRequest;
import com.vivo.popcorn.proxy.ResponseWriter;

import player.log.PlayerSdkLog;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description : 处理请求
 */
public final class HttpProxyRequest extends ResponseWriter
{
    /**
     * Guards both cancelled and the close in release, so a cancel cannot interleave with a flag
     * check.
     */
    private Object lock = new Object();

    private boolean cancelled = false;

    /**
     * Kept as a field so that release can close a reader that writeResponse is blocked on.
     */
    private SegmentReader cacheStream = null;

    @Override
    public void release()
    {
        synchronized (lock) {
            this.cancelled = true;
            Utils.closeQuietly(cacheStream);
        }
    }

    @Override
    public void writeResponse(HttpRequest request, OutputStream stream) throws IOException
    {
        String diskId = CacheKeys.getCacheKey(request);
        String connKey = CacheKeys.getUniqueKey(request);
        String appId = CacheKeys.getAppId(request);
        boolean useRange = CacheKeys.useRangeRequest(request);

        // The thread name carries the cache key and range, so a stuck proxy thread can be found in
        // a thread dump.
        Thread.currentThread().setName(
                "Proxy_processRequest" + "_"
                        + diskId + "_" + request.getRangeStart() + "_" + request.getEndPos());

        PlayerSdkLog.error("HttpProxyCache", "processRequest start " + request.getRangeStart() + "-" + request.getEndPos()
                + " useRange " + useRange + " appId " + appId + " connKey " + connKey + " diskId " + diskId);

        long offset = request.getRangeStart();
        CacheItem cache = (CacheItem)PlayerService.get(appId).proxyCache().innerCache(diskId);
        // Fills in the cache's source URI from this request when the file set exists but has no
        // URI yet.
        if (cache.getFiles() != null && TextUtils.isEmpty(cache.getFiles().uri())) {
            cache.setUri(request.getUrl());
        }
        final String shareUrl = CacheKeys.getShareUrl(request);
        // A cancel that arrives before the reader opens returns without writing anything.
        synchronized (lock) {
            if (cancelled)
                return;
        }

        SegmentReader reader = null;
        // Without a share URL the fetcher opens in mode 1; with one it opens in mode 2 and is
        // given the URL.
        if (TextUtils.isEmpty(shareUrl))
        {
            reader = cache.openFetcher(1, offset);
        }
        else
        {
            reader = cache.openFetcher(2, offset);
            reader.putExtra("share_url", shareUrl);
        }
        this.cacheStream = reader;
        reader.putExtra("keepAliveCtrl", (PlayerService.get(appId).proxyCache().keepAliveSwitch(connKey)));
        reader.putExtra("cache_key", diskId);
        reader.putExtra("unique_key", connKey);
        reader.putExtra("trans_params", CacheKeys.getTransParams(request.getParams().getExtras()));
        reader.putExtra("appId", appId);
        reader.putExtra("map_headers",request.getHeaders());
        reader.putExtra("use_range_request", useRange);

        // When the item is already fully cached, listeners get event 8 with the URL and total
        // length.
        if (cache.complete()) {
            final Map<String, Object> proxyCacheMap = new HashMap<>();
            proxyCacheMap.put("url", request.getUrl());
            proxyCacheMap.put("total_length", cache.totalSize());
            VideoProxyCacheManager.get(appId).notifyProxyCacheInfo(8, proxyCacheMap);
        }

        long sum = 0;
        long contentLength = -1;
        int len = -1;
        byte[] buffer = new byte[4096];
        String header = "";
        try
        {
            while(true) {
                // the lock only guards the flag, so release() can close a blocked read
                synchronized (lock) {
                    if (cancelled)
                        break;
                }
                if ((len = cacheStream.read(buffer)) <= 0) {
                    break;
                }
                // The header is built lazily on the first successful read, so totalSize and
                // contentType reflect what the fetch has produced.
                if (TextUtils.isEmpty(header)) {
                    final long total = cache.totalSize();
                    // With offset 100 and total 1000, an end position of 0 gives endRange 999 and
                    // length 900, and an end position of 500 gives endRange 500 and length 401.
                    final long endRange = request.getEndPos() > offset && request.getEndPos() < total ? request.getEndPos() : total - 1;
                    contentLength = endRange - offset + 1;
                    final String contentType = cache.contentType();

                    // A nonzero offset answers 206; Content-Length and Content-Range are left out
                    // when their values are not positive.
                    header = "HTTP/1.1" +
                            ((offset > 0 ? " 206 PARTIAL CONTENT\n" : " 200 OK\n")) +
                            "Accept-Ranges: bytes\n" +
                            ((contentLength > 0 ? Utils.format("Content-Length: %d\n", contentLength) : "")) +
                            (!TextUtils.isEmpty(contentType) ? Utils.format("Content-Type: %s\n", contentType) : "") +
                            ((total > 0 ? Utils.format("Content-Range: bytes %s-%s/%s\n", offset, endRange, total) : "")) +
                            "\n";
                    PlayerSdkLog.debug("DiskBytes", "header " + header);
                    stream.write(header.getBytes("UTF-8"));
                }
                // Trims the last chunk so that no more than contentLength bytes are written, even
                // if the reader returns more.
                if (contentLength > 0 && len > contentLength - sum) {
                    len = (int) (contentLength - sum);
                }
                stream.write(buffer, 0, len);
                sum += len;
                if (contentLength > 0 && sum >= contentLength) {
                    break;
                }
            }

            stream.flush();
            synchronized (lock) {
                // If nothing was read, contentLength stays -1 and this throws; a short stream
                // throws too, but a cancelled request ends quietly.
                if (!cancelled && (contentLength == -1 || sum != contentLength)) {
                    throw new EOFException(" the data is incomplete contentLength = " + contentLength + " sum = " + sum);
                }
            }
        } finally {
            PlayerSdkLog.error("HttpProxyCache", "processRequest end " + request.getRangeStart() + "-" + request.getEndPos() + " appId " + appId + " connKey " + connKey + " diskId " + diskId);
            // The reader is closed on every exit path, including cancellation and the EOF
            // exception.
            Utils.closeQuietly(cacheStream);
        }
    }
}
