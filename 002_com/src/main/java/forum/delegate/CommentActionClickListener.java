/*
 * Click handler that forwards the captured comment, context, CommentViewDelegate and CommentUiDto
 * to CommentViewDelegate.onMedalClicked. It holds no state beyond these four values, which are
 * fixed at construction.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class CommentActionClickListener implements View.OnClickListener {
    public final ForumCommentItemBean comment;
    public final Context context;
    public final CommentViewDelegate presenter;
    public final CommentUiDto item;

    public CommentActionClickListener(ForumCommentItemBean forumCommentItemBean, Context context, CommentViewDelegate commentViewDelegate, CommentUiDto commentUiDto) {
        this.comment = forumCommentItemBean;
        this.context = context;
        this.presenter = commentViewDelegate;
        this.item = commentUiDto;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not passed on; the context used is the one captured at construction.
        CommentViewDelegate.onMedalClicked(this.comment, this.context, this.presenter, this.item);
    }
}
