/*
 * A dialog button listener that holds the comment, its fragment, the top reply and a flag captured
 * when the delete confirmation was built. On click it passes all four unchanged to
 * CommentBaseFragment.deleteComment. The button index i is ignored, so any button this listener is
 * attached to triggers the deletion.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.DialogInterface;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class CommentDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ForumCommentItemBean commentItem;
    public final CommentBaseFragment fragment;
    public final ForumCommentItemBean.TopReplyDtosBean topReply;
    public final boolean flag;

    public CommentDeleteConfirmListener(ForumCommentItemBean forumCommentItemBean, CommentBaseFragment commentBaseFragment, ForumCommentItemBean.TopReplyDtosBean topReplyDtosBean, boolean z) {
        this.commentItem = forumCommentItemBean;
        this.fragment = commentBaseFragment;
        this.topReply = topReplyDtosBean;
        this.flag = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CommentBaseFragment.deleteComment(this.commentItem, this.fragment, this.topReply, this.flag);
    }
}
