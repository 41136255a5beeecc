package com.vivo.upgradelibrary.download;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A buffered output stream that reads straight into its own buffer, so downloaded bytes are not
 * copied through a second array. It counts the bytes handed on to the underlying stream.
 */
public class BufferedOutputStreamNotCopy extends BufferedOutputStream {

    private long mFlushedBytesNum = 0;

    public BufferedOutputStreamNotCopy(OutputStream out, int size) {
        super(out, size);
    }

    /**
     * Reads at most maxBytes (and never past the buffer's end) from in into the buffer, writing the
     * buffer out first when it is full. Returns the bytes read, or -1 at the end of the input.
     */
    public synchronized int readFromInputStream(InputStream in, int maxBytes) throws IOException {
        if (count >= buf.length) {
            flushBuffer();
        }
        int len = Math.min(maxBytes, buf.length - count);
        int read = in.read(buf, count, len);
        if (read > 0) {
            count += read;
        }
        return read;
    }

    /** The bytes written through to the underlying stream so far. */
    public synchronized long getFlushedBytesNum() {
        return mFlushedBytesNum;
    }

    private void flushBuffer() throws IOException {
        if (count > 0) {
            out.write(buf, 0, count);
            mFlushedBytesNum += count;
            count = 0;
        }
    }

    @Override
    public synchronized void write(int b) throws IOException {
        if (count >= buf.length) {
            flushBuffer();
        }
        buf[count++] = (byte) b;
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        if (len >= buf.length) {
            flushBuffer();
            out.write(b, off, len);
            mFlushedBytesNum += len;
            return;
        }
        if (len > buf.length - count) {
            flushBuffer();
        }
        System.arraycopy(b, off, buf, count, len);
        count += len;
    }

    @Override
    public synchronized void flush() throws IOException {
        flushBuffer();
        out.flush();
    }
}
