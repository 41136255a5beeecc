/*
 * Click handler that forwards the captured CommentItemView and reply entity to
 * CommentReplyViewDelegate.onReplyLocated.
 */
package forum.delegate;

import android.view.View;

import app.forum.widget2.CommentItemView;

public final class ReplyAuthorClickListener implements View.OnClickListener {
    public final CommentReplyViewDelegate presenter;
    public final CommentItemView view;
    public final CommentReplyEntity reply;

    public ReplyAuthorClickListener(CommentReplyViewDelegate commentReplyViewDelegate, CommentItemView commentItemView, CommentReplyEntity commentReplyEntity) {
        this.presenter = commentReplyViewDelegate;
        this.view = commentItemView;
        this.reply = commentReplyEntity;
    }

    @Override
    public final void onClick(View view) {
        // The captured CommentItemView is passed rather than the clicked view, so the two can
        // differ if the listener is set on a child view.
        CommentReplyViewDelegate.onReplyLocated(this.presenter, this.view, this.reply);
    }
}
