/*
 * Kotlin one-argument function that routes its argument to one of three static result handlers,
 * chosen by kind, and returns that handler's value. Both the target and the argument are cast per
 * call, so each kind needs its own pairing: kind 0 takes a search activity with a Boolean, kind 1
 * a comment fragment with an ActionDto, and any other kind a service page with a SingleUseValue.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.service.activity.ServiceCenterPageActivity;

import net.welrolor.SingleUseValue;
import kotlin.jvm.functions.Function1;

public final class DispatchingFunction implements Function1 {
    public final int kind;
    public final Object target;

    public DispatchingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return ForumPersonPostSearchActivity.onHasMoreResult((ForumPersonPostSearchActivity) target,
                        (Boolean) p1);
            case 1:
                return CommentListFragment.onDeleteReplyResult((CommentListFragment) target,
                        (ActionDto) p1);
            default:
                // This default covers every kind other than 0 and 1.
                return ServiceCenterPageActivity.onDetectChanged((ServiceCenterPageActivity) target,
                        (SingleUseValue) p1);
        }
    }
}
