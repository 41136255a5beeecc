/*
 * Long-press listener that passes its stored reply to
 * CommentReplyViewDelegate.onCommentContextMenu.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class TopReplyLongClickListener implements View.OnLongClickListener {

    public final CommentReplyViewDelegate replyDelegate;

    public final ForumCommentItemBean.TopReplyDtosBean reply;

    public TopReplyLongClickListener(CommentReplyViewDelegate commentReplyViewDelegate, ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean) {
        this.replyDelegate = commentReplyViewDelegate;
        this.reply = topReplyDtosBean;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean = this.reply;
        // That method's boolean result is returned unchanged, so it decides whether the long press
        // is consumed or Android treats it as unhandled.
        return CommentReplyViewDelegate.onCommentContextMenu(replyDelegate, topReplyDtosBean);
    }
}
