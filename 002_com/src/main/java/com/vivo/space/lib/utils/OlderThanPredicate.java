/*
 * Predicate over boxed Long values that accepts only those strictly below the fixed threshold;
 * removeIf uses it to drop old timestamps.
 */
package com.vivo.space.lib.utils;

import java.util.function.Predicate;

public final class OlderThanPredicate implements Predicate {

    public final long threshold;

    @Override
    public final boolean test(Object l) {
        return ((Long) l).longValue() < threshold;
    }

    public OlderThanPredicate(long threshold) {
        this.threshold = threshold;
    }
}
