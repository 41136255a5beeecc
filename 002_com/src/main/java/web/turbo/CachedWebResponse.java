/*
 * Wraps a cached stream as a UTF-8 WebResourceResponse of the given MIME type. The engine can then
 * attach headers, and reset marks the response as status 200 with reason FROM CACHE.
 */
package web.turbo;

import app.coroutines.ResponseHandler;

import com.vivo.ic.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

public final class CachedWebResponse extends ResponseHandler {
    private final WebResourceResponse response;

    public CachedWebResponse(InputStream inputStream, String mimeType) {
        response = new WebResourceResponse(mimeType, "UTF-8", inputStream);
    }

    @Override
    public WebResourceResponse getResponse() {
        return response;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachHeaders(Map headers) {
        // The raw map is cast unchecked, so callers must pass String keys and String values.
        response.setResponseHeaders((Map<String, String>) headers);
    }

    @Override
    public void reset() {
        response.setStatusCodeAndReasonPhrase(200, "FROM CACHE");
    }
}
