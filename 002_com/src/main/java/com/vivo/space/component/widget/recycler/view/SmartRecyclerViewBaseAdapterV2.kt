package com.vivo.space.component.widget.recycler.view

/**
 * Views are selected by the class of each item, so every item class must be registered through
 * its factory: the view type is the index registered for the item's exact class, and an item
 * whose class was never registered throws instead of getting a default view type.
 */
class SmartRecyclerViewBaseAdapterV2(factories: List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>) :
    SmartRecyclerViewBaseAdapter(factories) {

    /**
     * Starts the adapter on an empty list before the first page is loaded.
     */
    fun initData() {
        setItems(ArrayList<Any>())
    }
}
