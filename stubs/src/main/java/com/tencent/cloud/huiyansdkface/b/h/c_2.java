package com.tencent.cloud.huiyansdkface.b.h;

/**
 * Stand-in for the face-verification SDK's error (its minified exception class; no registry
 * serves that SDK): an exception with a message and an optional cause.
 */
public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }

    public c_2(String message, Throwable cause) {
        super(message, cause);
    }
}
