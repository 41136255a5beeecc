/*
 * Predicate that is true for null elements. Because of the cast, a non-null object that is not a
 * SortableItem throws ClassCastException.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.component.jsonparser.SortableItem;

import java.util.Objects;
import java.util.function.Predicate;

public final class NullSortableItemPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return Objects.isNull((SortableItem) obj);
    }
}
