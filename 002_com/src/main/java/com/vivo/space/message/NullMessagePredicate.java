/*
 * Matches only null input; any non-null object, whatever its type, fails the test.
 */
package com.vivo.space.message;

import java.util.function.Predicate;

public final class NullMessagePredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        int i10 = NormalMessageDetailActivity.STATIC_ZERO;
        return obj == null;
    }
}
