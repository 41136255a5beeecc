/*
 * Turns a reply entity into a reply on its comment: it reads tid and the top reply's comment id,
 * asks the post detail screen to add a reply, and returns Unit.
 */
package com.vivo.space.forum.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import forum.delegate.CommentReplyEntity;

public final class ForumReplyCommentAction implements Function1 {
    public final ForumPostDetailListActivity activity;

    public ForumReplyCommentAction(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        CommentReplyEntity commentReplyEntity = (CommentReplyEntity) obj;
        int i = ForumPostDetailListActivity.INIT_MARKER;
        String tid = commentReplyEntity.getTid();
        String commentId = commentReplyEntity.getTopReplyDtoBean().getCommentId();
        ForumPostDetailListActivity forumPostDetailListActivity = this.activity;
        // Unlike ForumTopReplyAction, this passes no top-reply bean, only the ids and the true
        // flag.
        ForumPostDetailListActivity.addReplyToComment$default(forumPostDetailListActivity, tid, commentId, true, null, null, 24);
        return Unit.INSTANCE;
    }
}
