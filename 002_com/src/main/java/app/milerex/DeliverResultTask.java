package app.milerex;

import http.BaseRequest.ResultListener;
import http.Result2;
import point.sdk.SafeRunnable2;

/**
 * Runnable task implementation runs on UI thread.
 */
final class DeliverResultTask extends SafeRunnable2 {

    /** The result listener. */
    final ResultListener listener;

    /** The request execution result code. */
    final int code;

    /** The response instance. */
    final Result2 response;

    /**
     * <p>Creates a task instance with request result information.</p>
     *
     * @param listener
     *     The result listener.
     * @param code
     *     Request execution result code.
     * @param response
     *     The response container.
     */
    DeliverResultTask(final ResultListener listener, final int code, final Result2 response) {
        this.listener = listener;
        // The code is taken at construction, so later changes to the response's code don't change
        // which callback runs.
        this.code = code;
        this.response = response;
    }

    /** {@inheritDoc} */
    @Override
    public final void execute() {
        final ResultListener lis = listener;
        final Result2 res = response;
        // Only 200 counts as success. Every other code, including 209 and 211 set in this package,
        // goes to onFailure.
        if (this.code != 200) {
            lis.onFailure(res);
        } else {
            lis.onSuccess(res);
        }
    }
}    // DeliverResultTask
