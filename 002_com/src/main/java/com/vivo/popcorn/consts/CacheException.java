package com.vivo.popcorn.consts;

/** A cache file could not be read or written; code is a StateDetail code (1001 and up). */
public class CacheException extends RuntimeException {
    private final int code;

    public CacheException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
