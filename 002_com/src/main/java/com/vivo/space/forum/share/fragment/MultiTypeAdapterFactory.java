/*
 * Builds a new MultiTypeAdapter on every invoke, passing null and 7 to its constructor, so callers
 * never share an instance.
 */
package com.vivo.space.forum.share.fragment;

import com.drakeet.multitype.MultiTypeAdapter;

import kotlin.jvm.functions.Function0;

public final class MultiTypeAdapterFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new MultiTypeAdapter(null, 7);
    }
}
