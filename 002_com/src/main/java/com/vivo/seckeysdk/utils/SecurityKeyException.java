package com.vivo.seckeysdk.utils;

import android.util.Log;

/** A failed security-key operation, with the code that says why. */
public class SecurityKeyException extends Exception {
    /** The code of data encrypted under a key version this phone no longer holds. */
    public static final int KEY_VERSION_NOT_MATCH = 153;

    private final int errorCode;

    public SecurityKeyException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public SecurityKeyException(int errorCode) {
        this("security key error: " + errorCode, errorCode);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static boolean keyVersionNotMatched(int resultCode) {
        return resultCode == KEY_VERSION_NOT_MATCH;
    }

    public void printLog() {
        Log.w("SecurityKey", "SecurityKeyException " + errorCode + ": " + getMessage());
    }
}
