package com.vivo.space.forum.activity;

import com.vivo.space.forum.widget.ForumUserFollowAndFansViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the single view holder creator used by the follow and fans list.
 */
public final class FollowAndFansViewHoldersFactory implements Function0 {
    @Override
    public final Object invoke() {
        int i = ForumFollowAndFansActivity.DEFAULT_VALUE;
        return CollectionsKt.listOf(new ForumUserFollowAndFansViewHolder.Creator());
    }
}
