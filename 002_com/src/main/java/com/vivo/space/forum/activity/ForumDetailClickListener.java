package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.activity.fragment.VideoDetailFragment;

import forum.delegate.CommentHeaderDelegate;

/**
 * id selects both the target type and the action. Any id above 1 expects the comment header's
 * CommentHeaderDelegate, whose avatar tap refreshes the page.
 */
public final class ForumDetailClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ForumDetailClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ForumPostDetailListActivity.onBackToHome((ForumPostDetailListActivity) this.target);
                return;
            case 1:
                VideoDetailFragment.collapseIntroductionIfExpanded((VideoDetailFragment) this.target);
                return;
            default:
                CommentHeaderDelegate.notifyRefresh((CommentHeaderDelegate) this.target);
                return;
        }
    }
}
