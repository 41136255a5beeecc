package com.vivo.space.ui.gps;

import kotlin.jvm.functions.Function2;

/**
 * Swapped-argument Float comparison: (1f, 2f) returns positive, putting 2f first.
 */
public final class FloatDescendingOrderAlt implements Function2{
    @Override
    public final Object invoke(Object p0, Object p1) {
        return Float.compare((Float)p1, (Float)p0);
    }
}
