/*
 * Writes log lines through VLog with every tag prefixed by PassportSDK-, and falls back to
 * android.util.Log with the same tag and message when the VLog call throws anything. For example,
 * tag BaseWebActivity logs as PassportSDK-BaseWebActivity. errorWithThrowable also prefixes the
 * message with PassportSDK-Exception, with no space, so the message refreshToken becomes
 * PassportSDK-ExceptionrefreshToken.
 */
package com.evmerel.account.base.passport;

import android.util.Log;

import vivo.util.VLog;

public final class PassportLog {
    private static final String TAG = "PassportSDK-";

    public PassportLog() {
    }

    public static void debug(String tag, String message) {
        try {
            VLog.d(TAG.concat(tag), message);
        } catch (Throwable t) {
            Log.d(TAG.concat(tag), message);
        }

    }

    public static void info(String tag, String message) {
        try {
            VLog.i(TAG.concat(tag), message);
        } catch (Throwable t) {
            Log.i(TAG.concat(tag), message);
        }

    }

    public static void error(String tag, String message) {
        try {
            VLog.e(TAG.concat(tag), message);
        } catch (Throwable t) {
            Log.e(TAG.concat(tag), message);
        }

    }

    public static void debugWithException(String tag, String message, Exception e) {
        try {
            VLog.d(TAG.concat(tag), message, e);
        } catch (Throwable t) {
            Log.d(TAG.concat(tag), message, e);
        }

    }

    public static void errorWithThrowable(String tag, String message, Throwable e) {
        try {
            VLog.e(TAG.concat(tag), "PassportSDK-Exception".concat(message), e);
        } catch (Throwable t) {
            Log.e(TAG.concat(tag), "PassportSDK-Exception".concat(message), e);
        }
    }
}
