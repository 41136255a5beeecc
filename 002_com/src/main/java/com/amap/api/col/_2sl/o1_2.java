package com.amap.api.col._2sl;

import java.util.Collection;

import collection.CollectionUtils;

// Outlined collection check of the app (not part of the map library).
public final class o1_2 {
    private o1_2() {
    }

    /** True when the collection holds at least one element. */
    public static boolean n(Collection<?> collection) {
        return CollectionUtils.isNotEmpty(collection);
    }
}
