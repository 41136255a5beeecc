/*
 * Compares two Floats with arguments swapped, so larger values sort first.
 */
package com.vivo.space.ui.gps;

import kotlin.jvm.functions.Function2;

public final class FloatDescendingOrder implements Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        return Float.compare((Float)p1, (Float)p0);
    }
}
