package com.vivo.speechsdk.core.internal.exception;

/** A parameter out of its allowed range, with the code the engine answers for it. */
public class IllegalParamException extends SpeechException {
    public IllegalParamException(int code, String msg) {
        super(code, msg);
    }
}
