/*
 * Deferred action for the top-adopt choice on a reply in the comment detail screen. It captures
 * the fragment, the reply, its list position and the activity at construction. When invoked, it
 * passes the fragment's lifecycle scope and a new
 * CommentDetailFragment$replyClickListener$...$1$1$1 instance built from those four values to
 * e_2.b with the argument 3, then returns Unit.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import forum.delegate.CommentReplyEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommentReplyTopAdoptLauncher implements Function0 {
    public final FragmentActivity activity;
    public final CommentReplyEntity reply;
    public final int position;
    public final CommentDetailFragment fragment;

    public CommentReplyTopAdoptLauncher(CommentDetailFragment commentDetailFragment, CommentReplyEntity commentReplyEntity, int i, FragmentActivity fragmentActivity) {
        this.fragment = commentDetailFragment;
        this.reply = commentReplyEntity;
        this.position = i;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke() {
        CommentDetailFragment commentDetailFragment = this.fragment;
        kotlinx.coroutines.e_2.b(LifecycleOwnerKt.getLifecycleScope(commentDetailFragment), null, null, new CommentDetailFragment$replyClickListener$1$onAbsCommentReplyListViewDelegateTopAdoptItem$1$1$1(this.reply, commentDetailFragment, this.position, this.activity, null), 3);
        return Unit.INSTANCE;
    }
}
