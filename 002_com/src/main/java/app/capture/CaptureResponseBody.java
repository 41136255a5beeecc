/*
 * A response body that delegates its length and type to the original response's body. It wraps the
 * original source in a CaptureSource, which carries this body's client, call, request id, response
 * and listener into the download reports.
 */
package app.capture;

import okio.BufferedSource;
import okio.Okio;

public final class CaptureResponseBody extends okhttp3.ResponseBody {
    public final com.vivo.network.okhttp3.w_2 client;
    // 执行该response的call
    okhttp3.Call call;
    final String requestId;
    okhttp3.Response response;
    CaptureEventListener listener;
    private BufferedSource cachedSource;

    public CaptureResponseBody(com.vivo.network.okhttp3.w_2 client, okhttp3.Call call, String requestId,
                               okhttp3.Response response, CaptureEventListener listener) {
        this.client = client;
        this.requestId = requestId;
        this.response = response;
        this.listener = listener;
        this.call = call;
    }

    @Override
    public long contentLength() {
        return this.response.body().contentLength();
    }

    @Override
    public okhttp3.MediaType contentType() {
        return this.response.body().contentType();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and cached, so repeated source() calls share one byte
        // total and one start time.
        if (cachedSource == null) {
            BufferedSource source = this.response.body().source();
            cachedSource = Okio.buffer(new CaptureSource(this, source));
        }
        return cachedSource;
    }
}
