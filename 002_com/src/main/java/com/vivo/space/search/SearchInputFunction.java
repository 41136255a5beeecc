/*
 * Lazily looks up the activity's search_input EditText with findViewById on each invoke; the
 * result is null if the id is absent.
 */
package com.vivo.space.search;

import android.widget.EditText;

import kotlin.jvm.functions.Function0;

public final class SearchInputFunction implements Function0<EditText> {
    public final SearchActivity activity;

    public SearchInputFunction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final EditText invoke() {
        return activity.findViewById(R.id.search_input);
    }
}
