package com.vivo.space.search.widget;

import android.view.View;


final class SearchHistoryArrowDownListener implements View.OnClickListener {
    final SearchHistoryWordFloatLayout wordLayout;

    SearchHistoryArrowDownListener(SearchHistoryWordFloatLayout wordLayout) {
        this.wordLayout = wordLayout;
    }

    @Override
    public void onClick(View v) {
        // The line limit is set before showHistoryWords so the redraw uses it. remove() drops only the first
        // "ARROW_DOWN" entry and is a no-op if it is absent.
        wordLayout.setMaxLines(3);
        wordLayout.getHistoryWords().remove("ARROW_DOWN");
        wordLayout.showHistoryWords();
    }
}
