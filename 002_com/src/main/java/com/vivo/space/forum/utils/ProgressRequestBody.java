/*
 * OkHttp request body that wraps another body and reports upload progress. writeTo wraps the
 * network sink in a ProgressForwardingSink, lets the inner body write through it, and then
 * flushes. That sink reads totalBytes and bytesWritten from this object as the divisor and
 * starting offset of its percent. notifyProgress passes the percent to the listener when one is
 * set.
 */
package com.vivo.space.forum.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

public final class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private BufferedSink sink;
    private UploadProgressListener listener;
    private long totalBytes;
    private long bytesWritten;

    public ProgressRequestBody(final RequestBody body) {
        this.body = body;
        // Defaults to 1, so the percent division has a non-zero divisor until setTotalBytes is
        // called.
        this.totalBytes = 1;
    }

    /**
     * The listener receives the percent and the byte count written by the current sink.
     */
    public static final void notifyProgress(ProgressRequestBody requestBody, int progress, long written, long total) {
        UploadProgressListener listener = requestBody.listener;
        if (listener != null) {
            listener.onProgress(progress, written);
        }
    }

    public final long getBytesWritten() {
        return this.bytesWritten;
    }

    public final long getTotalBytes() {
        return this.totalBytes;
    }


    @Override
    public long contentLength() throws IOException {
        return this.body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    public final void setBytesWritten(long bytesWritten) {
        this.bytesWritten = bytesWritten;
    }

    public final void setListener(UploadProgressListener listener) {
        this.listener = listener;
    }

    public final void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        // A Buffer sink gets nothing written and no progress is reported; only other sinks go
        // through the progress wrapper.
        if (sink instanceof Buffer) {
            return;
        }
        try {
            // A new wrapper is created each time writeTo runs, so its counters and last percent
            // start from zero.
            this.sink = Okio.buffer(new ProgressForwardingSink(sink, this));
            BufferedSink mSink = this.sink;
            if (mSink != null) {
                this.body.writeTo(mSink);
            }

            // Flushing pushes the bytes still buffered through the forwarding sink to the network
            // sink; without it, the tail of the body could stay in the buffer.
            this.sink.flush();
        } catch (Exception e) {
            // Errors, including IOExceptions rethrown by the forwarding sink, are logged and not
            // rethrown, so writeTo returns normally.
            android.support.v4.media.f_2.c("writeTo write ", e.getMessage(), "ProgressRequestBody");
        }
    }
}
