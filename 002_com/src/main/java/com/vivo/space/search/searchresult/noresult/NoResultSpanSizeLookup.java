/*
 * Sets the width of each row in the 12-column grid. Rows before the first product and the final
 * row take all 12 columns, and product rows split a line by the screen-based column count.
 */
package com.vivo.space.search.searchresult.noresult;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 布局管理部分
 */
final class NoResultSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final SearchTabNoResultManager owner;

    NoResultSpanSizeLookup(SearchTabNoResultManager owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        if (position < SearchTabNoResultManager.getFirstProductIndex(owner)) {
            return 12;
        } else if (position == SearchTabNoResultManager.getAdapter(owner).getItems().size() - 1) {
            return 12;
        }
        // Example: on a medium screen calculateSpanCount returns 3, so each product gets 12 / 3 =
        // 4 spans and three products fill a line.
        return 12 / SearchTabNoResultManager.calculateSpanCount(SearchTabNoResultManager.getActivity(owner));
    }

}
