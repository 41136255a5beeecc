/*
 * After media is picked for a video cover, starts the crop activity with the picked URI and the
 * cover activity's edit tid, draft id and video id, plus a flag marking it as video.
 */
package com.vivo.space.forum.activity;

import android.content.Intent;

import app.imagepicker.PickedMediaListener;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;

public final class VideoCoverPickListener implements PickedMediaListener {
    final ForumVideoCoverActivity activity;

    VideoCoverPickListener(ForumVideoCoverActivity forumVideoCoverActivity) {
        this.activity = forumVideoCoverActivity;
    }

    @Override // app.imagepicker.PickedMediaListener
    public final void onMediaPicked(PickedMedia media) {
        ForumVideoCoverActivity activity = this.activity;
        Intent intent = new Intent(activity, ForumPostCropActivity.class);
        intent.putExtra("edit_uri", media.getUri());
        intent.putExtra("edit_tid", ForumVideoCoverActivity.getEditTid(activity));
        intent.putExtra("draft_id", ForumVideoCoverActivity.getDraftId(activity));
        intent.putExtra("video_id", ForumVideoCoverActivity.getVideoId(activity));
        intent.putExtra("is_video", true);
        // Started with startActivity and no request code, so no result comes back to this activity
        // through onActivityResult.
        activity.startActivity(intent);
    }
}
