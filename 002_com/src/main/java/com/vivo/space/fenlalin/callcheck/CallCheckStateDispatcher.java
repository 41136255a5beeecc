/*
 * Forwards one callback value to one of five receivers, chosen by the int set at construction: the
 * network check screen, the comment list, the share suggest screen, the live cover view or the
 * service order dialog. The live cover branch ignores the value. The first and last branches
 * return Unit.
 */
package com.vivo.space.fenlalin.callcheck;

import kotlin.Unit;

import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import app.service2.GenericResponse;
import app.callback.ServiceOrderListDialog;
import forum.delegate.CommentReplyEntity;
import kotlin.jvm.functions.Function1;

/** Callback shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckStateDispatcher implements Function1 {
    /**
     * Values 0 to 3 have their own cases; every other value runs the service order dialog branch.
     */
    public final int selector;
    public final Object target;

    public CallCheckStateDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // The value must be a SimServiceInfo; any result from forwardDataNetEventA is
                // replaced by Unit.
                NetAndCallCheckMainActivity.forwardDataNetEventA((NetAndCallCheckMainActivity) this.target, (SimStateListener.SimServiceInfo) obj);
                return Unit.INSTANCE;
            case 1:
                return CommentListFragment.onCommentReplyChanged((CommentListFragment) this.target, (CommentReplyEntity) obj);
            case 2:
                return ForumShareSuggestActivity.onSuggestCountChanged((ForumShareSuggestActivity) this.target, (Integer) obj);
            case 3:
                // The value passed to invoke is not read here; only the view is passed on.
                return LivePageCoverageCustomView.onViewTimeMessage((LivePageCoverageCustomView) this.target);
            default:
                ServiceOrderListDialog.onQueryResult((ServiceOrderListDialog) this.target, (GenericResponse) obj);
                return Unit.INSTANCE;
        }
    }
}
