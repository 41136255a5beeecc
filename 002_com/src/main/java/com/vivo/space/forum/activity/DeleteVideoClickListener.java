/*
 * On dialog confirmation, asks the long-text editor's page through the JS bridge to run
 * deleteVideo with the stored URL, then calls the activity's onVideoDeleted to update its own
 * side.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

final class DeleteVideoClickListener implements DialogInterface.OnClickListener {
    final PostLongTextActivity activity;
    final String videoUrl;

    DeleteVideoClickListener(PostLongTextActivity activity, String videoUrl) {
        this.activity = activity;
        this.videoUrl = videoUrl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.mJsBridge.evaluateJs("deleteVideo", this.videoUrl, null);
        PostLongTextActivity.onVideoDeleted(this.activity);
    }
}
