/*
 * Wraps another OkHttp request body to report upload progress. Length and media type come from the
 * wrapped body, and writeTo sends its bytes through a forwarding sink. After each chunk reaches
 * the real sink, that sink passes the running byte count and the total length to the
 * ChunkUploadLambda. Any Throwable from writing is rethrown unchanged.
 */
package com.vivo.space.forum.utils;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import com.vivo.space.forum.share.utils.ChunkUploadLambda;

public final class ForumProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final ChunkUploadLambda progressListener;

    public ForumProgressRequestBody(RequestBody delegate, ChunkUploadLambda listener) {
        super();
        this.delegate = delegate;
        this.progressListener = listener;
    }

    public static final Function2 getProgressListener(ForumProgressRequestBody body) {
        return body.progressListener;
    }

    @Override
    public long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try {
            ProgressSink progressSink = new ProgressSink(sink);
            // A buffered sink over the progress sink.
            sink = Okio.buffer(progressSink);
            this.delegate.writeTo(sink);
            // The flush pushes bytes still held in the buffer through ProgressSink; without it,
            // the tail of the body would be neither written nor reported.
            sink.flush();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private final class ProgressSink extends ForwardingSink {
        private long bytesWritten;
        /**
         * Read once when the sink is created; if the wrapped body reports -1 for an unknown
         * length, the listener receives -1 as the total.
         */
        private final long totalLength = ForumProgressRequestBody.this.contentLength();

        public ProgressSink(BufferedSink delegate) throws IOException {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Counting after the write means a failed chunk is not reported; e.g. chunks of 8192,
            // 8192 and 3616 report 8192, 16384 and 20000 of 20000.
            this.bytesWritten += byteCount;
            getProgressListener(ForumProgressRequestBody.this).invoke(this.bytesWritten, this.totalLength);
        }
    }
}
