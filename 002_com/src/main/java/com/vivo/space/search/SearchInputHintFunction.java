/*
 * Lazily looks up the activity's search_input_hint text view with findViewById on each invoke,
 * giving null if that id is not present.
 */
package com.vivo.space.search;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

import kotlin.jvm.functions.Function0;

public final class SearchInputHintFunction implements Function0<SpaceTextView> {
    public final SearchActivity activity;

    public SearchInputHintFunction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final SpaceTextView invoke() {
        return activity.findViewById(R.id.search_input_hint);
    }
}
