/*
 * Passes each changed search-hint word to the fragment's search header, and drops the update while
 * the recommend tab is not selected or the header is null.
 */
package com.vivo.space.ui.recommend;

import com.vivo.space.component.widget.searchheader.SearchWordsManager;

final class SearchHintCallbackAdapter implements SearchWordsManager.WordChangeListener {

    final RecommendFragment fragment;

    SearchHintCallbackAdapter(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWordChanged(String wordsTitle, String wordInfo) {
        if (RecommendFragment.isTabSelected(fragment) && fragment.searchHeader != null) {
            fragment.searchHeader.setSearchHintText(wordsTitle, wordInfo);
        }
    }
}
