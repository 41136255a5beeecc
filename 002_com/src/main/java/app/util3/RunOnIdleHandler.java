/*
 * Adapts an H5PrepareTask to MessageQueue.IdleHandler for use by IdleTaskScheduler.
 */
package app.util3;

import android.os.MessageQueue;

import com.vivo.turbo.core.template.H5PrepareTask;

final class RunOnIdleHandler implements MessageQueue.IdleHandler {
    final H5PrepareTask task;

    RunOnIdleHandler(H5PrepareTask task) {
        this.task = task;
    }

    public final boolean queueIdle() {
        task.run();
        // Returning false tells the MessageQueue to remove this handler, so the task runs once.
        return false;
    }
}
