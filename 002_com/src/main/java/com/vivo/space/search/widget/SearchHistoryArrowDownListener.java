package com.vivo.space.search.widget;

import android.view.View;

import java.util.ArrayList;

final class SearchHistoryArrowDownListener implements View.OnClickListener {
    final SearchHistoryWordFloatLayout wordLayout;

    SearchHistoryArrowDownListener(SearchHistoryWordFloatLayout wordLayout) {
        this.wordLayout = wordLayout;
    }

    @Override
    public void onClick(View v) {
        // Mode is set before refreshWords so the refresh uses it. remove() drops only the first
        // "ARROW_DOWN" entry and is a no-op if it is absent.
        wordLayout.setDisplayMode(3);
        ((ArrayList<String>)SearchHistoryWordFloatLayout.getWordList(wordLayout)).remove("ARROW_DOWN");
        wordLayout.refreshWords();
    }
}
