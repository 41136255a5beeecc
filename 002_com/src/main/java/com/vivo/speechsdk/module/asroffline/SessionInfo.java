/*
 * Plain holder pairing an error code with a long handle value; toString prints both for logs.
 */
package com.vivo.speechsdk.module.asroffline;

public class SessionInfo {
    public int mErrorCode;
    public long mHandlePtr;

    @Override
    public String toString() {
        return "SessionInfo{" +
                "ErrorCode=" + mErrorCode +
                ", HandlePtr=" + mHandlePtr +
                '}';
    }
}
