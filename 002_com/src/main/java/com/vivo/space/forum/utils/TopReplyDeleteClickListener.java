/*
 * Dialog button listener that deletes a top reply of a comment by passing the reply, its comment
 * and the action helper to PostDetailActionHelper.dispatchDeleteCommentLogged.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class TopReplyDeleteClickListener implements DialogInterface.OnClickListener {

    public final ForumCommentItemBean comment;
    public final ForumCommentItemBean.TopReplyDtosBean bean;
    public final PostDetailActionHelper helper;

    public TopReplyDeleteClickListener(ForumCommentItemBean comment, SpaceVDialogBuilder builder, PostDetailActionHelper helper, ForumCommentItemBean.TopReplyDtosBean bean) {
        this.comment = comment;
        this.helper = helper;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not read, so the delete runs for whichever dialog button this
        // listener is attached to.
        PostDetailActionHelper.dispatchDeleteCommentLogged(bean, comment, helper);
    }
}
