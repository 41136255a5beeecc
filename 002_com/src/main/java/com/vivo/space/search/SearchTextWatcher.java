/*
 * Watches the search field. Each edit is copied into the shared SearchWordState and then handed to
 * the activity's text-changed handler. The before and on callbacks only log.
 */
package com.vivo.space.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.vivo.space.lib.utils.LogUtils;

import search.state.SearchWordState;

public final class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LogUtils.debug("SearchActivity", "afterTextChanged s = " + editable);
        // A null or empty editable stores "" as the source, so the shared state never holds null
        // from this path.
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            SearchWordState.getInstance().setSource(editable.toString());
        } else {
            SearchWordState.getInstance().setSource("");
        }
        // The state is updated before the activity handler runs, so that handler already sees the
        // new source.
        SearchActivity.onTextChangedFromWatcher(activity, SearchActivity.getSearchEditTextOf(activity), editable);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        LogUtils.debug("SearchActivity", "beforeTextChanged s = " + charSequence);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        LogUtils.debug("SearchActivity", "onTextChanged s = " + charSequence);
    }
}
