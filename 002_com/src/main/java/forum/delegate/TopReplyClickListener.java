/*
 * Click listener that passes its stored reply and delegate to
 * CommentReplyViewDelegate.onAdoptClick.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class TopReplyClickListener implements View.OnClickListener {

    public final CommentReplyViewDelegate replyDelegate;

    public final ForumCommentItemBean.TopReplyDtosBean reply;

    public TopReplyClickListener(CommentReplyViewDelegate commentReplyViewDelegate, ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean) {
        this.replyDelegate = commentReplyViewDelegate;
        this.reply = topReplyDtosBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean = this.reply;
        CommentReplyViewDelegate.onAdoptClick(replyDelegate, topReplyDtosBean);
    }
}
