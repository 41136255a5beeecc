/*
 * Error listener that shows the message as a toast, passing null as the context, and ignores the
 * error code.
 */
package com.vivo.space.forum.activity;

import callbacks.ErrorListener;

import com.vivo.space.forum.utils.ForumExtend;

public final class ToastErrorCallback implements ErrorListener {
    public ToastErrorCallback() {
    }

    @Override // callbacks.ErrorListener
    public final void onError(int code, String message) {
        ForumExtend.showToast(null, message);
    }
}
