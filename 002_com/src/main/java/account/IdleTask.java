/*
 * Defers a SafeRunnable2 until the message queue of the thread running execute next goes idle, by
 * registering an idle handler there that runs it once and then removes itself by returning false.
 */
package account;

import android.os.Looper;
import android.os.MessageQueue;

import point.sdk.SafeRunnable2;

final class IdleTask extends SafeRunnable2 {
    final SafeRunnable2 runnable;

    IdleTask(SafeRunnable2 runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
            @Override
            public final boolean queueIdle() {
                IdleTask.this.runnable.execute();
                return false;
            }
        };

        Looper.myQueue().addIdleHandler(idleHandler);
    }
}
