package com.vivo.space.search.widget;

import android.view.View;


final class SearchHistoryArrowUpListener implements View.OnClickListener {
    final SearchHistoryWordFloatLayout wordLayout;

    SearchHistoryArrowUpListener(SearchHistoryWordFloatLayout wordLayout) {
        this.wordLayout = wordLayout;
    }

    @Override
    public void onClick(View v) {
        // The line limit is set before showHistoryWords so the redraw uses it. remove() drops only the first
        // "ARROW_UP" entry and is a no-op if it is absent.
        wordLayout.setMaxLines(2);
        wordLayout.getHistoryWords().remove("ARROW_UP");
        wordLayout.showHistoryWords();
    }
}
