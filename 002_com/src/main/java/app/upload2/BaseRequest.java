/*
 * Base for asynchronous okhttp calls: a subclass supplies the request and its callback, and
 * execute adds the shared headers and enqueues the call on the subclass's client.
 */
package app.upload2;

import java.io.UnsupportedEncodingException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import log.ImLogger;
import app.net.RequestQueue;

public abstract class BaseRequest implements BlurCallback {
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public Call call;
    public OkHttpClient client;
    /**
     * Becomes 1 once a call is enqueued; the subclasses' callbacks read 3 as a cancelled call.
     */
    public int state;

    public abstract Request buildRequest() throws UnsupportedEncodingException;

    public abstract Callback createCallback();

    /**
     * Any exception from building the request, adding headers or creating the call is only logged,
     * so the callback never runs and state keeps its old value.
     */
    public final void execute() {
        try {
            Request request = buildRequest();
            RequestQueue queue = RequestQueue.getInstance();
            Request.Builder b = request.newBuilder();
            queue.addCommonHeaders(b);
            Request request1 = b.build();
            Callback callback = createCallback();
            if (client != null && request1 != null) {
                call = client.newCall(request1);
                if (call != null) {
                    call.enqueue(callback);
                    state = 1;
                }
            }
        } catch (Exception e) {
            ImLogger.logger.onException(e.getMessage());
        }
    }
}
