/*
 * Supplies the view holder factories for the follow and fans list. Each invoke builds a new
 * one-element list holding a fresh ForumUserFollowAndFansViewHolder.Creator, so every row of that
 * list uses that one holder type.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.widget.ForumUserFollowAndFansViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class FollowAndFansViewHoldersFactory implements Function0<List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>> {
    @Override
    public final List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> invoke() {
        int i = ForumFollowAndFansActivity.DEFAULT_VALUE;
        return CollectionsKt.listOf(new ForumUserFollowAndFansViewHolder.Creator());
    }
}
