/*
 * Sends the outcome of a byte-array request to the callback held by a NetRequest. Both success and
 * error are posted to the main-thread executor, so the caller's callback does not run on the
 * thread that delivered the result.
 */
package app.net2;

import com.vivo.live.baselibrary.netlibrary.ApiResult;
import com.vivo.live.baselibrary.netlibrary.NetCallback;
import com.vivo.live.baselibrary.netlibrary.NetException;

import java.util.concurrent.Executor;

final class BytesResponseCallback implements NetCallback<byte[]> {
    /**
     * The request's callback is read inside each posted task, not at construction, so the task
     * uses whatever request.callback holds when it runs.
     */
    final NetRequest request;

    BytesResponseCallback(NetRequest request2) {
        request = request2;
    }

    @Override
    public final void onSuccess(ApiResult<byte[]> apiResult) {
        // getMainThreadExecutor must return an AsyncExecutors.MainThreadExecutor, because its
        // result is cast to that type before execute is called.
        Executor executor = AsyncExecutors.getMainThreadExecutor();
        final NetRequest netRequest = request;
        final ApiResult<byte[]> result = apiResult;
        ((AsyncExecutors.MainThreadExecutor) executor).execute(new Runnable() {
            @Override
            public final void run() {
                NetCallback callback = netRequest.callback;
                // If no callback is set when the task runs, the result is dropped without any
                // error, and errors below are handled the same way.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public final void onError(NetException netException) {
        Executor executor = AsyncExecutors.getMainThreadExecutor();
        final NetRequest netRequest = request;
        final NetException netException2 = netException;
        ((AsyncExecutors.MainThreadExecutor) executor).execute(new Runnable() {
            @Override
            public final void run() {
                NetCallback callback = netRequest.callback;
                if (callback != null) {
                    callback.onError(netException2);
                }
            }
        });
    }
}
