/*
 * Provides two shared executors: one posts work to the Android main thread, and the other is a
 * background thread pool whose threads run at background priority. A nested serial executor runs
 * submitted tasks one after another on its own pool, and each SerialTask schedules the next task
 * when it finishes. The pools and the main-thread Handler are built in static initializers when
 * the class loads.
 */
package app.render;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorHolder {

    /**
     * Takes the core count minus one and clamps it to the range 2 to 4: 8 cores give min(7, 4) =
     * 4, and 2 cores give max(2, min(1, 4)) = 2.
     */
    private static final int poolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    /**
     * Holds at most 10 waiting tasks; a ThreadPoolExecutor adds threads beyond the core size only
     * once this queue is full.
     */
    private static final LinkedBlockingQueue workQueue = new LinkedBlockingQueue(10);
    private static final ThreadPoolExecutor threadPool;
    private static final Executor serialExecutor;
    private static Handler mainHandler;

    static {
        serialExecutor = new MainThreadExecutor();
        new SerialExecutor();
        TimeUnit unit = TimeUnit.SECONDS;
        ThreadFactory threadFactory = new AsyncThreadFactory();
        // When 128 threads are busy and the queue is full, the oldest queued task is dropped to
        // make room for the new one.
        RejectedExecutionHandler rejected = new ThreadPoolExecutor.DiscardOldestPolicy();
        threadPool = new ThreadPoolExecutor(poolSize, 128, 1L, unit, workQueue, threadFactory, rejected);
        Looper looper = Looper.getMainLooper();
        mainHandler = new Handler(looper);
    }

    @NonNull
    public static Executor getSerialExecutor() {
        // This is the main-thread executor, so tasks run in posting order on the main looper.
        return serialExecutor;
    }

    @NonNull
    public static ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    static final class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> tasks;
        Runnable active;
        public static final ThreadPoolExecutor threadPool;

        static {
            ThreadFactory _threadFactory = new ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public final Thread newThread(Runnable r) {
                    String name = "demo_live_sdk_serial_executor" + mCount.getAndIncrement();
                    return new Thread(r, name);
                }
            };

            // No rejection handler is given, so the default policy throws
            // RejectedExecutionException once this pool and its queue are full. Idle threads, core
            // ones included, end after 30 seconds.
            threadPool = new ThreadPoolExecutor(poolSize, 128, 30L, TimeUnit.SECONDS,
                    workQueue, _threadFactory);
            threadPool.allowCoreThreadTimeOut(true);
        }

        public SerialExecutor() {
            tasks = new ArrayDeque<>();
        }

        /**
         * Takes the next queued task and hands it to the pool; when the queue is empty, active
         * becomes null, so the next execute call starts the chain again.
         */
        protected final synchronized void scheduleNext() {
            Runnable runnable = tasks.poll();
            active = runnable;
            if (runnable != null) {
                threadPool.execute(runnable);
            }
        }

        @Override
        public final synchronized void execute(final Runnable r) {
            // Wrapping in SerialTask makes each task call scheduleNext when it is done, so only
            // one task from this executor runs at a time, in submission order.
            tasks.offer(new SerialTask(this, r));
            if (active == null) {
                scheduleNext();
            }
        }
    }

    private static final class MainThreadExecutor implements Executor {

        @Override
        public final void execute(@NonNull Runnable command) {
            // mainHandler is assigned at the end of the static block, before getSerialExecutor can
            // hand this executor out.
            mainHandler.post(command);
        }

    }

    private static final class AsyncThreadFactory implements ThreadFactory {

        @Override
        public final Thread newThread(@NonNull Runnable r) {
            return new PriorityThread(r, "demo_live_sdk_async_executor");
        }

    }

    private static final class PriorityThread extends Thread {

        public PriorityThread(Runnable runnable, String name) {
            super(runnable, name);
        }

        @Override
        public final void run() {
            // The priority is set from inside run because setThreadPriority without a thread id
            // applies to the calling thread; 10 is Android's background level.
            Process.setThreadPriority(10);
            super.run();
        }

    }

}
