package com.vivo.videoeditorsdk.utils;

/** A result code a call sets for its caller; 1 means the stream has ended. */
public class ReturnCode {
    public static final int OK = 0;
    public static final int END_OF_STREAM = 1;

    private int value = OK;

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
