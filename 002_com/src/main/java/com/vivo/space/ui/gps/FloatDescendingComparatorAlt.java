package com.vivo.space.ui.gps;

import java.util.Comparator;

/**
 * Comparator over FloatDescendingOrderAlt: both elements go to its invoke and the returned Number
 * is narrowed to int for sorting.
 */
public final class FloatDescendingComparatorAlt implements Comparator {
    public final FloatDescendingOrderAlt function;

    public FloatDescendingComparatorAlt(FloatDescendingOrderAlt floatDescendingOrderAlt) {
    this.function = floatDescendingOrderAlt;
}

    @Override
    public final int compare(Object p0, Object p1) {
        return ((Number)function.invoke(p0, p1)).intValue();
    }
}
