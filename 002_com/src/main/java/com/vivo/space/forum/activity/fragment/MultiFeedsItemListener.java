/*
 * Action listener for stagger post list view holders that forwards each stat callback to
 * MultiFeedsFragment.requestInteraction.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.widget.ForumStaggerPostListBaseViewHolder;

public final class MultiFeedsItemListener implements ForumStaggerPostListBaseViewHolder.ActionListener {
    public final MultiFeedsFragment fragment;

    public MultiFeedsItemListener(MultiFeedsFragment multiFeedsFragment) {
        this.fragment = multiFeedsFragment;
    }

    @Override // com.vivo.space.forum.widget.ForumStaggerPostListBaseViewHolder.ActionListener
    public final void onStat(int i, String str, String str2) {
        MultiFeedsFragment.requestInteraction(this.fragment, str, str2, i);
    }
}
