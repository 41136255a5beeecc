package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.utils.PostListPage;
import com.vivo.space.forum.widget.ForumStaggerPostListBaseViewHolder;

import java.util.ArrayList;

/**
 * The feed's mode checker and its feedback callback: tags picked on a multi-column interest card
 * go out as positive feedback.
 */
public final class MultiFeedsPredicate implements PostListPage.MultiModeChecker, ForumStaggerPostListBaseViewHolder.DataListener {
    final MultiFeedsFragment fragment;

    MultiFeedsPredicate(MultiFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean check() {
        return MultiFeedsFragment.isMultiLayout(this.fragment);
    }

    @Override
    public final void onDataChanged(ArrayList ids, int position) {
        MultiFeedsFragment.submitInterestTags(this.fragment, ids, position);
    }

    /** The staggered cards' feedback menu reports its picks to the fragment through this. */
    public final ForumStaggerPostListBaseViewHolder.ActionListener getFeedbackMenuListener() {
        return new MultiFeedsItemListener(this.fragment);
    }
}
