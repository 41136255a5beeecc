/*
 * Sends each HttpRequest asynchronously through one OkHttpClient owned by a lazily created
 * singleton. add builds an okhttp Request from the request's url, params, method and body,
 * enqueues it, and turns okhttp's outcome into one call of the request's callback.
 */
package app.net;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends queued HttpRequests on okhttp's own threads, one shared client; each request's callback
 * hears the outcome on that thread.
 */
public final class RequestQueue {
    /**
     * Media type used for every POST body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RequestQueue instance;

    /**
     * Connect and read each time out after 30 seconds; a timeout reaches the callback as
     * onFail(-1, message).
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private RequestQueue() {
    }

    /**
     * The first check skips the lock once the instance exists. The second, inside the lock, stops
     * two threads that both saw null from each creating one.
     */
    public static RequestQueue getInstance() {
        if (instance == null) {
            synchronized (RequestQueue.class) {
                if (instance == null) {
                    instance = new RequestQueue();
                }
            }
        }
        return instance;
    }

    public void add(final HttpRequest request) {
        Request.Builder builder = new Request.Builder();
        HttpUrl httpUrl = HttpUrl.parse(request.url);
        // Params are added only when the url parses; otherwise the raw string goes to builder.url.
        if (httpUrl != null && request.params != null && !request.params.isEmpty()) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(urlBuilder.build());
        } else {
            builder.url(request.url);
        }
        // Only METHOD_POST (2) sends a body. Any other method leaves the builder at its default
        // GET, and body is ignored.
        if (request.method == HttpRequest.METHOD_POST) {
            builder.post(RequestBody.create(JSON, request.body == null ? "" : request.body));
        }
        // enqueue returns at once. Both callbacks below run on okhttp's dispatcher threads, not
        // the caller's.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts report -1; the exception message may be null.
                if (request.callback != null) {
                    request.callback.onFail(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path, including when there is no
                // callback, which frees the connection.
                try (ResponseBody responseBody = response.body()) {
                    if (request.callback == null) {
                        return;
                    }
                    // Only status 200 with a body counts as success; 201 or 204 go to onFail with
                    // the status code and reason phrase.
                    if (response.code() == 200 && responseBody != null) {
                        request.callback.onResponse(responseBody.string());
                    } else {
                        request.callback.onFail(response.code(), response.message());
                    }
                }
            }
        });
    }

    /**
     * Puts the headers this queue sends with every request onto a request built elsewhere. The
     * queue's own requests carry none beyond what okhttp adds, so the builder is left as it is.
     */
    public void addCommonHeaders(Request.Builder builder) {
    }
}
