/*
 * Dialog button listener that passes the helper, comment, reply and isTop flag captured at
 * construction to PostDetailActionHelper.applyTopComment.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class ReplyActionDialogListener implements DialogInterface.OnClickListener {
    private final ForumCommentItemBean comment;
    /**
     * Passed through unchanged; applyTopComment decides what it means.
     */
    private final boolean isTop;
    private final ForumCommentItemBean.TopReplyDtosBean reply;
    private final PostDetailActionHelper helper;

    public ReplyActionDialogListener(PostDetailActionHelper helper,
      ForumCommentItemBean comment,
      ForumCommentItemBean.TopReplyDtosBean reply, boolean isTop) {
        this.helper = helper;
        this.comment = comment;
        this.reply = reply;
        this.isTop = isTop;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PostDetailActionHelper.applyTopComment(helper, comment, reply, isTop);
    }
}
