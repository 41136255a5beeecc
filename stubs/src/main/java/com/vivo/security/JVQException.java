package com.vivo.security;

/**
 * Stand-in for the maker's security SDK's error (com.vivo.security.JVQException): a message and
 * the SDK's error code.
 */
public class JVQException extends Exception {
    private final int errorCode;

    public JVQException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
