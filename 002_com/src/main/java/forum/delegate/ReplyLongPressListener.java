package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;

/**
 * Forwards a long press to CommentItemDelegate.performLongPress. It always returns true, so the
 * long press is consumed and no ordinary click follows on release.
 */
public final class ReplyLongPressListener implements View.OnLongClickListener {

    public final CommentItemDelegate commentItemDelegate;

    public final ForumCommentItemBean.TopReplyDtosBean reply;

    public ReplyLongPressListener(CommentItemDelegate commentItemDelegate, ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean) {
        this.commentItemDelegate = commentItemDelegate;
        this.reply = topReplyDtosBean;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        CommentItemDelegate commentItemDelegate = this.commentItemDelegate;
        ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean = this.reply;
        CommentItemDelegate.performLongPress(commentItemDelegate, topReplyDtosBean);
        return true;
    }
}
