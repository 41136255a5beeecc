/*
 * Click handler for a post's author area. It passes the holder, position, post, view state and
 * author captured at construction to ForumPostListBaseViewHolder.handleAuthorClick, and ignores
 * the clicked view.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.common.bean.Author;
import com.vivo.space.forum.entity.ForumPostListBean;

public final class PostListAuthorClickListener implements View.OnClickListener {

    public final ForumPostListBaseViewHolder holder;

    public final int position;

    public final ForumPostListBean post;

    public final PostViewState viewState;

    public final Author author;

    public PostListAuthorClickListener(ForumPostListBaseViewHolder forumPostListBaseViewHolder, int i, ForumPostListBean forumPostListBean, PostViewState postViewState, Author author) {
        this.holder = forumPostListBaseViewHolder;
        this.position = i;
        this.post = forumPostListBean;
        this.viewState = postViewState;
        this.author = author;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The argument order here is holder, position, post, state, author.
        // StaggerPostAuthorClickListener instead puts the position after the view state.
        ForumPostListBaseViewHolder.handleAuthorClick(this.holder, this.position, this.post, this.viewState, this.author);
    }
}
