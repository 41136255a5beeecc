package com.vivo.speechsdk.core.internal.exception;

/** An engine could not be set up (a resource or library is missing), with the code reported for it. */
public class InitException extends RuntimeException {
    private final int code;
    private final String msg;

    public InitException(int code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
