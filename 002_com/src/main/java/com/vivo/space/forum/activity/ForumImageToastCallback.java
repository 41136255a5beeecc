/*
 * Shows the text of each reported error as a short toast on the image preview screen; the error
 * code is not used.
 */
package com.vivo.space.forum.activity;

import android.widget.Toast;

import callbacks.ErrorListener;

final class ForumImageToastCallback implements ErrorListener {
    final ForumImagePreViewActivity activity;

    ForumImageToastCallback(ForumImagePreViewActivity forumImagePreViewActivity) {
        this.activity = forumImagePreViewActivity;
    }

    @Override
    public final void onError(int i, String str) {
        Toast.makeText(this.activity, str, 0).show();
    }
}
