/*
 * Creates threads for the query pool, named "ai-model-query-thread" plus a running number.
 */
package model.query;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A ThreadFactory implementation which generate the thread with specific name.
 */
final class NamedThreadFactory implements ThreadFactory {
    private AtomicInteger counter;

    NamedThreadFactory() {
        counter = new AtomicInteger();
    }

    @Override
    public final Thread newThread(Runnable target) {
        // incrementAndGet makes the first name end in 1 and keeps numbers distinct across
        // concurrent calls.
        int count = counter.incrementAndGet();
        Thread t = new Thread(target);
        t.setName("ai-model-query-thread" + String.valueOf(count));
        return t;
    }
}
