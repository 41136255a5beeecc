/*
 * Click handler for a post author in the staggered list. It passes the holder, post, view state,
 * position and author captured at construction to
 * ForumStaggerPostListBaseViewHolder.handleAuthorClick.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.common.bean.Author;
import com.vivo.space.forum.entity.ForumPostListBean;

public final class StaggerPostAuthorClickListener implements View.OnClickListener {

    public final ForumStaggerPostListBaseViewHolder holder;

    public final ForumPostListBean post;

    public final PostViewState viewState;

    public final int position;

    public final Author author;

    public StaggerPostAuthorClickListener(ForumStaggerPostListBaseViewHolder forumStaggerPostListBaseViewHolder, ForumPostListBean forumPostListBean, PostViewState postViewState, int i, Author author) {
        this.holder = forumStaggerPostListBaseViewHolder;
        this.post = forumPostListBean;
        this.viewState = postViewState;
        this.position = i;
        this.author = author;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Here the position comes after the view state, while PostListAuthorClickListener passes
        // it before the post.
        ForumStaggerPostListBaseViewHolder.handleAuthorClick(this.holder, this.post, this.viewState, this.position, this.author);
    }
}
