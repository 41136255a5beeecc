/*
 * Function1 that routes a result by kind. Kind 0 applies a user info list in the session list
 * activity, 1 sets up personal page tabs from a list, and any other kind hands a location reply
 * bean to the comment detail fragment. Each branch returns its handler's result unchanged.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.CommentDetailFragment;
import com.vivo.space.forum.entity.ForumLocationReplyServerBean;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListResultFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ListResultFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ForumSessionListActivity.applyUserInfoList((ForumSessionListActivity) obj, (List) result);
            case 1:
                return PersonalPageWithTabActivity.setupTabs((PersonalPageWithTabActivity) obj, (List) result);
            default:
                return CommentDetailFragment.handleLocationReplies((CommentDetailFragment) obj, (ForumLocationReplyServerBean) result);
        }
    }
}
