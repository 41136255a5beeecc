/*
 * Orders TimeAppBaseBean objects by time index through compareValues; elements of any other type
 * fail the cast with ClassCastException.
 */
package com.vivo.space.fenlalin.utils;

import com.vivo.space.fenlalin.data.TimeAppBaseBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TimeIndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((TimeAppBaseBean) obj).getTimeIndex(), ((TimeAppBaseBean) obj2).getTimeIndex());
    }
}
