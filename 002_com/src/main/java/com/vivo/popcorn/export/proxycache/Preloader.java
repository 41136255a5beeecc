/*
 * Prefetches one segment of a CacheItem's content into its Files. Callers set the segment, cache
 * key, buffer limit, headers, extras and transport params, then call start. start stops any
 * earlier fetch, configures Files and builds a SegmentFetcher. If the segment is already cached,
 * the fetcher's listener receives start, progress, success and finish at once; otherwise only the
 * first uncached gap is fetched. stop and isRunning act on the current fetcher.
 */
package com.vivo.popcorn.export.proxycache;

import com.vivo.popcorn.base.seg.Segment;
import com.vivo.popcorn.cache.FetchListener;
import com.vivo.popcorn.cache.Files;
import com.vivo.popcorn.cache.SegmentFetcher;
import com.vivo.popcorn.proxy.CacheKeys;

import java.util.Map;

public final class Preloader {
    private CacheItem item;

    private Segment segment;
    private long limitBufferSize;
    private String cacheKey;
    private Map<String, Object> extra;

    private SegmentFetcher fetcher;

    private Map<String, String> headers;

    private Map<String, Object> transParams;

    public Preloader(CacheItem item) {
        this.item = item;
    }

    public final void setLimitBufferSize(long limitBufferSize) {
        this.limitBufferSize = limitBufferSize;
    }

    public final void setSegment(Segment segment) {
        this.segment = segment;
    }

    public final void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public final void setExtra(Map extra) {
        this.extra = extra;
    }

    public final boolean isRunning() {
        return (fetcher != null && fetcher.isFetching());
    }

    public final void start() {
        // Stops any earlier fetcher so at most one runs per Preloader.
        stop();

        Files files = item.getFiles();
        if (files == null) {
            return;
        }

        files.setCacheKey(cacheKey);
        files.setLimitBufferSize(limitBufferSize);
        // Uses type 1 when the extra map asks for range requests, else 0.
        fetcher = files.newFetcher(CacheKeys.useRangeRequestFromMap(extra) ? 1 : 0);
        fetcher.putExtra("appId", files.appId());
        fetcher.putExtra("cache_key", item.cacheKey);
        fetcher.putExtra("map_headers", headers);
        fetcher.putExtra("trans_params", transParams);
        fetcher.putExtra("is_preload", Boolean.TRUE);
        // Prepared once over the full requested segment so the listener and the fetched segment
        // exist for the cached case below.
        fetcher.prepare(segment, null);

        FetchListener listener = fetcher.getListener();
        Segment subFetchSegment = fetcher.getFetched();
        // already cached: report the whole lifecycle at once instead of fetching
        if (files.cached(segment)) {
            subFetchSegment.end = segment.end;
            if (subFetchSegment.invalidSize()) {
                // Falls back to the last byte of the file when the requested end gives no valid
                // size.
                subFetchSegment.end = files.length() - 1;
            }

            if (listener != null) {
                listener.onStart2(fetcher);
                listener.onProgress(fetcher);
                listener.onSuccess(fetcher);
                listener.onFinish(fetcher);
            }
            return;
        }

        // Only the first uncached gap from the requested start is fetched. A gap end past the
        // requested end, or an open end (-1), is clipped to the requested end when that end is set.
        Segment notCacheSeg = files.blank(segment.start);
        if (notCacheSeg == null) {
            return;
        }

        long startOffset = notCacheSeg.start;
        long endOffset = notCacheSeg.end;
        // E.g. a request for 100..499 with gap 300..-1 fetches 300..499. With gap 600..899 the end
        // becomes 499, the start exceeds it, and nothing is fetched.
        if (segment.end != -1 && (endOffset > segment.end || endOffset == -1)) {
            endOffset = segment.end;
        }
        if (endOffset != -1 && startOffset > endOffset) {
            return;
        }

        // Overwrites the Segment passed to setSegment, so a second start begins from this gap.
        segment.start = startOffset;
        segment.end = endOffset;
        fetcher.prepare(segment, null);
        fetcher.start();
    }

    public final void setHeaders(Map headers) {
        this.headers = headers;
    }

    public final void stop() {
        if (fetcher != null) {
            fetcher.stop();
            fetcher = null;
        }
    }

    public final void setTransParams(Map transParams) {
        this.transParams = transParams;
    }
}
