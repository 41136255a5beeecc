/*
 * Handles tasks that the network pool rejects. It blocks the submitting thread for up to 60
 * seconds while it tries to put the task into the pool's queue.
 */
package network2;

import com.vivo.vcodecommon.logcat.LogUtil;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class RejectedTaskHandler implements RejectedExecutionHandler {
    final NetworkExecutor.RejectCallback callback;

    RejectedTaskHandler(NetworkExecutor.RejectCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        NetworkExecutor.RejectCallback observer = this.callback;
        try {
            // On timeout the task is dropped; the log and callback happen only when a callback
            // exists, so with none the drop is silent.
            if (!executor.getQueue().offer(task, 60L, TimeUnit.SECONDS) && observer != null) {
                LogUtil.d("HttpThreadPool", "Timed Out while attempting to enqueue Task");
                observer.onRejected();
            }
        } catch (InterruptedException e) {
            // An interrupt during the wait counts as a rejection, and the task is dropped.
            if (observer != null) {
                observer.onRejected();
            }
            LogUtil.d("HttpThreadPool", "Task " + task.toString() + " rejected from " + e.toString());
        }
    }
}
