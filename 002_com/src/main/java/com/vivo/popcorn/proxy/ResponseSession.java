/*
 * Holds the writer serving a session's current request. writeResponse builds a fresh writer
 * through the overridable createWriter and streams to the socket's output. close releases that
 * writer and drops the reference.
 */
package com.vivo.popcorn.proxy;

import app.proxy.HttpProxyRequest;

import java.io.IOException;
import java.net.Socket;

public class ResponseSession {
    private ResponseWriter writer = null;

    public ResponseSession() {
    }

    public final void close() {
        if (this.writer != null) {
            this.writer.release();
            this.writer = null;
        }
    }

    public final void writeResponse(HttpRequest request, Socket socket) throws IOException {
        this.writer = this.createWriter();
        this.writer.writeResponse(request, socket.getOutputStream());
    }

    protected ResponseWriter createWriter() {
        return  new HttpProxyRequest();

    }
}
