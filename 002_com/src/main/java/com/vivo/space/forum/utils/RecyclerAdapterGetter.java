/*
 * Function1 that returns the item list of a SmartRecyclerViewBaseAdapter for code that reads items
 * through a function; the adapter must be non-null.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;

import kotlin.jvm.functions.Function1;

public final class RecyclerAdapterGetter implements Function1<SmartRecyclerViewBaseAdapter, Object> {
    @Override
    public final Object invoke(final SmartRecyclerViewBaseAdapter adapter) {
        return adapter.getItems();
    }
}
