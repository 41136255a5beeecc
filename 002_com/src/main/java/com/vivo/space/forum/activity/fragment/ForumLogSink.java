/*
 * Error listener that ignores the error code and shows only the message as a toast.
 */
package com.vivo.space.forum.activity.fragment;

import callbacks.ErrorListener;
import com.vivo.space.forum.utils.ForumExtend;

public final class ForumLogSink implements ErrorListener {
    @Override
    public final void onError(int errorCode, String errorMsg) {
        ForumExtend.showToast(null, errorMsg);
    }
}
