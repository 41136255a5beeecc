/*
 * Creates plain threads named "ai-model-download-thread" plus a counter that starts at 1, so the
 * first thread is "ai-model-download-thread1".
 */
package com.vivo.modelsdk.common.upgrademode.download;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    private AtomicInteger counter = new AtomicInteger();

    NamedThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable r) {
        int index = counter.incrementAndGet();
        Thread thread = new Thread(r);
        thread.setName("ai-model-download-thread" + index);
        return thread;
    }
}
