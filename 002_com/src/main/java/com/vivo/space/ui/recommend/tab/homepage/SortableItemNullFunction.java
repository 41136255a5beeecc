/*
 * Kotlin Function1 that returns Boolean.TRUE exactly when its argument is null. A non-null
 * argument that is not a SortableItem throws ClassCastException.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.component.jsonparser.SortableItem;

import kotlin.jvm.functions.Function1;

public final class SortableItemNullFunction implements Function1 {
    public SortableItemNullFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SortableItem sortableItem = (SortableItem) obj;
        int i = RecommendCacheDataManager.DEFAULT_INDEX;
        return Boolean.valueOf(sortableItem == null);
    }
}
