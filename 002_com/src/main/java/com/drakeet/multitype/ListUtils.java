package com.drakeet.multitype;

import java.util.Collection;
import java.util.Map;

/** Null-safe emptiness checks for the collections the report tasks read. */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
