/*
 * Picker result listener that passes the picked media's URI, together with the cover activity, to
 * openCropActivity, so each pick goes straight to cropping.
 */
package com.vivo.space.forum.share.activity;

import app.imagepicker.PickedMediaListener;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;

public final class PickedMediaCallback implements PickedMediaListener {
    final ForumSelectLongTextCoverActivity activity;

    PickedMediaCallback(ForumSelectLongTextCoverActivity forumSelectLongTextCoverActivity) {
        this.activity = forumSelectLongTextCoverActivity;
    }

    @Override // app.imagepicker.PickedMediaListener
    public final void onMediaPicked(PickedMedia media) {
        ForumSelectLongTextCoverActivity.openCropActivity(this.activity, media.getUri());
    }
}
