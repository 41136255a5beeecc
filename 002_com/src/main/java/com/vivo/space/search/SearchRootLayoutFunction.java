/*
 * Lazily looks up the activity's root_layout with findViewById each time invoke runs; it returns
 * null if the id is missing.
 */
package com.vivo.space.search;

import android.widget.RelativeLayout;

import kotlin.jvm.functions.Function0;

public final class SearchRootLayoutFunction implements Function0<RelativeLayout> {
    public final SearchActivity activity;

    public SearchRootLayoutFunction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final RelativeLayout invoke() {
        return activity.findViewById(R.id.root_layout);
    }
}
