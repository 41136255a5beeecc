/*
 * Carries a network failure's code, message and optional raw data.
 */
package com.vivo.live.baselibrary.netlibrary;

public class NetException extends Exception {
    private int mErrorCode;
    private String mErrorMsg;
    private String mData;

    /**
     * Uses an empty message and null data.
     */
    public NetException(final int errorCode) {
        this(errorCode, "");
    }

    public NetException(final int errorCode, final String errorMsg) {
        this(errorCode, errorMsg, null);
    }

    /**
     * The superclass constructor gets no message, so Throwable.getMessage() returns null. The
     * message is available only through getErrorMsg and toString.
     */
    public NetException(final int errorCode, final String errorMsg, final String data) {
        this.mErrorCode = errorCode;
        this.mErrorMsg = errorMsg;
        this.mData = data;
    }

    public String getData() {
        return this.mData;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorMsg() {
        return this.mErrorMsg;
    }

    @Override
    public String toString() {
        // For example, code 500 with message "busy" gives NetException{errorCode=500,
        // errorMsg='busy', data='null'}.
        return "NetException{errorCode=" + this.mErrorCode + ", errorMsg='" + this.mErrorMsg + '\'' + ", data='" + this.mData + '\'' + '}';
    }
}
