/*
 * Forwards every click, whatever view was clicked, to
 * RecommendSearchHeaderView.updateSearchBarStyle for the header view given at construction.
 */
package app.search;

import android.view.View;

import com.vivo.space.component.widget.searchheader.RecommendSearchHeaderView;

public final class SearchHeaderClickListener implements View.OnClickListener {
    public final RecommendSearchHeaderView headerView;

    public SearchHeaderClickListener(RecommendSearchHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View view) {
        RecommendSearchHeaderView.updateSearchBarStyle(headerView);
    }
}
