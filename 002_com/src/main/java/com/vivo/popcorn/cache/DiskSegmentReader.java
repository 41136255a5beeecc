/*
 * Reads bytes of a cached resource directly from its cache file, starting at the attached
 * segment's start and moving a position cursor forward by whatever each read returns. Both read
 * overloads first ask the Files object whether the cursor is out of bounds and how many bytes are
 * available there. They then open the file lazily in read-only mode and cap each read to that
 * count. attachSegment sets the cursor, which is otherwise 0. close drops the file handle, so the
 * next read reopens it.
 */
package com.vivo.popcorn.cache;

import android.text.TextUtils;

import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.base.seg.Segment;
import com.vivo.popcorn.consts.CacheException;

import player.log.PlayerSdkLog;
import lombok.SneakyThrows;

import java.io.RandomAccessFile;
import java.util.HashMap;

/**
 * 缓存盘读取
 * 用于实现缓存盘读取操作
 */
public final class DiskSegmentReader implements SegmentReader {
    private RandomAccessFile randomFile;
    private long position;
    private Segment segment;
    private HashMap extras = new HashMap();
    private Files cacheFiles;

    public DiskSegmentReader(Files cacheFiles) {
        this.cacheFiles = cacheFiles;
    }

    /** @see SegmentReader#getSegment() */
    @Override
    public final Segment getSegment() {
        return segment;
    }

    /** @see java.io.Closeable#close() */
    @Override
    public final void close() {
        if (randomFile != null) {
            Utils.closeQuietly(randomFile);
            randomFile = null;
        }
    }

    /** @see SegmentReader#attachSegment(Segment) */
    @Override
    public final void attachSegment(Segment segment) {
        if (this.segment != null) {
            return;
        }

        // Only the first attached segment counts; later calls return early and leave both segment
        // and cursor unchanged.
        this.segment = segment;
        position = segment.start;
    }

    /** @see SegmentReader#read(byte[]) */
    @Override
    public final int read(byte[] b) {

        int result = -1;

        Files cachedFiles = this.cacheFiles;
        // An out-of-bounds cursor, or nothing available at it, yields -1 without touching the
        // file.
        if (cachedFiles.isCursorOutBounds(position)) {
            return result;
        }

        long readable = cachedFiles.available(position);
        if (readable > 0) {
            try {
                // The file is sought only when it is opened. After that, the file pointer and
                // position advance together, so they stay aligned while every read goes through
                // this object.
                if (randomFile == null) {
                    randomFile = new RandomAccessFile(cachedFiles.path(), "r");
                    randomFile.seek(position);
                }
                long left = readable;
                int rect = b.length;
                // Reads at most min(available, buffer length): with 10000 bytes available and a
                // 4096-byte buffer, 4096 bytes are requested.
                int bytes = (int) (left > rect ? rect : left);
                result = randomFile.read(b, 0, bytes);
            } catch (Exception e) {
                PlayerSdkLog.warnWithThrowable("BytesReaderDisk",
                    e.getMessage(), e);
                // On failure the handle is closed and result stays -1. The next call reopens the
                // file and seeks back to the unchanged position.
                Utils.closeQuietly(randomFile);
                randomFile = null;

            }
        }

        // position moves only by the bytes actually read, so a -1 result leaves it where it was.
        if (result > -1 ) {
            position += result > -1 ? result : 0;
        }

        return result;
    }

    /** @see SegmentReader#putExtra(String, Object) */
    @Override
    public final void putExtra(String key, Object value) {
        // Empty keys are ignored, and a null value removes the key instead of storing null.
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

    /** @see SegmentReader#read(byte[], int, int) */
    @SneakyThrows
    @Override
    public final int read(byte[] b, int off, int len) {

        int result = -1;
        Files cachedFiles = cacheFiles;
        if (cachedFiles.isCursorOutBounds(position)
            ){
                return result;
        }

        long readable = cachedFiles.available(position);
        if (readable > 0) {
            try {
                if (randomFile == null) {
                    randomFile = new RandomAccessFile(cachedFiles.path(), "r");
                    randomFile.seek(position);
                }
                long left = readable;
                int fix = len;
                // Caps len to the available count. For example, len 8192 with 3000 bytes available
                // asks for 3000 bytes written from b[off].
                int bytes = left < fix ? (int) left : fix;
                result = randomFile.read(b, off, bytes);
            } catch (Exception e) {
                PlayerSdkLog.warnWithThrowable("BytesReaderDisk",
                    e.getMessage(), e);
                Utils.closeQuietly(randomFile);
                randomFile = null;

                // Unlike read(byte[]), a failure is rethrown as CacheException with code 1001
                // after the handle is closed, so the caller sees the error instead of -1.
                throw new CacheException(1001, "READ_FILE_Exception", e);
            }
        }

        if (result > -1) {
            position += result > -1 ? result : 0;
        }

        return result;
    }
}
