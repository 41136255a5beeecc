/*
 * Wraps one task for a serial executor; the finally block asks that executor to start its next
 * queued task even when the task throws.
 */
package app.util6;

public final class SerialRunnable implements Runnable {
    public final AsyncExecutors.SerialExecutor serialExecutor;
    public final Runnable task;

    public SerialRunnable(AsyncExecutors.SerialExecutor serialExecutor, Runnable runnable) {
        this.serialExecutor = serialExecutor;
        this.task = runnable;
    }

    @Override
    public void run() {
        AsyncExecutors.SerialExecutor serialExecutor = this.serialExecutor;
        Runnable runnable = this.task;
        try {
            runnable.run();
        } finally {
            serialExecutor.scheduleNext();
        }
    }
}
