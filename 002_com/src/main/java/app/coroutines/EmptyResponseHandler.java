/*
 * Null-object ResponseHandler shared through Empty: headers are discarded, reset does nothing and
 * getResponse returns null every time, so callers must handle a null response.
 */
package app.coroutines;

import com.vivo.ic.webkit.WebResourceResponse;

import java.util.Map;

public final class EmptyResponseHandler extends ResponseHandler {
    public static final EmptyResponseHandler Empty = new EmptyResponseHandler();

    @Override
    public void attachHeaders(Map headers) {
    }

    @Override
    public WebResourceResponse getResponse() {
        return null;
    }

    @Override
    public void reset() {
    }
}
