/*
 * Keeps the owner's middle time line left holder VISIBLE at both the start and the end of an
 * animation. Unlike LeftHolderToggleCallback, it never hides the holder, and a null holder is
 * ignored.
 */
package com.vivo.space.forum.layout.video;

import android.view.View;

import video.ui.AnimationCallback;

final class LeftHolderShowCallback implements AnimationCallback {
    final ForumVideoProgressView owner;

    LeftHolderShowCallback(ForumVideoProgressView owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        ForumVideoProgressView owner = this.owner;
        if (ForumVideoProgressView.getMiddleTimeLineLeftHolder(owner) != null) {
            ForumVideoProgressView.getMiddleTimeLineLeftHolder(owner).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onEnd() {
        ForumVideoProgressView owner = this.owner;
        if (ForumVideoProgressView.getMiddleTimeLineLeftHolder(owner) != null) {
            ForumVideoProgressView.getMiddleTimeLineLeftHolder(owner).setVisibility(View.VISIBLE);
        }
    }
}
