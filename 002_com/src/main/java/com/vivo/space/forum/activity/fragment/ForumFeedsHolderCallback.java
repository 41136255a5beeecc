/*
 * Action callback for feed post view holders that forwards each item action to the multi-feeds
 * fragment's card state update. The index arrives first, but updateCardState takes the state first
 * and the index last.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.widget.ForumPostListBaseViewHolder;
import com.vivo.space.forum.widget.PostViewState;

public final class ForumFeedsHolderCallback implements ForumPostListBaseViewHolder.ActionCallback {
    public final MultiFeedsFragment fragment;

    public ForumFeedsHolderCallback(MultiFeedsFragment multiFeedsFragment) {
        this.fragment = multiFeedsFragment;
    }

    @Override // com.vivo.space.forum.widget.ForumPostListBaseViewHolder.ActionCallback
    public final void onItemAction(int i, PostViewState postViewState) {
        MultiFeedsFragment.updateCardState(this.fragment, postViewState, i);
    }
}
