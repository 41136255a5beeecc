package com.vivo.space.search;

import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

import kotlin.jvm.functions.Function0;

/**
 * Lazy view lookup. It returns null until a layout containing search_icon_layout is set on the
 * activity.
 */
public final class SearchIconLayoutFunction implements Function0 {
    public final SearchActivity activity;

    public SearchIconLayoutFunction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return (SpaceRelativeLayout) activity.findViewById(R.id.search_icon_layout);
    }
}
