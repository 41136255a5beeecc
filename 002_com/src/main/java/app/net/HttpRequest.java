package app.net;

import java.util.Map;

/**
 * One request for RequestQueue: the address, the method (2 posts body as JSON, any other value is
 * a GET), the parameters added to its query and the callback that gets the reply.
 */
public final class HttpRequest {
    public static final int METHOD_POST = 0x2;

    public final String url;
    public final ResponseCallback callback;
    public int method;
    public String body;
    public Map<String, String> params;

    public HttpRequest(String url, ResponseCallback callback) {
        this.url = url;
        this.callback = callback;
    }
}
