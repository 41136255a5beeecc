package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;

/**
 * On click, passes the reply captured at construction to onReplyAction on the reply delegate.
 */
public final class ReplyActionClickListener implements View.OnClickListener {
    public final CommentReplyViewDelegate presenter;
    public final ForumCommentItemBean.TopReplyDtosBean reply;

    public ReplyActionClickListener(CommentReplyViewDelegate commentReplyViewDelegate, ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean) {
        this.presenter = commentReplyViewDelegate;
        this.reply = topReplyDtosBean;
    }

    @Override
    public final void onClick(View view) {
        CommentReplyViewDelegate.onReplyAction(this.presenter, this.reply);
    }
}
