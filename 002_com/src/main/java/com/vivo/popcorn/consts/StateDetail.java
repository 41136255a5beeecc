package com.vivo.popcorn.consts;

/**
 * The state of a cache task: 1000 is fine, 1001 and up are failures (3000 + status for an HTTP
 * answer that is not a success), with the message of what went wrong.
 */
public class StateDetail implements Cloneable {
    public static final int OK = 1000;
    public static final int ERROR = 1001;
    public static final int HTTP_ERROR_BASE = 3000;

    private final int code;
    private final String message;

    public StateDetail(int code) {
        this(code, (String) null);
    }

    public StateDetail(int code, Throwable throwable) {
        this(code, throwable == null ? null : com.vivo.popcorn.base.Utils.getTopStackTrace(throwable));
    }

    public StateDetail(int code, String message) {
        this.code = code;
        this.message = message == null ? "" : message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    @Override
    public StateDetail clone() {
        return new StateDetail(code, message);
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
