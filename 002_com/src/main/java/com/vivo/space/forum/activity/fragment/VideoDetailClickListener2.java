package com.vivo.space.forum.activity.fragment;

import android.view.View;

import forum.video.confirm.ForumVideoController;

/**
 * Click listener whose kind chooses the action. Kind 0 calls
 * VideoDetailFragment.playFollowAnimation on the target. Any other kind calls
 * ForumVideoController.pausePlayer on it. The untyped target must match the kind, or the cast
 * throws.
 */
public final class VideoDetailClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, in the same order as the other kind-switch
     * listeners.
     */
    public VideoDetailClickListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoDetailFragment.playFollowAnimation((VideoDetailFragment) this.target);
                break;
            default:
                ForumVideoController.pausePlayer((ForumVideoController) this.target);
                break;
        }
    }
}
