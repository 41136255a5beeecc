/*
 * Click listener used by two screens, each pairing an activity with a data object. Type 0 passes a
 * vote option item layout to the long vote post editor. Any other type passes a native live item
 * to the secondary detail activity.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.entity.NativeLiveDto;
import com.vivo.space.forum.layout.ForumPostLongTextVoteOptionItemLayout;
import com.vivo.space.forum.secondary.ForumSecondaryDetailActivity;

public final class ForumVoteOptionClickListener implements View.OnClickListener {
    // Selects which callback this instance forwards to
    public final int type;
    public final ForumBaseActivity activity;
    public final Object data;

    public ForumVoteOptionClickListener(ForumBaseActivity forumBaseActivity, Object obj, int i) {
        this.type = i;
        this.activity = forumBaseActivity;
        this.data = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ForumPostLongVoteTextActivity.onVoteOptionClick((ForumPostLongVoteTextActivity) this.activity, (ForumPostLongTextVoteOptionItemLayout) this.data);
                break;
            // A nonzero type whose activity or data is of another class throws ClassCastException
            // on click.
            default:
                ForumSecondaryDetailActivity.onNativeLiveClick((ForumSecondaryDetailActivity) this.activity, (NativeLiveDto) this.data);
                break;
        }
    }
}
