/*
 * Supplier that builds a new, empty MultiTypeAdapter each time it is invoked; nothing is cached
 * between calls.
 */
package com.vivo.space.forum.activity.fragment;

import com.drakeet.multitype.MultiTypeAdapter;

import kotlin.jvm.functions.Function0;

public final class MultiTypeAdapterFactory implements Function0 {
    public MultiTypeAdapterFactory() {
    }

    @Override
    public final Object invoke() {
        return new MultiTypeAdapter();
    }
}
