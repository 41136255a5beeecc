/*
 * Deferred action for the top-adopt choice on a comment, the comment-level twin of the reply
 * launcher. It keeps no position. When invoked, it passes the fragment's lifecycle scope and a new
 * CommentDetailFragment$commentClickListener$...$1$1$1 instance built from the comment, the
 * fragment and the activity to e_2.b with the argument 3, then returns Unit.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import forum.delegate.CommentUiDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommentTopAdoptLauncher implements Function0 {
    public final CommentUiDto comment;
    public final FragmentActivity activity;
    public final CommentDetailFragment fragment;

    public CommentTopAdoptLauncher(CommentDetailFragment commentDetailFragment, CommentUiDto commentUiDto, FragmentActivity fragmentActivity) {
        this.fragment = commentDetailFragment;
        this.comment = commentUiDto;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke() {
        CommentDetailFragment commentDetailFragment = this.fragment;
        kotlinx.coroutines.e_2.b(LifecycleOwnerKt.getLifecycleScope(commentDetailFragment), null, null, new CommentDetailFragment$commentClickListener$1$onAbsCommentListViewDelegateTopAdoptItem$1$1$1(this.comment, commentDetailFragment, this.activity, null), 3);
        return Unit.INSTANCE;
    }
}
