/*
 * Opens the comment input aimed at the article itself. The input type is set to CommentToArticle
 * first, and only then is showInputPanel(true) called.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

public final class CommentToArticleClickListener implements View.OnClickListener {
    public final CommentListFragment fragment;

    public CommentToArticleClickListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CommentBaseFragment fragment = this.fragment;
        fragment.getCommentContent().setInputType(InputType.CommentToArticle);
        fragment.showInputPanel(true);
    }
}
