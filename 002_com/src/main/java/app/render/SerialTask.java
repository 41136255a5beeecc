/*
 * Wraps one task for SerialExecutor: running it runs the task and then, even if the task throws,
 * asks the executor to start the next queued task, which keeps the queue moving.
 */
package app.render;

public final class SerialTask implements Runnable {
    public final ExecutorHolder.SerialExecutor serialExecutor;
    public final Runnable task;

    public SerialTask(ExecutorHolder.SerialExecutor serialExecutor, Runnable task) {
        this.serialExecutor = serialExecutor;
        this.task = task;
    }

    @Override
    public final void run() {
        Runnable task = this.task;
        ExecutorHolder.SerialExecutor executor = serialExecutor;
        try {
            task.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
