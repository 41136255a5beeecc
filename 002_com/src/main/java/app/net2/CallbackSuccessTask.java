/*
 * Wraps a callback and an API result in a Runnable whose run passes the result to onSuccess, so an
 * executor decides the thread that delivers the success.
 */
package app.net2;

import com.vivo.live.baselibrary.netlibrary.ApiResult;
import com.vivo.live.baselibrary.netlibrary.NetCallback;

final class CallbackSuccessTask implements Runnable {
    final NetCallback listener;
    final ApiResult response;

    CallbackSuccessTask(NetCallback netCallback, ApiResult apiResult) {
        this.listener = netCallback;
        this.response = apiResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.onSuccess(this.response);
    }
}
