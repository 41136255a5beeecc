package com.vivo.pointsdk.net.base;

/** A points server answer that reports failure, with the server's result code. */
public class ServerException extends Exception {
    private final int code;

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
