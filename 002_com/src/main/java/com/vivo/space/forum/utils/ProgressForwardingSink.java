/*
 * Okio sink wrapper that passes every write on to the real sink and then reports upload progress
 * to its ProgressRequestBody. The percent is the bytes written here plus the body's bytesWritten
 * offset, divided by the body's totalBytes. Progress is reported only when the whole-number
 * percent rises.
 */
package com.vivo.space.forum.utils;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;

public final class ProgressForwardingSink extends ForwardingSink {
    private long bytesWritten;
    private long totalLength;
    private int lastPercent;
    final ProgressRequestBody body;

    ProgressForwardingSink(BufferedSink delegate, ProgressRequestBody body) {
        super(delegate);
        this.body = body;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            // Rethrows the checked IOException as if unchecked, since this write declares no
            // throws clause. The generic cast is erased, so the original exception propagates.
            ProgressForwardingSink.<RuntimeException>rethrow(e);
        }
        try {
            // Content length is read on the first write and reused on later writes.
            if (totalLength == 0L) {
                totalLength = this.body.contentLength();
            }
            bytesWritten += byteCount;
            // Example: totalBytes 2000, an offset of 500 and 500 bytes written here give
            // 100*1000/2000 = 50. A totalBytes of zero throws ArithmeticException, which the catch
            // below handles.
            int p = (int) (100 * (bytesWritten + this.body.getBytesWritten()) / this.body.getTotalBytes());
            // Equal or lower percents are skipped, so each percent value is reported at most once
            // per sink.
            if (p <= lastPercent) {
                return;
            }
            lastPercent = p;

            ProgressRequestBody.notifyProgress(this.body, p, bytesWritten, totalLength);
        } catch (Exception e) {
            android.support.v4.media.f_2.c("ForwardingSink write ", e.getMessage(), "ProgressRequestBody");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
