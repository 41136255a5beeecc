/*
 * Supplies the view holder factories for the shield user list: each invoke returns a new
 * one-element list holding a fresh ForumShiledUserItemViewHolder factory, so that list has one
 * item type.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ShieldUserListProvider implements Function0<List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>> {
    public ShieldUserListProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> invoke() {
        return CollectionsKt.listOf(new ForumShiledUserItemViewHolder.Factory());
    }
}
