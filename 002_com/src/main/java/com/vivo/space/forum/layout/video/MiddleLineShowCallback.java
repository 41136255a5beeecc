/*
 * Keeps the owner's middle time line VISIBLE at both the start and the end of an animation. Unlike
 * MiddleLineToggleCallback, it never hides the line, and a null line is skipped.
 */
package com.vivo.space.forum.layout.video;

import android.view.View;

import video.ui.AnimationCallback;

final class MiddleLineShowCallback implements AnimationCallback {
    final ForumVideoProgressView owner;

    MiddleLineShowCallback(ForumVideoProgressView owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        ForumVideoProgressView owner = this.owner;
        if (ForumVideoProgressView.getMiddleTimeLine(owner) != null) {
            ForumVideoProgressView.getMiddleTimeLine(owner).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onEnd() {
        ForumVideoProgressView owner = this.owner;
        if (ForumVideoProgressView.getMiddleTimeLine(owner) != null) {
            ForumVideoProgressView.getMiddleTimeLine(owner).setVisibility(View.VISIBLE);
        }
    }
}
