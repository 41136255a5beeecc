package com.vivo.popcorn.cache;

import android.text.TextUtils;

import com.vivo.popcorn.base.seg.Segment;
import com.vivo.popcorn.consts.StateDetail;
import com.vivo.popcorn.io.SourceInfo;
import com.vivo.popcorn.io.http.HttpDataSource;

import app.share.ShareBytesReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * One cache file of the proxy cache: where it lies, what it holds (the cached byte ranges, the
 * total size and content type learnt from the server), and the readers and fetchers that fill
 * and serve it. The ranges are kept beside the file in "<file>.idx" so a later run knows them.
 */
public final class Files {
    private static final long DEFAULT_LIMIT_BUFFER_SIZE = 800 * 1024;

    private final File file;
    private final File indexFile;
    private final String appId;
    private final List<Segment> cached = new ArrayList<>();
    private String cacheKey;
    private String uri;
    private String contentType;
    private long totalSize = -1;
    private long limitBufferSize = DEFAULT_LIMIT_BUFFER_SIZE;

    public Files(File file, String appId) {
        this.file = file;
        this.appId = appId;
        this.indexFile = new File(file.getPath() + ".idx");
        loadIndex();
    }

    public String appId() {
        return appId;
    }

    public String path() {
        return file.getAbsolutePath();
    }

    public synchronized String cacheKey() {
        return cacheKey;
    }

    public synchronized void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public synchronized String uri() {
        return uri;
    }

    public synchronized void setUri(String uri) {
        this.uri = uri;
    }

    public synchronized String contentType() {
        return contentType;
    }

    public synchronized long totalSize() {
        return totalSize;
    }

    /** The resource's length, -1 while the server has not told it. */
    public synchronized long length() {
        return totalSize;
    }

    public synchronized long limitBufferSize() {
        return limitBufferSize;
    }

    public synchronized void setLimitBufferSize(long limitBufferSize) {
        if (limitBufferSize > 0) {
            this.limitBufferSize = limitBufferSize;
        }
    }

    /** True once every byte of a known total is cached. */
    public synchronized boolean complete() {
        return totalSize > 0 && available(0) >= totalSize;
    }

    public synchronized boolean isCursorOutBounds(long position) {
        return position < 0 || (totalSize >= 0 && position >= totalSize);
    }

    /** How many bytes from position on are cached without a gap (0 when position is not cached). */
    public synchronized long available(long position) {
        for (Segment segment : cached) {
            if (segment.contains(position)) {
                return segment.end - position + 1;
            }
        }
        return 0;
    }

    /** True when the whole segment is cached; an open end means up to the total size. */
    public synchronized boolean cached(Segment segment) {
        long end = segment.end;
        if (end < segment.start) {
            if (totalSize <= 0) {
                return false;
            }
            end = totalSize - 1;
        }
        for (Segment range : cached) {
            if (range.start <= segment.start && range.end >= end) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first range from position on that is not cached: it ends before the next cached range,
     * or stays open (-1). Null when nothing is left to fetch from position.
     */
    public synchronized Segment blank(long position) {
        long start = position;
        for (Segment segment : cached) {
            if (segment.contains(start)) {
                start = segment.end + 1;
            }
        }
        if (isCursorOutBounds(start)) {
            return null;
        }
        long end = -1;
        for (Segment segment : cached) {
            if (segment.start > start && (end == -1 || segment.start - 1 < end)) {
                end = segment.start - 1;
            }
        }
        return new Segment(start, end);
    }

    public SegmentFetcher newFetcher() {
        return newFetcher(0);
    }

    /** Type 1 fetches by ranges (BytesRangeFetcherDisk); any other type in one request. */
    public SegmentFetcher newFetcher(int type) {
        SegmentFetcher fetcher = type == 1 ? new BytesRangeFetcherDisk(this) : new HttpSegmentFetcher(this);
        FetchHandler handler = new FetchHandler(fetcher, appId);
        handler.setFiles(this);
        fetcher.setListener(handler);
        return fetcher;
    }

    /** A reader that serves from disk what is cached and from the network the rest. */
    public SegmentReader open(long offset, long end) {
        return attach(new MixedSegmentReader(this), offset, end);
    }

    public SegmentReader openDisk(long offset, long end) {
        return attach(new DiskSegmentReader(this), offset, end);
    }

    public SegmentReader openNet(long offset, long end) {
        return attach(new NetBytesReader(this), offset, end);
    }

    public SegmentReader openShare(long offset, long end) {
        return attach(new ShareBytesReader(this), offset, end);
    }

    private static SegmentReader attach(SegmentReader reader, long offset, long end) {
        reader.attachSegment(new Segment(offset, end));
        return reader;
    }

    synchronized void addCached(Segment fetched) {
        if (fetched == null || fetched.end < fetched.start) {
            return;
        }
        Segment merged = fetched.clone();
        List<Segment> kept = new ArrayList<>();
        for (Segment segment : cached) {
            if (segment.end + 1 < merged.start || merged.end + 1 < segment.start) {
                kept.add(segment);
            } else {
                merged.start = Math.min(merged.start, segment.start);
                merged.end = Math.max(merged.end, segment.end);
            }
        }
        int at = 0;
        while (at < kept.size() && kept.get(at).start < merged.start) {
            at++;
        }
        kept.add(at, merged);
        cached.clear();
        cached.addAll(kept);
    }

    synchronized void onServerInfo(SourceInfo info) {
        if (info.total() > 0) {
            totalSize = info.total();
        }
        if (!TextUtils.isEmpty(info.mime())) {
            contentType = info.mime();
        }
    }

    private synchronized void loadIndex() {
        if (!indexFile.isFile() || !file.isFile()) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(indexFile)) {
            properties.load(in);
            totalSize = Long.parseLong(properties.getProperty("total", "-1"));
            contentType = properties.getProperty("mime");
            uri = properties.getProperty("uri");
            String ranges = properties.getProperty("ranges", "");
            for (String range : ranges.split(",")) {
                int dash = range.indexOf('-');
                if (dash > 0) {
                    long end = Math.min(Long.parseLong(range.substring(dash + 1)), file.length() - 1);
                    addCached(new Segment(Long.parseLong(range.substring(0, dash)), end));
                }
            }
        } catch (Exception e) {
            cached.clear();
            totalSize = -1;
        }
    }

    synchronized void saveIndex() {
        Properties properties = new Properties();
        properties.setProperty("total", Long.toString(totalSize));
        if (contentType != null) {
            properties.setProperty("mime", contentType);
        }
        if (uri != null) {
            properties.setProperty("uri", uri);
        }
        StringBuilder ranges = new StringBuilder();
        for (Segment segment : cached) {
            if (ranges.length() > 0) {
                ranges.append(',');
            }
            ranges.append(segment.start).append('-').append(segment.end);
        }
        properties.setProperty("ranges", ranges.toString());
        try (OutputStream out = new FileOutputStream(indexFile)) {
            properties.store(out, null);
        } catch (Exception ignored) {
            // The ranges are learnt again on the next fetch.
        }
    }

    /** Keeps the Files' ranges and server info in step with a fetcher, then reports as CacheEventNotifier does. */
    public final class FetchHandler extends CacheEventNotifier<SegmentFetcher>
            implements FileFetchEvents<SegmentFetcher> {

        FetchHandler(SegmentFetcher fetcher, String appId) {
            super(fetcher, appId);
        }

        public void onConnected(SegmentFetcher fetcher) {
            HttpDataSource source = fetcher.getHttpSource();
            if (source != null) {
                onServerInfo(source.info());
            }
            onProtocolStart(fetcher);
        }

        @Override
        public void onProgress(SegmentFetcher fetcher) {
            addCached(fetcher.getFetched());
            super.onProgress(fetcher);
        }

        @Override
        public void onSuccess(SegmentFetcher fetcher) {
            addCached(fetcher.getFetched());
            super.onSuccess(fetcher);
        }

        public void onFetchComplete(SegmentFetcher fetcher) {
            onSuccess(fetcher);
        }

        public void onFetchError(SegmentFetcher fetcher, StateDetail state) {
            onError(fetcher, state);
        }

        public void onFetchStopped(SegmentFetcher fetcher) {
            onStop(fetcher);
        }

        public void onFetchEnd(SegmentFetcher fetcher) {
            onFinish(fetcher);
        }

        @Override
        public void onFinish(SegmentFetcher fetcher) {
            saveIndex();
            super.onFinish(fetcher);
        }
    }
}
