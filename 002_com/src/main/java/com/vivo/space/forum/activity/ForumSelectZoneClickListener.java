/*
 * Opens the zone picker bottom sheet for the post-move screen and routes its result back to the
 * same activity through a PostDetailMoveListener.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.share.fragment.ForumSelectZoneBottomSheetDialogFragment;

/**
 * Click listener for zone selection view.
 *
 */
public final class ForumSelectZoneClickListener implements View.OnClickListener {
    public final PostDetailOperationMoveActivity activity;

    public ForumSelectZoneClickListener(PostDetailOperationMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PostDetailOperationMoveActivity activity = this.activity;
        ForumSelectZoneBottomSheetDialogFragment dialog = new ForumSelectZoneBottomSheetDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "");
        // The callback is attached right after show(), on the same dialog instance, before any
        // user selection can reach it.
        dialog.setCallback(new PostDetailMoveListener(activity));
    }
}
