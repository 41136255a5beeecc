/*
 * Long-click handler that runs CommentItemDelegate.performImageLongPress for the captured reply.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class ReplyLongClickListener implements View.OnLongClickListener {
    public final CommentItemDelegate presenter;
    public final ForumCommentItemBean.TopReplyDtosBean reply;

    public ReplyLongClickListener(CommentItemDelegate commentItemDelegate, ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean) {
        this.presenter = commentItemDelegate;
        this.reply = topReplyDtosBean;
    }

    @Override
    public final boolean onLongClick(View view) {
        CommentItemDelegate.performImageLongPress(this.presenter, this.reply);
        // Always returns true, so the long press counts as handled whatever performImageLongPress
        // did.
        return true;
    }
}
