/*
 * Shows a post detail error's message as a toast. The error code is ignored, and null is passed as
 * the toast helper's first argument.
 */
package com.vivo.space.forum.activity;

import callbacks.ErrorListener;
import com.vivo.space.forum.utils.ForumExtend;

/**
 * Class handling errors in post detail screen.
 *
 */
public final class PostDetailErrorCallback implements ErrorListener {
    @Override
    public final void onError(int i, String str) {
        int i2 = ForumPostDetailListActivity.DEFAULT_FLAG;
        ForumExtend.showToast(null, str);
    }
}
