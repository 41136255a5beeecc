package com.vivo.space.search;

import com.vivo.space.search.widget.SearchHeader;

import kotlin.jvm.functions.Function0;

/**
 * Lazy title bar lookup. It returns null before the activity's content view is set.
 */
public final class SearchTitleBarFunction implements Function0 {
    public final SearchActivity activity;

    public SearchTitleBarFunction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return (SearchHeader) activity.findViewById(R.id.title_bar);
    }
}
