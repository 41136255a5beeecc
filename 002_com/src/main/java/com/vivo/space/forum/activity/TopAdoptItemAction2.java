package com.vivo.space.forum.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import forum.delegate.CommentReplyEntity;

/**
 * Starts the top-adopt work for one reply in the activity's lifecycle scope and returns Unit.
 */
public final class TopAdoptItemAction2 implements Function0 {
    public final ForumPostDetailListActivity activity;
    public final CommentReplyEntity reply;

    @Override
    public final Object invoke() {
        // The coroutine block gets both the reply and the activity. The scope comes from the
        // activity's lifecycle.
        kotlinx.coroutines.e_2.b(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, new ForumPostDetailListActivity$initRecyclerView$4$onAbsCommentReplyListViewDelegateTopAdoptItem$1$1(this.reply, this.activity, null), 3);
        return Unit.INSTANCE;
    }

    public TopAdoptItemAction2(ForumPostDetailListActivity forumPostDetailListActivity, CommentReplyEntity commentReplyEntity) {
        this.activity = forumPostDetailListActivity;
        this.reply = commentReplyEntity;
    }
}
