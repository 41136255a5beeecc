package com.vivo.space.core.adapter

/**
 * Views are selected by the class of each item, so every item class must be registered in
 * factoryIndexByClass.
 */
class SmartRecyclerViewBaseAdapterV2 protected constructor() :
    SmartRecyclerViewBaseAdapter(itemList = null) {

    // The view type is the index registered for the item's class
    override fun getItemViewType(position: Int): Int {
        val key = items[position]::class.java
        return if (this.factoryIndexByClass.containsKey(key)) {
            this.factoryIndexByClass[key] ?: throw KotlinNullPointerException()
        } else {
            // An item whose class was never registered throws here instead of getting a default
            // view type.
            throw KotlinNullPointerException()
        }
    }
}
