/*
 * Forwards a tap on a quick association word to the adapter's click callback, passing along the
 * keyword and source captured when this listener was built.
 */
package com.vivo.space.search.searchassociation.viewholder;

import android.view.View;

final class AssociationClickListener implements View.OnClickListener {
    final SearchQuiclAdapter adapter;
    final String keyword;
    final String source;

    AssociationClickListener(SearchQuiclAdapter adapter, String keyword, String source) {
        this.adapter = adapter;
        this.keyword = keyword;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        // The callback may be unset, and then a tap does nothing; when set, it is cast to the view
        // holder's quick-word listener and its outer receiver gets that listener's item.
        if (SearchQuiclAdapter.getClickCallback(adapter) != null) {
            SearchAssociationItemViewHolder.QuickWordClickListener listener = (SearchAssociationItemViewHolder.QuickWordClickListener) SearchQuiclAdapter.getClickCallback(adapter);
            listener.outer.onQuickWordClick(listener.item, keyword, source);
        }
    }
}
