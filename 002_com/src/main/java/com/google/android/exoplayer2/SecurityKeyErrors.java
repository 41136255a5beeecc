package com.google.android.exoplayer2;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class SecurityKeyErrors {
    private SecurityKeyErrors() {
    }

    /** Logs the failure and returns the exception to throw. */
    public static SecurityKeyException newException(int code, String tag, String message, String detail) {
        LogUtils.error(tag, message + " (" + detail + ")");
        return new SecurityKeyException(message + " (" + detail + ")", code);
    }
}
