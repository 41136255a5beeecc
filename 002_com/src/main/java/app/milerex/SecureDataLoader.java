package app.milerex;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import http.BaseRequest;
import http.HttpPostClient;
import http.JsonResponseParser;
import http.Result2;

import java.util.concurrent.ConcurrentHashMap;

import point.sdk.TaskExecutor;

public final class SecureDataLoader <T> extends BaseRequest<T> {

    /** Main thread executor. To execute UI operations (e.g. result callback). */
    private final Handler mainHandler;

    /**
     * <p>Creates a request loader instance.</p>
     *
     * @param context
     *     Context to be operated on.
     */
    public SecureDataLoader(final Context context) {
        super(context);

        // Bound to the main looper, so listener callbacks run on the main thread whatever thread
        // finishes the request.
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Delivers the processed result to the main thread.
     *
     * @param loader
     *     The outer loader instance.
     * @param listener
     *     The result listener.
     * @param response
     *     The processed response message.
     */
    static void deliver(final SecureDataLoader loader, final ResultListener listener, final Result2 response) {
        final int code = response.getCode();
        // The code is read before posting, so DeliverResultTask routes on its value at this
        // moment.
        loader.mainHandler.post(new DeliverResultTask(listener, code, response));
    }

    /** {@inheritDoc} */
    @Override
    protected final void doRequest(final String url,
                                   final ConcurrentHashMap params,
                                   final JsonResponseParser parser,
                                   final ResultListener listener) {

        // An empty URL starts nothing and never calls the listener.
        if (!TextUtils.isEmpty(url)) {
            // Without an initialized cipher no request is made; the listener gets onFailure with
            // code 211 on the main thread.
            if (SecurityKeyManager.isInitialized()) {
                final HttpPostClient request = new HttpPostClient(context, params, url);
                final DeviceInfoTask task = new DeviceInfoTask(this,params, request, url, listener, parser);
                // Header collection and the post run on TaskExecutor, off the calling thread.
                TaskExecutor.execute(task);
            } else {
                final Result2 response = new Result2<>();
                new Exception("security no init");
                response.setCode(211);
                final int errCode = response.getCode();
                mainHandler.post(new DeliverResultTask(listener, errCode, response));
            }
        }
    }

}
