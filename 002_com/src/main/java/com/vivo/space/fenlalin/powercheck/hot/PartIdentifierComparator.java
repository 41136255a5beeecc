/*
 * Orders Pie48PartInfo items by ascending part identifier through compareValues, which sorts null
 * identifiers before non-null ones.
 */
package com.vivo.space.fenlalin.powercheck.hot;

import com.vivo.space.fenlalin.powercheck.hot.db.Pie48PartInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PartIdentifierComparator<T> implements Comparator {
  @Override
    public final int compare(Object t1, Object t2) {
    return ComparisonsKt.compareValues(((Pie48PartInfo) t1).getPartIdentifier(), ((Pie48PartInfo) t2).getPartIdentifier());
  }
}
