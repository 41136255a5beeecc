/*
 * One-argument callback whose kind chooses where the argument goes. Kind 0 sends loaded middle
 * comments to CommentListFragment and returns Unit. Kind 1 sends a list to PersonalPostFragment.
 * Any other kind sends a string to LivePageCoverageCustomView. Kinds 1 and up return that
 * handler's result.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.entity.ForumPostCommentMiddleBean;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumDataFunction implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, which is the reverse of the field order.
     */
    public ForumDataFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CommentListFragment.onMiddleCommentsLoaded((CommentListFragment) this.target, (ForumPostCommentMiddleBean) obj);
                return Unit.INSTANCE;
            case 1:
                return PersonalPostFragment.onListLoaded((PersonalPostFragment) this.target, (List) obj);
            default:
                return LivePageCoverageCustomView.onLiveCommentReceived((LivePageCoverageCustomView) this.target, (String) obj);
        }
    }
}
