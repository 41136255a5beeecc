/*
 * Adapter for the no-result tab list; it adds no behaviour and passes either null or the row
 * factory list to the base adapter.
 */
package com.vivo.space.search.searchresult.noresult;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

import java.util.List;

/**
 * tab页无结果页面的适配器
 */
public class SearchTabNoResultAdapter extends SmartRecyclerViewBaseAdapter {

    public SearchTabNoResultAdapter() {
        super(null);
    }

    /**
     * list holds the view holder factories of the rows.
     */
    @SuppressWarnings("unchecked")
    public SearchTabNoResultAdapter(final List<Object> list) {
        // The raw List cast lets a List<Object> reach the base constructor, and erasure means the
        // element types are not checked at this point.
        super((List<? extends SmartRecyclerViewBaseViewHolder.ViewHolderFactory>) (List) list);
    }

}
