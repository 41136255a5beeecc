/*
 * Kotlin Function1 that casts its argument to MultiTypeAdapter and returns getItems(); any other
 * argument type throws ClassCastException.
 */
package com.vivo.space.forum.utils;

import com.drakeet.multitype.MultiTypeAdapter;

import kotlin.jvm.functions.Function1;

public final class AdapterItemsGetter implements Function1 {
    @Override
    public final Object invoke(Object multiTypeAdapter) {
        return ((MultiTypeAdapter) multiTypeAdapter).getItems();
    }
}
