/*
 * Adapts a FloatDescendingOrder into a Comparator by passing both elements to it and narrowing its
 * boxed Number result to int.
 */
package com.vivo.space.ui.gps;

import java.util.Comparator;

public final class FloatDescendingComparator implements Comparator {
    public final FloatDescendingOrder function;

    public FloatDescendingComparator(FloatDescendingOrder floatDescendingOrder) {
        this.function = floatDescendingOrder;
    }

    @Override
    public final int compare(Object p0, Object p1) {
        return ((Number)function.invoke(p0, p1)).intValue();
    }
}
