package app.milerex;

import com.google.gson.JsonSyntaxException;
import com.vivo.pointsdk.net.base.ServerException;

import http.Result2;
import http.ResponseCallback;

import app.milerex.DeviceInfoTask.RequestAttempt;

import org.json.JSONException;

/**
 * A {@link ResponseCallback} implementation which is responsible to deliver the response result to the registered
 * {@link http.BaseRequest.ResultListener}.
 */
final class RequestCallback implements ResponseCallback {

    /** External attempt instance, used to access outer class members. */
    final RequestAttempt outer;

    /** Whether the current attempt was successful or not. */
    final boolean[] result;

    /** Whether this is the retry attempt; an HTTP failure is only delivered then. */
    final boolean retry;

    /**
     * <p>Creates a callback instance in the current scope.</p>
     *
     * @param outer
     *     The outer class instance, to access the enclosing members.
     * @param result
     *     The result of the current attempt, set to {@code false} if the HTTP request fails.
     * @param retry
     *     Whether this is a retry attempt or not.
     */
    RequestCallback(final RequestAttempt outer, final boolean[] result, final boolean retry) {
        this.outer = outer;
        this.result = result;
        this.retry = retry;
    }

    /** {@inheritDoc} */
    @Override
    public final void onResult(final int code, final String data) {
        final Result2 response = new Result2<>();
        final DeviceInfoTask task = outer.task;
        final String url = task.url;

        response.setCode(code);
        // A non-200 status marks the attempt failed so the task loop tries again. The failure
        // reaches the listener only on the retry, so a failed first attempt stays silent.
        if (code != 200) {
            result[0] = false;
            if (retry) {
                SecureDataLoader.deliver(task.loader, task.listener, response);
            }
            return;
        }

        // This code is delivered when the body fails to parse as JSON. A ServerException replaces
        // it with its own code.
        int responseError = 209;
        try {
            response.setMessage(data);
            final Object obj = task.parser.parse(data);
            response.setData(obj);
            response.setCode(200);
        } catch (final ServerException e) {
            responseError = e.getCode();
            response.setCode(responseError);
        } catch (final JSONException | JsonSyntaxException e) {
            response.setCode(responseError);
        }

        // Any 200 response is delivered exactly once, even when parsing failed, because result[0]
        // stays true and the loop does not retry.
        SecureDataLoader.deliver(task.loader, task.listener, response);
    }
}
