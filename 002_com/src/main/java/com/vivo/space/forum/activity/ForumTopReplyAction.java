/*
 * Starts a reply to a comment from a reply entity, as the plain reply action does, but also hands
 * the top reply bean itself to the post detail screen.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.entity.ForumCommentItemBean;

import forum.delegate.CommentReplyEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumTopReplyAction implements Function1 {
    public final ForumPostDetailListActivity activity;

    public ForumTopReplyAction(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        CommentReplyEntity commentReplyEntity = (CommentReplyEntity) obj;
        int i = ForumPostDetailListActivity.INIT_MARKER;
        String tid = commentReplyEntity.getTid();
        String commentId = commentReplyEntity.getTopReplyDtoBean().getCommentId();
        ForumCommentItemBean.TopReplyDtosBean topReplyDtoBean = commentReplyEntity.getTopReplyDtoBean();
        ForumPostDetailListActivity forumPostDetailListActivity = this.activity;
        // The bean fills the fourth argument that ForumReplyCommentAction leaves null, and the
        // final flag value is 16 here rather than 24.
        ForumPostDetailListActivity.addReplyToComment$default(forumPostDetailListActivity, tid, commentId, true, topReplyDtoBean, null, 16);
        return Unit.INSTANCE;
    }
}
