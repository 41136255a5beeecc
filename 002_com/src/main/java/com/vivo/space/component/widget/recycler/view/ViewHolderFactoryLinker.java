package com.vivo.space.component.widget.recycler.view;

import java.util.List;

/**
 * One item class drawn by one of several factories: provider picks the factory for each item as it
 * is laid out (for example the single- or multi-column card by the current list style).
 */
public final class ViewHolderFactoryLinker {
    private final List<? extends SmartRecyclerViewBaseViewHolder.ViewHolderFactory> factories;
    private final FactoryProvider provider;

    public ViewHolderFactoryLinker(List<? extends SmartRecyclerViewBaseViewHolder.ViewHolderFactory> factories,
            FactoryProvider provider) {
        this.factories = factories;
        this.provider = provider;
    }

    public List<? extends SmartRecyclerViewBaseViewHolder.ViewHolderFactory> getFactories() {
        return factories;
    }

    public SmartRecyclerViewBaseViewHolder.ViewHolderFactory selectFactory() {
        return provider.getFactory();
    }
}
