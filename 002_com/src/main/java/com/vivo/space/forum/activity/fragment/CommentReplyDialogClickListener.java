/*
 * Dialog button handler that forwards the reply and comment it was built with to the fragment's
 * reply-confirmed handler.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.DialogInterface;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class CommentReplyDialogClickListener implements DialogInterface.OnClickListener {
    private final ForumCommentItemBean.TopReplyDtosBean topReply;
    private final ForumCommentItemBean comment;
    private final CommentBaseFragment fragment;

    public CommentReplyDialogClickListener(CommentBaseFragment commentBaseFragment, ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean, ForumCommentItemBean forumCommentItemBean) {
        this.topReply = topReplyDtosBean;
        this.comment = forumCommentItemBean;
        this.fragment = commentBaseFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CommentBaseFragment.onReplyDialogConfirmed(fragment, topReply, comment);
    }
}
