package com.vivo.space.forum.utils;

import com.drakeet.multitype.MultiTypeAdapter;

import kotlin.jvm.functions.Function1;

/**
 * Wraps the adapter's getItems() call as a Function1. The argument must be non-null.
 */
public final class AdapterItemsGetter2 implements Function1<MultiTypeAdapter, Object> {
    @Override
    public final Object invoke(final MultiTypeAdapter multiTypeAdapter) {
        return multiTypeAdapter.getItems();
    }
}
