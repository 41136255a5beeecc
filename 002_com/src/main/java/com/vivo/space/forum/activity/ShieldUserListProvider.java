package com.vivo.space.forum.activity;

import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ShieldUserListProvider implements Function0 {
    public ShieldUserListProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call returns a new one-element list holding a fresh factory.
        return CollectionsKt.listOf(new ForumShiledUserItemViewHolder.ViewHolderFactory());
    }
}
