/*
 * Exposes one view holder factory to whoever holds this object.
 */
package com.vivo.space.component.widget.recycler.view;

public interface FactoryProvider {

    SmartRecyclerViewBaseViewHolder.ViewHolderFactory getFactory();
}
