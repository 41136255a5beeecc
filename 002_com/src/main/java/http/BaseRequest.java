/*
 * Base for requests that keep an application context and hand a string, a parameter map, a parser
 * and a listener to the subclass's doRequest. Outcomes are delivered to ResultListener as Result2
 * values.
 */
package http;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseRequest<T> {
    public Context context;

    public BaseRequest(Context context) {
        // The application context is stored so the request keeps no reference to a shorter-lived
        // context such as an activity.
        this.context = context.getApplicationContext();
    }

    public final void request(String str, ConcurrentHashMap concurrentHashMap, JsonResponseParser<T> jsonResponseParser, ResultListener<T> resultListener) {
        this.context.getApplicationContext();
        doRequest(str, concurrentHashMap, jsonResponseParser, resultListener);
    }

    protected abstract void doRequest(String str, ConcurrentHashMap concurrentHashMap, JsonResponseParser<T> jsonResponseParser, ResultListener<T> resultListener);

    public interface ResultListener<T> {
        void onFailure(final Result2<T> result);
        void onSuccess(final Result2<T> result);
    }
}
