package com.vivo.speechsdk.core.internal.exception;

/** A speech failure with its code and message; unchecked, as the SDK throws it from any call. */
public class SpeechException extends RuntimeException {
    private final int code;
    private final String msg;

    public SpeechException(int code, String msg) {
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
