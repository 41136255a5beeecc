/*
 * Thin adapter that adds nothing to SmartRecyclerViewBaseAdapter: the no-argument constructor
 * passes a null list and the other passes its list straight through.
 */
package com.vivo.space.search.news.adapter;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;

import java.util.List;

public class SearchTabNoResultAdapter extends SmartRecyclerViewBaseAdapter {
    public SearchTabNoResultAdapter() {
        this(null);
    }

    public SearchTabNoResultAdapter(List list) {
        super(list);
    }
}
