package com.vivo.speechsdk.core.internal.exception;

/** A call made in a state of the engine that does not allow it, with its code. */
public class IllegalMethodCallException extends SpeechException {
    public IllegalMethodCallException(int code, String msg) {
        super(code, msg);
    }
}
