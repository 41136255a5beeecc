/*
 * Deferred action for a comment in the post detail list. When invoked, it hands the comment data,
 * its index and count, and the activity to the activity's top-adopt coroutine block, run in the
 * activity's lifecycle scope.
 */
package com.vivo.space.forum.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import forum.delegate.CommentUiDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopAdoptItemAction implements Function0 {
    public final ForumPostDetailListActivity activity;
    public final int count;
    public final int index;
    public final CommentUiDto viewModel;

    public TopAdoptItemAction(ForumPostDetailListActivity forumPostDetailListActivity, CommentUiDto commentUiDto, int index, int count) {
        this.activity = forumPostDetailListActivity;
        this.viewModel = commentUiDto;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        int flag = ForumPostDetailListActivity.DEFAULT_FLAG;
        ForumPostDetailListActivity forumPostDetailListActivity = this.activity;
        // The block runs in the activity's lifecycle scope, which is cancelled when the activity
        // is destroyed, so the work cannot outlive the screen.
        kotlinx.coroutines.e_2.b(LifecycleOwnerKt.getLifecycleScope(forumPostDetailListActivity), null, null, new ForumPostDetailListActivity$onAbsCommentListViewDelegateTopAdoptItem$1$1(this.viewModel, forumPostDetailListActivity, this.index, this.count, null), 3);
        return Unit.INSTANCE;
    }
}
