/*
 * Turns a tap on a history word into a search request through the fragment's view model, tagged
 * with source "3", unlike discover words, which send "2".
 */
package com.vivo.space.search.searchhome;

import com.vivo.space.search.SearchViewModel;
import com.vivo.space.search.widget.SearchHistoryWordFloatLayout;

public final class HistoryWordListener implements SearchHistoryWordFloatLayout.Callback {
    final SearchHomeFragment fragment;

    HistoryWordListener(SearchHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWordClick(String word) {
        // The view model can be absent, and then the tap is dropped.
        SearchViewModel searchViewModel = SearchHomeFragment.getSearchViewModel(fragment);
        if (searchViewModel != null) {
            searchViewModel.dealBeforeIntent(word, "3");
        }
    }
}
