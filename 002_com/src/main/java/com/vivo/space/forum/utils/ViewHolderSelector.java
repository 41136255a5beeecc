/*
 * Picks one of two view holder factories by asking a mode checker each time a factory is
 * requested.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.component.widget.recycler.view.FactoryProvider;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

import java.util.ArrayList;

public final class ViewHolderSelector implements FactoryProvider {
    final PostListPage.MultiModeChecker condition;
    final ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> holders;

    ViewHolderSelector(PostListPage.MultiModeChecker condition,
            ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> holders) {
        this.condition = condition;
        this.holders = holders;
    }

    @Override
    public SmartRecyclerViewBaseViewHolder.ViewHolderFactory getFactory() {
        // The list needs at least two entries: index 1 is used when the check passes and index 0
        // otherwise. The check runs again on every call, so the choice can change.
        if (condition.check()) {
            return holders.get(1);
        } else {
            return holders.get(0);
        }
    }
}
