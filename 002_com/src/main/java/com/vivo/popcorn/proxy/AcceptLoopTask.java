/*
 * Runs on the accept thread: it first releases the latch the server constructor waits on, then
 * enters the blocking accept loop.
 */
package com.vivo.popcorn.proxy;

import java.util.concurrent.CountDownLatch;

final class AcceptLoopTask implements Runnable {
    final ProxyCacheServer server;
    final CountDownLatch latch;

    AcceptLoopTask(ProxyCacheServer server, CountDownLatch latch) {
        this.server = server;
        this.latch = latch;
    }

    @Override
    public final void run() {
        this.latch.countDown();
        ProxyCacheServer.acceptConnections(this.server);
    }
}
