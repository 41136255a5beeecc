/*
 * Wraps a callback and a network exception in a Runnable whose run reports the exception through
 * onError, so an executor decides the thread that delivers the failure.
 */
package app.net2;

import com.vivo.live.baselibrary.netlibrary.NetCallback;
import com.vivo.live.baselibrary.netlibrary.NetException;

final class CallbackFailureTask implements Runnable {
    final NetException exception;
    final NetCallback listener;

    CallbackFailureTask(NetCallback netCallback, NetException netException) {
        this.listener = netCallback;
        this.exception = netException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.onError(this.exception);
    }
}
