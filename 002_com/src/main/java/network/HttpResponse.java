package network;

import java.io.InputStream;

/**
 * The body of an answered request, as the stream the connection gave.
 */
public final class HttpResponse {
    private final InputStream inputStream;

    public HttpResponse(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
