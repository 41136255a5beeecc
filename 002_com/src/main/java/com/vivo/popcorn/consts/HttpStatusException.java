package com.vivo.popcorn.consts;

import java.io.IOException;

/** The server answered with a status that is not a success (code is the HTTP status). */
public class HttpStatusException extends IOException {
    private final int code;

    public HttpStatusException(int code, String message, Throwable cause) {
        super("HTTP " + code + (message == null || message.isEmpty() ? "" : " " + message), cause);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
