/*
 * Function1 that sends a result to one of three screen handlers by kind. Kind 0 handles a located
 * comment in post detail, 1 renders an often-visited area in the zone fragment, and any other kind
 * updates the special detail footer from a Boolean. The handler's return value goes straight back
 * to the caller.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.ZoneFragment;
import com.vivo.space.forum.entity.ForumPostCommentMiddleBean;
import com.vivo.space.forum.special.SpecialDetailActivity;

import forum.delegate.CommonUsedItem;

import kotlin.jvm.functions.Function1;

public final class ForumResultFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ForumResultFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ForumPostDetailListActivity.handleLocationComment((ForumPostDetailListActivity) obj, (ForumPostCommentMiddleBean) result);
            case 1:
                return ZoneFragment.renderOftenVisitArea((ZoneFragment) obj, (CommonUsedItem) result);
            default:
                return SpecialDetailActivity.updateFooterState((SpecialDetailActivity) obj, (Boolean) result);
        }
    }
}
