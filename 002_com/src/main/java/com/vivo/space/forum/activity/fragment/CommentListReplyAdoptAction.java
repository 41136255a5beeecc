/*
 * Zero-argument callback used when a reply is adopted. It builds a new CommentListFragment$...$1
 * block from the reply entity, the fragment and the host activity. It passes that block, with the
 * fragment's lifecycle scope, to e_2.b and returns Unit.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import forum.delegate.CommentReplyEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommentListReplyAdoptAction implements Function0 {
    public final CommentListFragment fragment;
    public final CommentReplyEntity replyItem;
    public final FragmentActivity activity;

    public CommentListReplyAdoptAction(CommentListFragment commentListFragment, CommentReplyEntity commentReplyEntity, FragmentActivity fragmentActivity) {
        this.fragment = commentListFragment;
        this.replyItem = commentReplyEntity;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke() {
        // The scope comes from the fragment's lifecycle, so it is cancelled when that lifecycle is
        // destroyed.
        kotlinx.coroutines.e_2.b(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new CommentListFragment$replyClickListener$1$onAbsCommentReplyListViewDelegateTopAdoptItem$1$1$1(this.replyItem, this.fragment, this.activity, null), 3);
        return Unit.INSTANCE;
    }
}
