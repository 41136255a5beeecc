/*
 * Orders Map.Entry objects by their keys as Strings; a non-String key throws ClassCastException,
 * and a null key throws at toString.
 */
package com.vivo.space.shop.shopturbo;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class KeyComparator<T> implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((String) ((Map.Entry) a)
                .getKey()).toString(), ((String) ((Map.Entry) b)
                .getKey()).toString());
    }
}
