/*
 * Fade-out callback that hideLayouts hands to fadeOut for the middle time line. The line is
 * VISIBLE during the fade and GONE once it ends, replacing the INVISIBLE that
 * FadeOutAnimatorListener sets just before.
 */
package com.vivo.space.forum.layout.video;

import android.view.View;

import video.ui.AnimationCallback;

final class MiddleLineToggleCallback implements AnimationCallback {
    final ForumVideoProgressView owner;

    MiddleLineToggleCallback(ForumVideoProgressView owner) {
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
            ForumVideoProgressView.getMiddleTimeLine(owner).setVisibility(View.GONE);
        }
    }
}
