/*
 * Serves sequential reads of one segment of a shared media cache, combining bytes already on disk
 * with bytes streamed by a SegmentFetcher. Each read first tries the fetcher's in-memory buffer
 * when the fetcher covers the cursor, then the cache file through a lazily opened
 * RandomAccessFile. Failing both, it starts a new fetcher on the next blank range, and position
 * advances by whatever was returned. attachSegment must be called before read to set the starting
 * position. Extras stored through putExtra are handed to every new fetcher.
 */
package app.share;

import android.text.TextUtils;

import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.base.seg.Segment;
import com.vivo.popcorn.cache.Files;
import com.vivo.popcorn.cache.SegmentFetcher;
import com.vivo.popcorn.cache.SegmentReader;

import stream.DataSink;
import player.log.PlayerSdkLog;

import java.io.RandomAccessFile;
import java.util.HashMap;

/**
 * Reads a segment from the shared cache file and fetches the parts that are not cached yet.
 */
public final class ShareBytesReader implements SegmentReader {

    /**
     * 500 * 1024 = 512000 bytes, the capacity passed to the DataSink that receives fetched data.
     */
    private static final int MAX_BUFFER = 500 * 1024;

    private Files files;
    private Segment segment;
    private long position;
    private RandomAccessFile file;

    private SegmentFetcher fetcher;
    private boolean started = false;
    private DataSink buffer;
    /** <key , value> */
    private HashMap headers = new HashMap();

    public ShareBytesReader(Files files) {
        this.files = files;
        this.buffer = new DataSink(MAX_BUFFER, 0);
    }

    @Override
    public final Segment getSegment() {
        return this.segment;
    }

    @Override
    public final void close() {
        // The buffer is closed only if a fetcher was ever created; the fetcher reference itself is
        // kept after being stopped.
        Utils.closeQuietly(this.file);
        if (this.fetcher != null) {
            this.fetcher.stop();
            this.buffer.close();
        }
        this.file = null;
    }

    @Override
    public final void attachSegment(Segment segment) {
        // Only the first segment is accepted; later calls leave both segment and position
        // unchanged.
        if (this.segment != null)
            return;

        this.segment = segment;
        this.position = segment.start;
    }

    @Override
    public final int read(byte[] data) {
        int read = -1;
        try {
            long available;
            // Once the cursor is outside the cached resource's bounds, returns -1 without touching
            // the buffer or the file.
            if (files.isCursorOutBounds(position)) {
                return read;
            }
            // Read from the running fetcher first when it covers the cursor
            if (fetcher != null && fetcher.getSegment().contains(position)) {
                // A buffer read that returns -1 falls through to the cache file.
                read = buffer.read(data, null);
            }
            if (read > -1) {
                return read;
            }

            // Then read what is already in the cache file
            if ((available = files.available(position)) > 0) {
                try {
                    // The file is opened once and seeked on every read, because reads from the
                    // buffer also advance position.
                    if (file == null) {
                        file = new RandomAccessFile(files.path(), "r");
                    }
                    file.seek(position);
                    // Clamp example: position 1000, 5000 bytes available and a 4096-byte array
                    // give 4096. If an active fetcher starts at 3000, the count is cut again to
                    // 3000 - 1000 = 2000.
                    if (available > data.length) {
                        available = data.length;
                    }

                    // Stop before the range the fetcher is writing
                    if (fetcher != null && !fetcher.isStopped() && !buffer.closed()) {
                        long fetcherStart = fetcher.getSegment().start;
                        if (position < fetcherStart && (position + available) > fetcherStart) {
                            available = fetcherStart - position;
                            PlayerSdkLog.error("BytesReaderShare", " otherdownload update the files" + files.cacheKey());
                        }
                    }
                    read = file.read(data, 0, (int) available);
                } catch (Exception e) {
                    // A failed file read leaves read at -1, so the method goes on to fetch the
                    // range instead.
                    PlayerSdkLog.warnWithThrowable("BytesReaderShare", e.getMessage(), e);
                    Utils.closeQuietly(file);
                    file = null;
                }
            }
            if (read > -1) {
                return read;
            }

            // Not cached: fetch the blank range starting at the cursor
            if (file != null) {
                Utils.closeQuietly(file);
                file = null;
            }

            if (files.isCursorOutBounds(position)) {
                return read;
            }

            Segment newSegment;
            if ((newSegment = files.blank(position)) == null) {
                return read;
            }
            // Moves the blank range to start exactly at the cursor, so fetched bytes line up with
            // position.
            newSegment.start = position;
            // The previous fetcher is stopped and its buffer closed. A clone of that buffer then
            // takes its place for the new fetcher.
            if (fetcher != null) {
                fetcher.stop();
                buffer.close();
                buffer = buffer.clone();
            }
            fetcher = files.newFetcher();
            fetcher.putExtras(headers);
            fetcher.prepare(newSegment, buffer);
            // Only the first fetch in this reader's life reads straight after starting. If that
            // read returns below 0, the fetcher is rebuilt on another buffer clone with share_url
            // set to null and started again below.
            if (!started) {
                started = true;
                fetcher.start();
                read = buffer.read(data, null);
                if (read >= 0) {
                    return read;
                }
                fetcher.stop();
                buffer.close();
                buffer = buffer.clone();
                fetcher = files.newFetcher();
                fetcher.putExtras(headers);
                fetcher.prepare(newSegment, buffer);
                fetcher.putExtra("share_url", null);
            } else {
                fetcher.putExtra("share_url", null);
            }
            // The literal "keepAliveCtrl" is never empty, so the stored header value, possibly
            // null, is always passed.
            fetcher.putExtra("keepAliveCtrl", TextUtils.isEmpty("keepAliveCtrl") ? null : headers.get("keepAliveCtrl"));
            fetcher.start();
            read = buffer.read(data, null);
        } finally {
            // Runs on every exit path, including the early returns, so position moves only by
            // bytes actually handed back and never by -1.
            if (read > -1) {
                position += read;
            }
        }

        return read;
    }

    @Override
    public final void putExtra(String key, Object value) {
        // Extras are kept in the headers map and copied into each new fetcher; an empty key is
        // ignored and a null value removes the key.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            headers.remove(key);
        } else {
            headers.put(key, value);
        }
    }

    @Override
    public final long getPosition() {
        return position;
    }
}
