/*
 * FactoryProvider that picks one of two view-holder factories for cross banner rows: index 1 when
 * checker.check() is true, otherwise index 0, so the list must hold at least two entries.
 * PostListHelper.registerCrossBannerHolders passes it the same list it registers, Single creator
 * first and Multi creator second.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.component.widget.recycler.view.FactoryProvider;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

import java.util.ArrayList;

/**
 * Description: 跨版入楼
 */
public final class CrossBannerTypeSelector implements FactoryProvider {

    final PostListPage.MultiModeChecker checker;
    final ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> viewHolderTypes;

    CrossBannerTypeSelector(PostListPage.MultiModeChecker checker, ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> viewHolderTypes) {
        this.checker = checker;
        this.viewHolderTypes = viewHolderTypes;
    }

    @Override
    public final SmartRecyclerViewBaseViewHolder.ViewHolderFactory getFactory() {
        // The checker is asked again on every call, so a change of mode applies to holders created
        // after it.
        return this.checker.check() ?
                this.viewHolderTypes.get(1) : this.viewHolderTypes.get(0);
    }
}
