/*
 * Dialog confirm handler that turns a delete request into a ForumActionHolder. It sends the holder
 * through the fragment's real-name verification step and ignores which button was pressed.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.DialogInterface;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class DeleteCommentClickListener implements DialogInterface.OnClickListener {
    final ForumCommentItemBean.TopReplyDtosBean reply;
    final CommentBaseFragment fragment;
    final ForumCommentItemBean comment;

    DeleteCommentClickListener(CommentBaseFragment fragment, ForumCommentItemBean.TopReplyDtosBean reply, ForumCommentItemBean comment) {
        this.reply = reply;
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommentBaseFragment fragment = this.fragment;
        ForumCommentItemBean.TopReplyDtosBean bean = this.reply;
        // A reply takes precedence: when both are set, only the reply is deleted. When both are
        // null, the click does nothing.
        if (bean != null) {
            ForumActionHolder forumActionHolder = new ForumActionHolder(ActionWithLoginType.DelReply, new ActionWithLoginContent(fragment.getTid(), bean.getCommentId(), bean.getId(), true, bean.isCanDel(), false, "", false, 0));
            fragment.requestRealNameVerify(forumActionHolder);
            return;
        }
        ForumCommentItemBean bean2 = this.comment;
        if (bean2 != null) {
            // A comment delete passes an empty string where a reply delete passes the reply id.
            // The remaining flags and the trailing 0 are the same.
            ForumActionHolder forumActionHolder2 = new ForumActionHolder(ActionWithLoginType.DelComment, new ActionWithLoginContent(fragment.getTid(), bean2.getId(), "", true, bean2.isCanDel(), false, "", false, 0));
            fragment.requestRealNameVerify(forumActionHolder2);
        }
    }
}
