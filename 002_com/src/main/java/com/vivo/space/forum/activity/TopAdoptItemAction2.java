package com.vivo.space.forum.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import forum.delegate.CommentReplyEntity;

/**
 * Adopts one reply through the page's comment view model and returns Unit.
 */
public final class TopAdoptItemAction2 implements Function0 {
    public final ForumPostDetailListActivity activity;
    public final CommentReplyEntity reply;

    @Override
    public final Object invoke() {
        // The page's comment view model adopts the reply in its own scope; on success every row
        // loses its adopt button.
        ForumPostDetailListActivity activity = this.activity;
        activity.getCommentViewModel().adoptReply(this.reply.getTopReplyDtoBean(), activity.getTid(), () -> {
            activity.getCommentListView().markAllItemsNotAcceptable();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public TopAdoptItemAction2(ForumPostDetailListActivity forumPostDetailListActivity, CommentReplyEntity commentReplyEntity) {
        this.activity = forumPostDetailListActivity;
        this.reply = commentReplyEntity;
    }
}
