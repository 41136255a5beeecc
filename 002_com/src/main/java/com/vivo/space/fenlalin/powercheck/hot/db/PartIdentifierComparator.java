/*
 * Orders Pie48PartInfo records by their part identifier using Kotlin's compareValues, casting both
 * raw arguments to Pie48PartInfo.
 */
package com.vivo.space.fenlalin.powercheck.hot.db;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PartIdentifierComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Pie48PartInfo) obj).getPartIdentifier(), ((Pie48PartInfo) obj2).getPartIdentifier());
    }
}
