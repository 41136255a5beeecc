/*
 * Error listener for the image preview screen that ignores the error code and shows the message as
 * a toast on that activity.
 */
package com.vivo.space.forum.activity;

import android.widget.Toast;

import callbacks.ErrorListener;

final class ImagePreviewErrorToastCallback implements ErrorListener {
    final ForumImagePreViewActivity activity;

    ImagePreviewErrorToastCallback(ForumImagePreViewActivity forumImagePreViewActivity) {
        this.activity = forumImagePreViewActivity;
    }

    @Override // callbacks.ErrorListener
    public final void onError(int i10, String str) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, str, 0).show();
    }
}
