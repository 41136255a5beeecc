/*
 * Click handler that passes its captured reply to CommentReplyViewDelegate.onCommentHide.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class ReplyClickListener implements View.OnClickListener {
    public final CommentReplyViewDelegate presenter;
    public final ForumCommentItemBean.TopReplyDtosBean reply;

    public ReplyClickListener(CommentReplyViewDelegate commentReplyViewDelegate, ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean) {
        this.presenter = commentReplyViewDelegate;
        this.reply = topReplyDtosBean;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is read from the clicked view; the reply is fixed when the listener is made.
        CommentReplyViewDelegate.onCommentHide(this.presenter, this.reply);
    }
}
