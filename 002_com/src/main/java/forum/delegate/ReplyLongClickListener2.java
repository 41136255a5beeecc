/*
 * Long-press handler that passes its delegate and reply to
 * CommentReplyViewDelegate.onCommentLongPress and returns that method's result. Android uses that
 * result to decide whether the long press was consumed.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class ReplyLongClickListener2 implements View.OnLongClickListener {
    public final CommentReplyViewDelegate owner;
    public final ForumCommentItemBean.TopReplyDtosBean reply;

    public ReplyLongClickListener2(CommentReplyViewDelegate commentReplyViewDelegate, ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean) {
        this.owner = commentReplyViewDelegate;
        this.reply = topReplyDtosBean;
    }

    @Override
    public final boolean onLongClick(View view) {
        return CommentReplyViewDelegate.onCommentLongPress(this.owner, this.reply);
    }
}
