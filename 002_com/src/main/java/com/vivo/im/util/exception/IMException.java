/*
 * Checked exception that carries a numeric error code alongside its message and can write both the
 * code and its full stack trace to the SDK error log.
 */
package com.vivo.im.util.exception;

import android.util.Log;

import app.im2.StringBuilderFactory;

import logging.SdkLog;

public class IMException extends Exception {
    private int mErrorCode;

    public IMException(int errorCode, String message) {
        super(message);
        this.mErrorCode = errorCode;
    }

    public int getCode() {
        return this.mErrorCode;
    }

    /**
     * Writes two separate error entries, first the code and then the stack trace text.
     */
    public void printLog() {
        StringBuilder builder = StringBuilderFactory.create("exception code: ");
        builder.append(this.mErrorCode);
        SdkLog.error("IMException", builder.toString());
        SdkLog.error("[IM SDK] Exception:", Log.getStackTraceString(this));
    }
}
