/*
 * Names and creates the network pool's worker threads, each non-daemon, from a counter starting at
 * 1 that lives in the factory.
 */
package network2;

import androidx.activity.f_2;
import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NetworkThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public final Thread newThread(@NonNull Runnable task) {
        StringBuilder sb = new StringBuilder("Network Dispatcher#");
        // f_2.a receives the counter and the builder that holds the prefix, and its result is the
        // thread name.
        String name = f_2.a(threadCounter, sb);
        Thread thread = new Thread(task, name);
        thread.setDaemon(false);
        return thread;
    }
}
