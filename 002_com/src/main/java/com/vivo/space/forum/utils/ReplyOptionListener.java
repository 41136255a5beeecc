/*
 * Dialog button listener that calls PostDetailActionHelper.requestCommentOperation with the reply,
 * comment and helper captured at construction, whichever button it is attached to.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

import com.vivo.space.forum.entity.ForumCommentItemBean;

public final class ReplyOptionListener implements DialogInterface.OnClickListener {
    private final ForumCommentItemBean comment;
    private final PostDetailActionHelper helper;
    private final ForumCommentItemBean.TopReplyDtosBean reply;

    public ReplyOptionListener(ForumCommentItemBean.TopReplyDtosBean reply, ForumCommentItemBean comment,
      PostDetailActionHelper helper) {
        this.helper = helper;
        this.comment = comment;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PostDetailActionHelper.requestCommentOperation(reply, comment, helper);
    }
}
