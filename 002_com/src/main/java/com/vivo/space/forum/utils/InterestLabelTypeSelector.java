/*
 * FactoryProvider for interest-label rows that returns viewHolderTypes index 1 when
 * predicate.check() is true and index 0 otherwise, asking again on each call.
 * registerInterestLabelHolders supplies the list with the Single creator first and the Multi
 * factory second.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.component.widget.recycler.view.FactoryProvider;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.activity.fragment.MultiFeedsPredicate;

import java.util.ArrayList;

/**
 * Description: 用户标签
 */
public final class InterestLabelTypeSelector implements FactoryProvider {

    final MultiFeedsPredicate predicate;
    final ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> viewHolderTypes;

    InterestLabelTypeSelector(MultiFeedsPredicate predicate, ArrayList viewHolderTypes) {
        this.predicate = predicate;
        this.viewHolderTypes = viewHolderTypes;
    }

    @Override
    public final SmartRecyclerViewBaseViewHolder.ViewHolderFactory getFactory() {
        return predicate.check() ?
                this.viewHolderTypes.get(1) : this.viewHolderTypes.get(0);
    }
}
