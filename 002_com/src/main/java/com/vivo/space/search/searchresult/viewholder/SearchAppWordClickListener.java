/*
 * Click listener that keeps the clicked item and its holder and, on every click, passes both to
 * the holder class's static jumpToAppStore, which does all of the work.
 */
package com.vivo.space.search.searchresult.viewholder;

import android.view.View;

public final class SearchAppWordClickListener implements View.OnClickListener {
    public final Object item;
    public final SearchAppWordViewHolder holder;

    public SearchAppWordClickListener(Object item, SearchAppWordViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SearchAppWordViewHolder.jumpToAppStore(item, holder);
    }
}
