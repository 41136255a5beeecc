/*
 * Fade-out callback that hideLayouts passes for the middle time line left holder. The holder stays
 * VISIBLE while the fade runs and becomes GONE when it ends, giving up its layout space. A null
 * holder is skipped.
 */
package com.vivo.space.forum.layout.video;

import android.view.View;

import video.ui.AnimationCallback;

final class LeftHolderToggleCallback implements AnimationCallback {
    final ForumVideoProgressView owner;

    LeftHolderToggleCallback(ForumVideoProgressView owner) {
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
            ForumVideoProgressView.getMiddleTimeLineLeftHolder(owner).setVisibility(View.GONE);
        }
    }
}
