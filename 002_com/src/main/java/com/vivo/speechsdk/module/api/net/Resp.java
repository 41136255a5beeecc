package com.vivo.speechsdk.module.api.net;

/** The answer to a speech SDK request: status code and message, and the body read from it. */
public class Resp {
    private final int code;
    private final String message;
    private final RespBody body;

    public Resp(int code, String message, RespBody body) {
        this.code = code;
        this.message = message == null ? "" : message;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    /** Whether the code is in the 2xx range. */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public RespBody body() {
        return body;
    }
}
