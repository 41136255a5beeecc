/*
 * Dialog click handler that deletes either a reply or a comment through the fragment's
 * runActionWithLogin path. When both beans are null, it does nothing.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.DialogInterface;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class DeleteCommentListener implements DialogInterface.OnClickListener {
    final CommentBaseFragment fragment;
    final ForumCommentItemBean.TopReplyDtosBean replyBean;
    final ForumCommentItemBean commentBean;

    DeleteCommentListener(CommentBaseFragment fragment, ForumCommentItemBean.TopReplyDtosBean replyBean, ForumCommentItemBean commentBean) {
        this.fragment = fragment;
        this.replyBean = replyBean;
        this.commentBean = commentBean;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A reply takes priority over a comment. Its request carries the post id, the reply's
        // parent comment id, the reply id and the reply's own can-delete flag.
        if (replyBean != null) {
            fragment.runActionWithLogin(new ForumActionHolder(ActionWithLoginType.DelReply, new ActionWithLoginContent(fragment.getPostId(), replyBean.getCommentId(), replyBean.getId(), false, replyBean.isCanDel(), false, null, false, 0, 488)));
        } else if (commentBean != null) {
            // The comment path passes null where the reply path passes a reply id.
            fragment.runActionWithLogin(new ForumActionHolder(ActionWithLoginType.DelComment, new ActionWithLoginContent(fragment.getPostId(), commentBean.getId(), null, false, commentBean.isCanDel(), false, null, false, 0, 492)));
        }
    }
}
