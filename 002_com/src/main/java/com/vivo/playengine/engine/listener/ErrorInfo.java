/*
 * Holds an immutable value that is passed to OnPlayerErrorListener.onError; the two-argument
 * constructor leaves the message null.
 */
package com.vivo.playengine.engine.listener;

/** A playback error: its code, the player's extra code and a message. */
public class ErrorInfo {
    private final String errorCode;
    private final int extra;
    private final String message;

    public ErrorInfo(String errorCode, int extra) {
        this(errorCode, extra, null);
    }

    public ErrorInfo(String errorCode, int extra, String message) {
        this.errorCode = errorCode;
        this.extra = extra;
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getExtra() {
        return extra;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // A missing message prints as null, for example ErrorInfo{20000, 0, null}.
        return "ErrorInfo{" + errorCode + ", " + extra + ", " + message + "}";
    }
}
