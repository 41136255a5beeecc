/*
 * Wraps a multipart body so that its length and type pass through unchanged. Each chunk written to
 * the network is counted and reported to the listener as progress.
 */
package app.upload2;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import app.cdn.CdnUploadListener;
import com.vivo.space.lib.utils.LogUtils;

public final class ProgressRequestBody extends RequestBody {
    public MultipartBody body;
    public long bytesWritten;
    public CdnUploadListener listener;

    @Override
    public final long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return body.contentType();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        LogUtils.debug("ProcessRequestBody", "writeTo -------- ");
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private final long totalLength = body.contentLength();

            @Override
            public final void write(Buffer source, long byteCount) throws IOException {
                // totalLength is read once, when writing starts, and the count is capped at it;
                // with a total of 1000, two writes of 600 report 600 and then 1000.
                bytesWritten += byteCount;
                if (bytesWritten > totalLength) {
                    bytesWritten = totalLength;
                    LogUtils.debug("ProcessRequestBody", "totalLength = " + totalLength
                            + ", mCurrentLength > mTotalLength occurred");
                }
                if (null != listener) {
                    listener.onProgress(totalLength, bytesWritten);
                }
                super.write(source, byteCount);
            }
        });
        body.writeTo(countingSink);
        // The buffered wrapper holds data until it is flushed, so without this call the last bytes
        // would not reach the request sink.
        countingSink.flush();
    }
}
