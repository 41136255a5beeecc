package network2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 功能：自定义线程池
 */
public final class NetworkExecutor {
    private static ThreadPoolExecutor executor;

    public static void execute(Runnable task, RejectCallback callback) {
        ThreadPoolExecutor poolExecutor;
        synchronized (NetworkExecutor.class) {
            // The pool is built once. Only the first caller's callback is bound to the rejection
            // handler; later callbacks are ignored.
            if (executor == null) {
                // Core size is twice the processor count, for example 8 processors give 16. It is
                // capped at the maximum of 20, since a larger one makes the constructor throw.
                int count = Math.min(Runtime.getRuntime().availableProcessors() * 2, 20);
                executor = new ThreadPoolExecutor(
                        count, 20, 60L, TimeUnit.SECONDS,
                        new ArrayBlockingQueue(60),
                        new NetworkThreadFactory(),
                        new RejectedTaskHandler(callback)
                );
            }
            poolExecutor = executor;
        }
        // This runs outside the lock, so a rejection that blocks for 60 s does not hold the class
        // monitor.
        poolExecutor.execute(task);
    }

    public interface RejectCallback {
        void onRejected();
    }
}
