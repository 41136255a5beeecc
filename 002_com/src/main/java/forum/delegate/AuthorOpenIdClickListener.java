/*
 * Opens the profile page of a reply's author when the view it is attached to is clicked. The
 * comment item view held alongside the reply supplies the context.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.utils.ForumRouterHelper;

import app.forum.widget2.CommentItemView;

public final class AuthorOpenIdClickListener implements View.OnClickListener {
    public final ForumCommentItemBean.TopReplyDtosBean reply;
    public final CommentItemView layout;

    public AuthorOpenIdClickListener(ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean, CommentItemView commentItemView) {
        this.reply = topReplyDtosBean;
        this.layout = commentItemView;
    }

    @Override
    public final void onClick(View view) {
        String openId = this.reply.getOpenId();
        // A reply with no open ID is ignored, so the click does nothing.
        if (openId != null) {
            ForumRouterHelper.openPersonalPage(this.layout.getContext(), openId);
        }
    }
}
