package scheduler;

import thread.ThreadHandler;

/** Runs work off the main thread, on the shared background handler thread. */
public final class TaskScheduler {

    private TaskScheduler() {
    }

    public static void post(Runnable task) {
        ThreadHandler.getInstance().handler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        ThreadHandler.getInstance().handler.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        ThreadHandler.getInstance().handler.removeCallbacks(task);
    }
}
