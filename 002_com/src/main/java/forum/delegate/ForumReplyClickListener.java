/*
 * Click listener that passes its stored reply bean, context and comment delegate to
 * CommentItemDelegate.onMedalClick. All three are fixed at construction, so the handler sees the
 * reply the listener was created for.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;

/* 回复区点击事件监听器 */
public final class ForumReplyClickListener implements View.OnClickListener {
    public final ForumCommentItemBean.TopReplyDtosBean replyBean;
    public final Context context;
    public final CommentItemDelegate actions;

    public ForumReplyClickListener(ForumCommentItemBean.TopReplyDtosBean replyBean, Context context, CommentItemDelegate actions) {
        this.replyBean = replyBean;
        this.context = context;
        this.actions = actions;
    }

    @Override
    public final void onClick(View view) {
        CommentItemDelegate.onMedalClick(replyBean, context, actions);
    }
}
