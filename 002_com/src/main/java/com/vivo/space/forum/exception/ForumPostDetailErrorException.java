/*
 * A runtime exception whose text for a toast is kept in its own field, readable and replaceable
 * later, while getMessage() stays null.
 */
package com.vivo.space.forum.exception;

public class ForumPostDetailErrorException extends RuntimeException {
    private String mErrorToast = null;

    public ForumPostDetailErrorException(String errorToast) {
        mErrorToast = errorToast;
    }

    public String getErrorToast() {
        return mErrorToast;
    }

    public void setErrorToast(String errorToast) {
        this.mErrorToast = errorToast;
    }
}
