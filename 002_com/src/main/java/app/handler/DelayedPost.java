/*
 * A Runnable that, when run, posts the task with its delay onto HandlerManager's VHandler. The
 * handler is looked up at run time, so one that has quit is replaced by a new one.
 */
package app.handler;

final class DelayedPost implements Runnable {
    final HandlerManager manager;
    final Runnable task;
    final long delayMillis;

    DelayedPost(HandlerManager manager, Runnable task, long delayMillis) {
        this.manager = manager;
        this.task = task;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        manager.getVHandler().postDelayed(task, delayMillis);
    }
}
