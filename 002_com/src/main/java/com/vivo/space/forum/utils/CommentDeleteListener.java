/*
 * Dialog button listener that hands the deletion of a comment or one of its replies to
 * PostDetailActionHelper, using the comment, reply and helper captured at construction.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class CommentDeleteListener implements DialogInterface.OnClickListener {
    private final ForumCommentItemBean comment;
    private final ForumCommentItemBean.TopReplyDtosBean reply;
    private final PostDetailActionHelper helper;

    public CommentDeleteListener(ForumCommentItemBean comment, SpaceVDialogBuilder builder,
      PostDetailActionHelper helper, ForumCommentItemBean.TopReplyDtosBean reply) {
        this.comment = comment;
        this.helper = helper;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs the same deletion for any button this listener is attached to, passing the reply,
        // the comment and the helper in that order.
        PostDetailActionHelper.dispatchDeleteComment(reply, comment, helper);
    }
}
