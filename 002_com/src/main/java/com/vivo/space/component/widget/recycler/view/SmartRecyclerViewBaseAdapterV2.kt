package com.vivo.space.component.widget.recycler.view

import android.view.ViewGroup

/**
 * Views are selected by the class of each item, so every item class must be registered through
 * its factory: the view type is the index registered for the item's exact class, and an item
 * whose class was never registered throws instead of getting a default view type.
 *
 * Factories can be added after construction (registerFactories), and an item class can be linked
 * to several factories, one picked per item (registerLinker).
 */
class SmartRecyclerViewBaseAdapterV2(factories: List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>) :
    SmartRecyclerViewBaseAdapter(factories) {

    /** Every factory, the constructor's first: a view type is an index into this list. */
    private val allFactories = ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>(factories)

    private val linkers = HashMap<Class<*>, ViewHolderFactoryLinker>()

    /**
     * Starts the adapter on an empty list before the first page is loaded.
     */
    fun initData() {
        setItems(ArrayList<Any>())
    }

    /** The live item list, as getItems. */
    fun getDataSource(): MutableList<Any> = getItems()

    /** Adds factories, each for the item class it names. */
    fun registerFactories(factories: List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>) {
        for (factory in factories) {
            @Suppress("UNCHECKED_CAST")
            (typeIndexMap as HashMap<Any?, Any?>)[factory.payloadClass] = indexOf(factory)
        }
    }

    /** Items of itemClass are drawn by the factory the linker picks for each of them. */
    fun registerLinker(itemClass: Class<*>, linker: ViewHolderFactoryLinker) {
        linker.factories.forEach { indexOf(it) }
        linkers[itemClass] = linker
    }

    private fun indexOf(factory: SmartRecyclerViewBaseViewHolder.ViewHolderFactory): Int {
        val index = allFactories.indexOf(factory)
        if (index >= 0) {
            return index
        }
        allFactories.add(factory)
        return allFactories.size - 1
    }

    override fun getItemViewType(position: Int): Int {
        val linker = linkers[getItems()[position].javaClass] ?: return super.getItemViewType(position)
        return indexOf(linker.selectFactory())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartRecyclerViewBaseViewHolder {
        // The refresh header's type and the constructor's factories are served as before.
        if (viewType == Int.MAX_VALUE || viewType < 0 || viewType >= allFactories.size) {
            return super.onCreateViewHolder(parent, viewType)
        }
        return allFactories[viewType].createViewHolder(parent)
    }
}
