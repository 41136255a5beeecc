package com.google.android.exoplayer2;

import com.vivo.seckeysdk.utils.SecurityKeyException;

// Outlined helper of the app.
public final class c1_2 {
    private c1_2() {
    }

    /** Logs the failure and returns the exception to throw. */
    public static SecurityKeyException a(int code, String tag, String message, String detail) {
        return com.google.android.exoplayer2.SecurityKeyErrors.newException(code, tag, message, detail);
    }
}
