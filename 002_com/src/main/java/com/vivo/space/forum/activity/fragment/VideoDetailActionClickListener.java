/*
 * Click listener whose kind chooses the action. Kind 0 calls VideoDetailFragment.requestCollect on
 * the target. Any other kind calls ForumVideoController.resumePlayer on it. The untyped target
 * must match the kind, or the cast throws.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import forum.video.confirm.ForumVideoController;

public final class VideoDetailActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second.
     */
    public VideoDetailActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoDetailFragment.requestCollect((VideoDetailFragment) this.target);
                return;
            default:
                ForumVideoController.resumePlayer((ForumVideoController) this.target);
                return;
        }
    }
}
