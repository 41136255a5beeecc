/*
 * Holds one cached resource: a Files store, a Preloader bound to this item, and at most one
 * prepared SegmentReader in fetcher. replaceFetcher builds that reader ahead of time with the
 * request's extras. openFetcher hands it out if it still starts at the requested offset and is
 * unread; otherwise it closes the reader and opens a fresh one from Files. Every access to fetcher
 * holds lock. Queries such as length, path and contentType delegate to files and return null, 0 or
 * -1 when no Files is attached.
 */
package com.vivo.popcorn.export.proxycache;

import androidx.annotation.Nullable;

import app.download.CacheableTask;

import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.base.seg.Segment;
import com.vivo.popcorn.cache.Files;
import com.vivo.popcorn.cache.MixedSegmentReader;
import com.vivo.popcorn.cache.NetBytesReader;
import com.vivo.popcorn.cache.SegmentReader;
import com.vivo.popcorn.export.PlayerService;

import java.util.HashMap;

public final class CacheItem implements CacheableTask<CacheItem> {
    Files files;
    String appId;
    String cacheKey;
    Preloader preloader = new Preloader(this);
    private SegmentReader fetcher;
    private Object lock = new Object();
    boolean useRangeRequest;

    CacheItem() {
    }

    /**
     * Only types 3 and 1 are built; any other type gives null. Type 1 falls to openFetcher's
     * default branch and opens through Files.open. replaceFetcher calls this with the field
     * already null, so openFetcher opens a new reader instead of reusing one.
     */
    private SegmentReader createFetcher(int fetcherType, String requestUrl, HashMap extra, HashMap map) {
        if (fetcherType != 3
                && fetcherType != 1) {
            return null;
        }

        SegmentReader temporaryFetcher = openFetcher(fetcherType, 0);
        if (temporaryFetcher == null) {
            return null;
        }
        // Byte 0 with end -1 (open) is the shape openFetcher's default branch requires before it
        // will reuse the reader.
        Segment segment0 = new Segment();
        segment0.start = 0;
        segment0.end = -1;
        temporaryFetcher.attachSegment(segment0);
        // Null unless ProxyCacheManager.setKeepAliveSwitch registered a switch for this exact URL.
        temporaryFetcher.putExtra("keepAliveCtrl", PlayerService.get(appId).proxyCache().keepAliveSwitch(requestUrl));
        temporaryFetcher.putExtra("cache_key", this.cacheKey);
        temporaryFetcher.putExtra("unique_key", requestUrl);
        temporaryFetcher.putExtra("trans_params", extra);
        temporaryFetcher.putExtra("appId", appId);
        temporaryFetcher.putExtra("use_range_request", useRangeRequest);
        temporaryFetcher.putExtra("map_headers", map);
        temporaryFetcher.reset();

        return temporaryFetcher;
    }

    /**
     * Opens a reader from offset with an open end: type 0 reads disk, 2 share, 3 network, and any
     * other type goes through Files.open. Returns null when no Files is attached.
     */
    public final SegmentReader openFetcher(int type, long offset) {
        final Files finalFiles = files;
        if (finalFiles == null) {
            return null;
        }

        switch (type) {
            case 0:
                return finalFiles.openDisk(offset, -1);
            case 3:
                // reuse the prepared fetcher if it starts at the requested offset and is still unread
                synchronized (lock) {
                    try {
                        if (fetcher != null) {
                            if (fetcher instanceof NetBytesReader
                                    && fetcher.getSegment().start == offset
                                    && fetcher.getPosition() == fetcher.getSegment().start) {
                                return fetcher;
                            }
                            Utils.closeQuietly(fetcher);
                        }
                    } finally {
                        // The field is cleared even when the reader is returned, so the caller
                        // owns it and closeFetcher will not close it; a non-matching reader was
                        // already closed just above.
                        fetcher = null;
                    }
                }
                return finalFiles.openNet(offset, -1);
            case 2:
                return finalFiles.openShare(offset, -1);
            default:
                synchronized (lock) {
                    try {
                        if (fetcher != null) {
                            // E.g. a reader prepared at 0 is reused for offset 0 while unread, but
                            // is closed and replaced for offset 4096.
                            if (fetcher instanceof MixedSegmentReader
                                    && fetcher.getSegment().start == offset
                                    && fetcher.getSegment().end == -1
                                    && fetcher.getPosition() == fetcher.getSegment().start) {
                                return fetcher;
                            }
                            Utils.closeQuietly(fetcher);
                        }
                    } finally {
                        fetcher = null;
                    }
                }
                return finalFiles.open(offset, -1);
        }
    }

    @Override
    public final CacheItem setUri(@Nullable String uri) {
        final Files assured = files;
        if (assured == null) {
            // Returns null instead of this when no Files is attached, so chained calls must check
            // the result.
            return null;
        }

        assured.setUri(uri);
        return this;
    }

    public final CacheItem setUseRangeRequest(boolean useRangeRequest) {
        this.useRangeRequest = useRangeRequest;
        return this;
    }

    @Override
    public final boolean complete() {
        final Files assured = files;
        return (assured != null && assured.complete());
    }

    public final void replaceFetcher(int fetcherType, String requestUrl, HashMap extra, HashMap map) {
        // The old reader is closed and the new one built under one lock, so no caller can take the
        // closed reader in between.
        synchronized (lock) {
            if (fetcher != null) {
                Utils.closeQuietly(fetcher);
                fetcher = null;
            }

            fetcher = createFetcher(fetcherType, requestUrl, extra, map);
        }
    }

    public final String contentType() {
        final Files assured = files;
        return ((assured != null) ? assured.contentType() : null);
    }

    public final Files getFiles() {
        return files;
    }

    public final SegmentReader getFetcher() {
        synchronized (lock) {
            return fetcher;
        }
    }

    public final void closeFetcher() {
        synchronized (lock) {
            Utils.closeQuietly(fetcher);
            fetcher = null;
        }
    }

    @Override
    public final long length() {
        final Files assured = files;
        // Returns the bytes Files.available reports from offset 0, or 0 without Files, whereas
        // totalSize gives -1 in that case.
        return ((assured != null) ? assured.available(0) : 0L);
    }

    @Override
    public final String path() {
        final Files assured = files;
        return ((assured != null) ? assured.path() : null);
    }

    @Override
    public final Preloader preload() {
        return preloader;
    }

    @Override
    public final long totalSize() {
        final Files assured = files;
        return ((assured != null) ? assured.totalSize() : -1);
    }
}
