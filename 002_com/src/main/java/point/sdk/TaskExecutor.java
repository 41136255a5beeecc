/*
 * Offers two static ways to run SafeRunnable2 tasks through one lazily built instance. execute
 * hands tasks to a fixed-size background pool, while postTask and cancelTask schedule and
 * unschedule them on the main thread's looper. The main-thread handler is also created on first
 * use.
 */
package point.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on a shared thread pool or posts them to the main thread.
 *
 */
public final class TaskExecutor {

    private static volatile TaskExecutor instance = null;
    private MainHandler mainHandler;
    private ThreadPoolExecutor executor;

    private TaskExecutor() {
        // Core and maximum size are both the processor count plus 3, for example 11 threads on 8
        // cores. The 3-second keep-alive only applies to threads above core size, so these threads
        // are not timed out.
        int time = Runtime.getRuntime().availableProcessors() + 3;
        // Up to 10000 tasks wait in the queue; when it is full, the oldest waiting task is dropped
        // to make room for the new one.
        executor = new ThreadPoolExecutor(time, time, 3, TimeUnit.SECONDS, new ArrayBlockingQueue(10000), threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Removes only a pending post made by postTask; a task already handed to the pool is not
     * affected.
     */
    public static void cancelTask(SafeRunnable2 task) {
        getInstance().getMainHandler().removeCallbacks(task);
    }

    public static void execute(SafeRunnable2 task) {
        getInstance().executor.execute(task);
    }

    public static void postTask(SafeRunnable2 task, long time) {
        getInstance().getMainHandler().postDelayed(task, time);
    }

    private Handler getMainHandler() {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new MainHandler();
            }
            return mainHandler;
        }
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    private static final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger counter = new AtomicInteger(1);

        public final Thread newThread(Runnable runnable) {
            StringBuilder stringBuilder = new StringBuilder("AsyncThreadTask #");
            String temp = androidx.activity.f_2.a(counter, stringBuilder);
            Thread thread = new Thread(runnable, temp);
            // NORM_PRIORITY + 5 is 10, the maximum thread priority.
            thread.setPriority(Thread.NORM_PRIORITY + 5);
            return thread;
        }
    };

    private static final class MainHandler extends Handler {

        public MainHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * Messages are ignored, because the handler is used only to post and remove runnables.
         */
        public final void handleMessage(Message msg) {
        }
    }
}
