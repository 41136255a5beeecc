/*
 * Click listener on a pinned-post row that passes the captured view state and post to
 * ForumTopPostViewHolder.jumpToDetail. The clicked view is not used, and both values are fixed
 * when the listener is created.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.forum.entity.ForumPostListBean;

public final class TopPostClickListener implements View.OnClickListener {
    public final ForumTopPostViewHolder holder;
    public final PostViewState postState;
    public final ForumPostListBean post;

    public TopPostClickListener(ForumTopPostViewHolder holder, PostViewState postState, ForumPostListBean post) {
        this.holder = holder;
        this.postState = postState;
        this.post = post;
    }

    @Override
    public final void onClick(View it) {
        ForumTopPostViewHolder.jumpToDetail(holder, postState, post);
    }
}
