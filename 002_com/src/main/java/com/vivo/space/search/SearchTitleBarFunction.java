/*
 * Lazily looks up the activity's title_bar SearchHeader with findViewById on each invoke, giving
 * null if that id is absent.
 */
package com.vivo.space.search;

import com.vivo.space.search.widget.SearchHeader;

import kotlin.jvm.functions.Function0;

public final class SearchTitleBarFunction implements Function0<SearchHeader> {
    public final SearchActivity activity;

    public SearchTitleBarFunction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final SearchHeader invoke() {
        return activity.findViewById(R.id.title_bar);
    }
}
