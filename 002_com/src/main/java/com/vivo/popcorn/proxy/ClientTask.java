/*
 * A pool task for one accepted socket: running it passes the socket to
 * ProxyCacheServer.handleClient, which reads the request, answers it and closes the socket.
 */
package com.vivo.popcorn.proxy;

import java.net.Socket;

final class ClientTask implements Runnable {
    final ProxyCacheServer server;
    final Socket client;

    ClientTask(ProxyCacheServer server, Socket socket) {
        this.server = server;
        this.client = socket;
    }

    @Override
    public final void run() {
        ProxyCacheServer.handleClient(this.server, this.client);
    }
}
