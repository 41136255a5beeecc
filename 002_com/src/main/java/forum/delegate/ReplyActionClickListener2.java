/*
 * Holds the header view in owner, the header delegate in helper and the comment-count DTO in
 * delegate. On each click it passes them to onInputClick in that order.
 */
package forum.delegate;

import android.view.View;

import app.forum.widget2.CommentHeaderView;

/**
 * Forwards clicks to CommentHeaderDelegate.onInputClick with the header view, helper and DTO captured at
 * construction.
 */
public final class ReplyActionClickListener2 implements View.OnClickListener {
    public final CommentHeaderView owner;
    public final CommentHeaderDelegate helper;
    public final ForumPostDetailCommentNumDto delegate;

    public ReplyActionClickListener2(CommentHeaderView commentHeaderView, CommentHeaderDelegate commentHeaderDelegate, ForumPostDetailCommentNumDto forumPostDetailCommentNumDto) {
        this.owner = commentHeaderView;
        this.helper = commentHeaderDelegate;
        this.delegate = forumPostDetailCommentNumDto;
    }

    @Override
    public final void onClick(View view) {
        // All three fields are final, so a new instance is needed whenever any of these values
        // changes.
        CommentHeaderDelegate.onInputClick(owner, helper, delegate);
    }
}
