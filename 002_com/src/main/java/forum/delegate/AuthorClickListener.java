/*
 * On click, opens the personal page of the author of the first reply referenced by the captured
 * reply.
 */
package forum.delegate;

import android.view.View;

import app.forum.widget2.CommentItemView;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.utils.ForumRouterHelper;

public final class AuthorClickListener implements View.OnClickListener {
    public final ForumCommentItemBean.TopReplyDtosBean reply;
    public final CommentItemView view;

    public AuthorClickListener(ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean, CommentItemView commentItemView) {
        this.reply = topReplyDtosBean;
        this.view = commentItemView;
    }

    @Override
    public final void onClick(View view) {
        // Only the first referenced reply is read, so getRefReplyDtos() must hold at least one
        // entry.
        String openId = ((ForumCommentItemBean.TopReplyDtosBean) this.reply.getRefReplyDtos().get(0)).getOpenId();
        // A null openId means nothing happens: no page opens and no error is shown.
        if (openId != null) {
            ForumRouterHelper.openPersonalPage(this.view.getContext(), openId);
        }
    }
}
