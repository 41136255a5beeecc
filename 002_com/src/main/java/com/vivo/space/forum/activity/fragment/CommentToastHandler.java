/*
 * Shows the string it receives as a toast through ForumExtend.showToast, using the fragment's
 * activity as read at invoke time rather than at construction. A non-String argument throws
 * ClassCastException.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.utils.ForumExtend;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommentToastHandler implements Function1 {
    public final CommentBaseFragment fragment;

    public CommentToastHandler(CommentBaseFragment commentBaseFragment) {
        this.fragment = commentBaseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ForumExtend.showToast(this.fragment.getActivity(), (String) obj);
        return Unit.INSTANCE;
    }
}
