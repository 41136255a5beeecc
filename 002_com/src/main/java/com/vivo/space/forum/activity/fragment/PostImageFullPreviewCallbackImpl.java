/*
 * An error listener that ignores the error code and shows the message as a toast, with a null
 * first argument.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.utils.ForumExtend;

import callbacks.ErrorListener;

public final class PostImageFullPreviewCallbackImpl implements ErrorListener {
    public PostImageFullPreviewCallbackImpl() {
    }

    @Override
    public final void onError(int i, String str) {
        ForumExtend.showToast(null, str);
    }
}
