/*
 * Orders Pie48PartInfo items by numerator over denominator, highest ratio first, because the
 * second item's ratio is passed to compareValues first.
 */
package com.vivo.space.fenlalin.powercheck.hot;

import com.vivo.space.fenlalin.powercheck.hot.db.Pie48PartInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PartRatioComparator<T> implements Comparator {

    @Override
    public final int compare(Object t1, Object t2) {
        // Multiplying the denominator by 1.0F makes the division floating point, so whole-number
        // parts 1 and 4 give 0.25.
        return ComparisonsKt.compareValues(
                Float.valueOf(
                        (((Pie48PartInfo) t2).getNumerator() / ((((Pie48PartInfo) t2).getDenominator()) * 1.0F))),
                Float.valueOf(
                        (((Pie48PartInfo) t1).getNumerator() / (((Pie48PartInfo) t1).getDenominator() * 1.0F)))
        );
    }
}
