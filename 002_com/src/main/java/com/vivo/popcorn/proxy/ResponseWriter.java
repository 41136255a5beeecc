/*
 * Abstract writer that streams one proxied response to an output stream and later releases its
 * resources.
 */
package com.vivo.popcorn.proxy;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ResponseWriter {
    public abstract void writeResponse(HttpRequest request, OutputStream outputStream) throws IOException;

    public abstract void release();
}
