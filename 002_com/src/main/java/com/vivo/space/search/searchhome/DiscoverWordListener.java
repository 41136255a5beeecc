/*
 * Turns a tap on a discover word into a search request through the fragment's view model, tagged
 * with source "2".
 */
package com.vivo.space.search.searchhome;

import com.vivo.space.search.SearchViewModel;
import com.vivo.space.search.widget.SearchDiscoverView;

public final class DiscoverWordListener implements SearchDiscoverView.Callback {
    final SearchHomeFragment fragment;

    DiscoverWordListener(SearchHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWordClick(String word) {
        // The view model can be absent, and then the tap is dropped.
        SearchViewModel searchViewModel = SearchHomeFragment.getSearchViewModel(fragment);
        if (searchViewModel != null) {
            searchViewModel.dealBeforeIntent(word, "2");
        }
    }
}
