/*
 * Click handler that hands its captured CommentViewDelegate, CommentUiDto and comment to
 * CommentViewDelegate.onCommentAction.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class CommentClickListener implements View.OnClickListener {
    public final CommentViewDelegate presenter;
    public final CommentUiDto item;
    public final ForumCommentItemBean comment;

    public CommentClickListener(CommentViewDelegate commentViewDelegate, CommentUiDto commentUiDto, ForumCommentItemBean forumCommentItemBean) {
        this.presenter = commentViewDelegate;
        this.item = commentUiDto;
        this.comment = forumCommentItemBean;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; all input is what was captured when the listener was built.
        CommentViewDelegate.onCommentAction(this.presenter, this.item, this.comment);
    }
}
