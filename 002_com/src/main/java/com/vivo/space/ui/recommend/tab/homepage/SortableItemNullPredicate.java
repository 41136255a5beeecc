/*
 * Adapts a SortableItemNullFunction to java.util.function.Predicate by unboxing the Boolean it
 * returns, so the predicate is true only for null elements. The delegate must not be null.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import java.util.function.Predicate;

public final class SortableItemNullPredicate implements Predicate {
    public final SortableItemNullFunction delegate;

    public SortableItemNullPredicate(SortableItemNullFunction sortableItemNullFunction) {
        this.delegate = sortableItemNullFunction;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = RecommendCacheDataManager.DEFAULT_INDEX;
        return ((Boolean) this.delegate.invoke(obj)).booleanValue();
    }
}
