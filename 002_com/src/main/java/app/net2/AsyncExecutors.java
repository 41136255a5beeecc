/*
 * Builds process-wide executors once, in the static initializer: a bounded pool of
 * background-priority threads, a single-thread executor, and a main-thread executor that posts
 * through a Handler on the main looper. Only the main-thread executor is reachable from outside,
 * through getMainThreadExecutor.
 */
package app.net2;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AsyncExecutors {
    private static Handler mainHandler;
    private static final ThreadPoolExecutor poolExecutor;
    private static final Executor mainThreadExecutor;
    private static final ExecutorService singleThreadExecutor;

    /* Worker thread that lowers itself to background priority before running. */
    private static final class PriorityThread extends Thread {
        @Override // java.lang.Thread, java.lang.Runnable
        public final void run() {
            // Priority 10 is Android's background priority. It is set inside run because
            // setThreadPriority without a thread id changes the calling thread.
            Process.setThreadPriority(10);
            super.run();
        }

        public PriorityThread(Runnable runnable, String str) {
            super(runnable, str);
        }
    }

    private static final class NetThreadFactory implements ThreadFactory {
        @Override // java.util.concurrent.ThreadFactory
        public final Thread newThread(@NonNull Runnable runnable) {
            // Every pool thread gets the same name, so thread dumps do not tell them apart.
            return new PriorityThread(runnable, "net_async_executor");
        }

        public NetThreadFactory() {
        }
    }

    /* Posts every task to the main looper. */
    static final class MainThreadExecutor implements Executor {
        public MainThreadExecutor() {
        }

        @Override // java.util.concurrent.Executor
        public final void execute(@NonNull Runnable runnable) {
            // mainHandler is assigned later in the static block, but before any caller can obtain
            // this executor.
            AsyncExecutors.mainHandler.post(runnable);
        }
    }

    static {
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(10);
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        // The pool keeps 5 core threads and queues up to 10 more tasks. An 16th concurrent task
        // starts a 6th thread, up to 128, and idle extras end after 1 second. With 128 busy and
        // the queue full, the oldest queued task is dropped to admit the new one.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, linkedBlockingQueue, new NetThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
        poolExecutor = threadPoolExecutor;
        mainThreadExecutor = new MainThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @NonNull
    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }
}
