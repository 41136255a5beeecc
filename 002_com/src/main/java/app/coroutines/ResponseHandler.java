/*
 * Contract for an object that collects headers, yields a WebResourceResponse and can be reset;
 * EmptyResponseHandler is the do-nothing form.
 */
package app.coroutines;

import com.vivo.ic.webkit.WebResourceResponse;

import java.util.Map;

public abstract class ResponseHandler {
    public abstract void attachHeaders(Map headers);

    public abstract WebResourceResponse getResponse();

    public abstract void reset();
}
