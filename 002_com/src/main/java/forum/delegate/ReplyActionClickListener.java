/*
 * Click handler that passes its captured reply to CommentItemDelegate.onReplyAction.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class ReplyActionClickListener implements View.OnClickListener {
    public final CommentItemDelegate presenter;
    public final ForumCommentItemBean.TopReplyDtosBean reply;

    public ReplyActionClickListener(CommentItemDelegate commentReplyViewDelegate, ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean) {
        this.presenter = commentReplyViewDelegate;
        this.reply = topReplyDtosBean;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; only the delegate and reply captured at construction are
        // used.
        CommentItemDelegate.onReplyAction(this.presenter, this.reply);
    }
}
