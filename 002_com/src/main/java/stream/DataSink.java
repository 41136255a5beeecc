package stream;

import com.vivo.popcorn.cache.SegmentReader;

import java.io.Closeable;

/**
 * A bounded byte pipe between a fetcher (writer) and a segment reader: write blocks while the
 * pipe is full, read blocks while it is empty; once closed, writes are dropped and reads drain
 * what is left, then answer -1.
 */
public final class DataSink implements Closeable {
    private final byte[] ring;
    private final int mode;
    private int head;
    private int count;
    private boolean closed;

    /** @param mode 2 when the pipe serves a shared (PCDN) download, 0 otherwise */
    public DataSink(int capacity, int mode) {
        this.ring = new byte[capacity];
        this.mode = mode;
    }

    public int mode() {
        return mode;
    }

    /** Writes the first length bytes of data, waiting for room; stops early once the pipe is closed. */
    public synchronized void write(int length, byte[] data) {
        int written = 0;
        while (written < length) {
            while (count == ring.length && !closed) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            if (closed) {
                return;
            }
            int tail = (head + count) % ring.length;
            int chunk = Math.min(length - written, Math.min(ring.length - count, ring.length - tail));
            System.arraycopy(data, written, ring, tail, chunk);
            count += chunk;
            written += chunk;
            notifyAll();
        }
    }

    public int read(byte[] buffer, SegmentReader reader) {
        return read(buffer, 0, buffer.length, reader);
    }

    /** Reads up to len bytes, waiting for data; -1 once the pipe is closed and drained. */
    public synchronized int read(byte[] buffer, int offset, int len, SegmentReader reader) {
        if (len <= 0) {
            return 0;
        }
        while (count == 0 && !closed) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return -1;
            }
        }
        if (count == 0) {
            return -1;
        }
        int read = 0;
        while (read < len && count > 0) {
            int chunk = Math.min(len - read, Math.min(count, ring.length - head));
            System.arraycopy(ring, head, buffer, offset + read, chunk);
            head = (head + chunk) % ring.length;
            count -= chunk;
            read += chunk;
        }
        notifyAll();
        return read;
    }

    @Override
    public synchronized void close() {
        closed = true;
        notifyAll();
    }

    public synchronized boolean closed() {
        return closed;
    }

    /** A fresh, open pipe of the same size and mode. */
    @Override
    public DataSink clone() {
        return new DataSink(ring.length, mode);
    }
}
