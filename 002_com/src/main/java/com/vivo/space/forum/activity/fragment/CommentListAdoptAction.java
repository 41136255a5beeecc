/*
 * Zero-argument callback used when a top-level comment is adopted. It builds a new
 * CommentListFragment$...$1 block from the comment's UI model, the fragment and the host activity.
 * It passes that block, with the fragment's lifecycle scope, to e_2.b and returns Unit.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import forum.delegate.CommentUiDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommentListAdoptAction implements Function0 {
    public final CommentListFragment fragment;
    public final CommentUiDto viewModel;
    public final FragmentActivity activity;

    public CommentListAdoptAction(CommentListFragment commentListFragment, CommentUiDto commentUiDto, FragmentActivity fragmentActivity) {
        this.fragment = commentListFragment;
        this.viewModel = commentUiDto;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // LifecycleOwnerKt.getLifecycleScope gives a scope tied to the fragment's lifecycle, which
        // is cancelled when that lifecycle is destroyed.
        kotlinx.coroutines.e_2.b(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new CommentListFragment$commentClickListener$1$onAbsCommentListViewDelegateTopAdoptItem$1$1$1(this.viewModel, this.fragment, this.activity, null), 3);
        return Unit.INSTANCE;
    }
}
