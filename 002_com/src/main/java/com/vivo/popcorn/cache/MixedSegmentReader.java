/*
 * Reads a cached resource by combining the cache file with a live download. When the cursor lies
 * inside the active fetcher's segment, bytes come from the shared DataSink buffer. Otherwise they
 * come from disk, and when both give nothing a new fetcher is started on the next blank region
 * from the cursor. Whenever a fetcher is replaced, the old one is stopped and the buffer is closed
 * and swapped for a clone. The lock guards only the closed flag, so close from another thread
 * makes later reads return -1.
 */
package com.vivo.popcorn.cache;

import android.text.TextUtils;

import com.vivo.playersdk.xyvodsdk.PCdnSdkManager;
import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.base.seg.Segment;
import com.vivo.popcorn.export.PlayerService;
import com.vivo.popcorn.proxy.CacheKeys;

import player.log.PlayerSdkLog;
import lombok.SneakyThrows;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;

import stream.DataSink;

/**
 * 混合段读取器
 */
public final class MixedSegmentReader implements SegmentReader {
    private Segment segment;
    private SegmentFetcher fetcher;
    private DataSink buffer;
    private Files cacheFiles;
    private long position;
    private RandomAccessFile randomFile;
    private boolean closed;
    private HashMap extras = new HashMap();

    private Object lock = new Object();

    public MixedSegmentReader(Files cacheFiles) {
        this.cacheFiles = cacheFiles;
        // The DataSink is built with capacity 512000 and a second argument of 2 when PCDN is in
        // use for this app id, or 0 otherwise.
        boolean isShareCache = PCdnSdkManager.getInstance().isUsePCdn(
            cacheFiles.appId());
        // 混合平行数据管道
        buffer = new DataSink(512000, isShareCache ? 2 : 0);
        // The file is reported to the cache cleaner as played (it is kept while others are
        // trimmed). HttpSegmentFetcher reports it touched when its thread ends.
        PlayerService.get(cacheFiles.appId()).proxyCache().cleaner().onFileCached(new File(cacheFiles.path()), true);
    }

    /** @see SegmentReader#getSegment() */
    @Override
    public final Segment getSegment() {
        return segment;
    }

    public final void setPriority(int priority) {
        // Has effect only when the current fetcher is a BytesRangeFetcherDisk, which receives the
        // value through seekTo.
        if (this.fetcher instanceof BytesRangeFetcherDisk) {
            ((BytesRangeFetcherDisk) this.fetcher).seekTo(priority);
        }
    }

    /** @see SegmentReader#reset() */
    @Override
    public final void reset() {
        long startPos = position;
        Files cacheFiles = this.cacheFiles;
        // Fetching restarts only when Files reports a blank segment at the cursor. The flag passed
        // to newFetcher is 1 when range requests are enabled in extras and 0 otherwise.
        Segment segment = cacheFiles.blank(startPos);
        HashMap extras;
        if (segment != null) {
            if (fetcher != null) {
                fetcher.stop();
                buffer.close();
                buffer = buffer.clone();
            }
            extras = this.extras;
            fetcher = cacheFiles
                .newFetcher(CacheKeys.useRangeRequestFromMap(extras) ? 1 : 0);
            fetcher.prepare(segment, buffer);
            fetcher.putExtras(extras);

            fetcher.start();
        }
    }

    /** @see java.io.Closeable#close() */
    @Override
    public final void close() {
        synchronized (lock) {
            closed = true;

            if (randomFile != null) {
                Utils.closeQuietly(randomFile);
            }

            // The fetcher is stopped but the field keeps its reference; reads are blocked by the
            // closed flag instead.
            if (fetcher != null) {
                fetcher.stop();
                buffer.close();
            }

            randomFile = null;
        }
    }

    /** @see SegmentReader#attachSegment(Segment) */
    @Override
    public final void attachSegment(Segment segment) {
        if (this.segment != null) {
            return;
        }

        this.segment = segment;
        position = segment.start;
    }

    /** @see SegmentReader#read(byte[]) */
    @SneakyThrows
    @Override
    public final int read(byte[] b) {

        synchronized (lock) {
            if (closed) {
                return -1;
            }
        }

        Files cachedFiles = this.cacheFiles;
        int result = -1;

        // A do-while(false) block used only so that break can jump to the cursor update at the
        // end.
        do {
            if (cachedFiles.isCursorOutBounds(position)) {
                return result;
            }

            boolean canReadBuffer = fetcher != null
                && fetcher.getSegment().contains(position);

            // 从网络读取
            if (canReadBuffer) {

                // The buffer read is tried first whenever the cursor lies inside the fetcher's
                // segment.
                result = this.buffer.read(b, this);

                if (result > -1) {
                    break;
                }
            }

            long readable = cachedFiles.available(position);
            // 从磁盘读取
            if (readable > 0) {
                try {
                    if (randomFile == null) {
                        randomFile = new RandomAccessFile(cachedFiles.path(),
                            "r");
                    }
                    // Seeks on every disk read, because buffer reads move the cursor without
                    // moving the file pointer.
                    randomFile.seek(position);
                    long left = readable;
                    int rect = b.length;

                    if (left > rect) {
                        readable = rect;
                    }
                    // 不读入正在获取的范围
                    if (fetcher != null && !fetcher.isStopped() && !buffer.closed()) {
                        long fetchStart = this.fetcher.getSegment().start;
                        // Stops the disk read at the start of the active fetch. For example,
                        // cursor 1000, readable 4096 and fetch start 3000 read only 2000 bytes.
                        if (position < fetchStart
                            && position + readable > fetchStart) {
                            readable = fetchStart - position;
                            PlayerSdkLog.error("BytesReaderMix", " otherdownload update the files "
                                + cachedFiles.cacheKey());
                        }
                    }
                    result = randomFile.read(b, 0, (int) readable);
                } catch (Exception e) {
                    PlayerSdkLog.warnWithThrowable("BytesReaderMix",
                        e.getMessage(), e);
                    // A failed disk read leaves result at -1 and falls through to the fetch logic
                    // below.
                    Utils.closeQuietly(randomFile);
                    randomFile = null;

                }
            }

            // 继续尝试从网络读取（进入缓冲区读取）
            if (result > -1) {
                break;
            }

            if (randomFile != null) {
                Utils.closeQuietly(randomFile);
                randomFile = null;
            }

            if (cachedFiles.isCursorOutBounds(position)) {

                return -1;
            }

            synchronized (lock) {
                if (closed) {
                    return -1;
                }
            }

            // The buffer was eligible but yielded nothing and the disk had nothing either. The
            // fetcher is dropped, the buffer is replaced by a clone, and the next call starts a fresh fetch.
            if (canReadBuffer) {
                fetcher.stop();
                buffer.close();
                buffer = buffer.clone();
                fetcher = null;
                return -1;
            }

            // A null blank means nothing is left to fetch from the cursor, so the method leaves
            // the block with -1.
            final Segment blank = cachedFiles.blank(position);

            if (blank == null) {

                break;
            }
            // The new fetch starts exactly at the cursor, even when the blank region begins
            // earlier.
            blank.start = position;

            if (fetcher != null) {
                fetcher.stop();
                buffer.close();
                buffer = buffer.clone();
            }

            HashMap extras = this.extras;

            // 启动获取
            this.fetcher = cachedFiles
                .newFetcher(CacheKeys.useRangeRequestFromMap(extras) ? 1 : 0);
            fetcher.prepare(blank, buffer);
            fetcher.putExtras(extras);

            // The local copy keeps the started fetcher when the field is cleared by a concurrent
            // close.
            SegmentFetcher fetcher = this.fetcher;

            synchronized (lock) {
                // Checked again just before starting, so a close that came during setup prevents
                // the new download.
                if (closed) {
                    this.fetcher = null;
                    return -1;
                }
            }

            fetcher.start();

            // If the fetcher was stopped before starting, the buffer is not read and the call
            // returns -1.
            if (!fetcher.isStopped())

                result = buffer.read(b, this);

        } while (false);

        if (result > -1) {
            // The cursor advances by the bytes returned from either the buffer or the disk.
            position += result;
        }

        return result;
    }

    /** @see SegmentReader#putExtra(String, Object) */
    @Override
    public final void putExtra(String key, Object value) {
        // Empty keys are ignored, and a null value removes the key; the map is passed to each new
        // fetcher.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (value == null) {
            extras.remove(key);
        } else {
            extras.put(key, value);
        }
    }

    /** @see SegmentReader#getPosition() */
    @Override
    public final long getPosition() {
        return position;
    }
}
