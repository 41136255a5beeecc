/*
 * Handles a tap on one discover word. If the word carries a URL, it opens that target through the
 * host context using the word's forward type. Otherwise it passes the plain word to the view's
 * word-click callback, if one is set. In both cases the click is then reported with the word and
 * its position.
 */
package com.vivo.space.search.widget;

import android.text.TextUtils;
import android.view.View;

import com.vivo.space.component.widget.searchheader.SearchHeaderResponse;
import com.vivo.space.search.searchhome.DiscoverWordListener;
import com.vivo.space.utils.CommonStartHelper;

import bridge.BridgeCenter;

final class SearchDiscoverWordClickListener implements View.OnClickListener {
    final SearchDiscoverView discoverView;
    final SearchHeaderResponse.SearchWord searchWord;
    final String word;
    final int index;
    SearchDiscoverWordClickListener(SearchDiscoverView discoverView, SearchHeaderResponse.SearchWord searchWord, String word, int index) {
        this.discoverView = discoverView;
        this.searchWord = searchWord;
        this.word = word;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String searchWordUrl = searchWord.getSearchWordUrl();
        int forwardType = searchWord.getForwardType();
        if (!TextUtils.isEmpty(searchWordUrl)) {
            BridgeCenter.getBridge();
            CommonStartHelper.startBannerByType(SearchDiscoverView.getHostContext(discoverView),forwardType, searchWordUrl);
        } else {
            DiscoverWordListener listener = SearchDiscoverView.getWordClickCallback(discoverView);
            // With no callback registered and no URL, the tap does nothing except the report
            // below.
            if (listener != null) {
                String keyword = word;
                listener.onWordClick(keyword);
            }
        }

        // This runs after either branch, so every tap is reported once with the same index the
        // listener was built with.
        SearchDiscoverView.getReporter(discoverView).reportClick(searchWord, index);
    }
}
