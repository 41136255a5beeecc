/*
 * Relays search view events to ManualCatelogActivity through its static accessors. Non-empty text
 * starts a preview presenter search and marks the page searchable. Cleared text empties the
 * results and falls back to the hot search list or the empty state. When the switch out of search
 * mode starts, the results are cleared; when the switch in starts, the preview presenter is reset.
 * When a switch ends, the in-search flag is stored and a tap listener may be attached to the
 * result list.
 */
package com.vivo.space.phonemanual.ui;

import android.text.TextUtils;

import com.torviria.widget.search.VSearchView;

import debug.DebugLog;

final class SearchListener implements VSearchView.OnSearchStateListener {
    final ManualCatelogActivity activity;

    SearchListener(ManualCatelogActivity manualCatelogActivity) {
        this.activity = manualCatelogActivity;
    }

    public final boolean b() {
        return true;
    }

    // Called when the search text changes.
    @Override
    public final void onSearchTextChanged(String str) {
        // The searchable flag is set to false before the results are cleared, so late results are
        // then dropped by showSearchResults.
        boolean isEmpty = TextUtils.isEmpty(str);
        ManualCatelogActivity manualCatelogActivity = this.activity;
        if (!isEmpty) {
            ManualCatelogActivity.getPreviewPresenter(manualCatelogActivity).search(str);
            ManualCatelogActivity.setSearchable(manualCatelogActivity, true);
        } else {
            ManualCatelogActivity.setSearchable(manualCatelogActivity, false);
            ManualCatelogActivity.getSearchResults(manualCatelogActivity).clear();
            // The current adapter holds the shared list, so notifying it shows the list empty
            // before the fallback view replaces it.
            if (ManualCatelogActivity.getSearchResultView(manualCatelogActivity).getAdapter() != null) {
                ManualCatelogActivity.getSearchResultView(manualCatelogActivity).getAdapter().notifyDataSetChanged();
            }
            if (ManualCatelogActivity.getHotSearchList(manualCatelogActivity) != null && !ManualCatelogActivity.getHotSearchList(manualCatelogActivity).isEmpty()) {
                manualCatelogActivity.showHotSearch(ManualCatelogActivity.getHotSearchList(manualCatelogActivity));
            } else {
                manualCatelogActivity.showDataEmpty();
            }
        }
        com.google.android.material.slider.a_2.c("ManualCatalogActivity",
                androidx.activity.result.c_2.a("onSearchTextChanged keyWord = ", str, " isSearchable = "),
                ManualCatelogActivity.isSearchable(manualCatelogActivity));
    }

    // Called when switching into or out of the search mode has finished.
    @Override
    public final void onSearchModeChanged(boolean z) {
        DebugLog.logWithFlag("onSwitchEnd isSearchEnd = ", "ManualCatalogActivity", z);
        ManualCatelogActivity.setInSearch(this.activity, z);
        // The tap listener is attached only when the switch into search mode ends with the result
        // list visible; a new listener replaces the old one each time.
        if (ManualCatelogActivity.isInSearch(this.activity) && ManualCatelogActivity.getSearchResultView(this.activity) != null && ManualCatelogActivity.getSearchResultView(this.activity).getVisibility() == 0) {
            ManualCatelogActivity.getSearchResultView(this.activity).setOnTouchListener(new SearchTouchListener(this));
        }
    }

    // Called when switching into or out of the search mode starts.
    @Override
    public final void onSearchModeChanging(boolean z) {
        DebugLog.logWithFlag("onSwitchStart isInSearch = ", "ManualCatalogActivity", z);
        ManualCatelogActivity manualCatelogActivity = this.activity;
        // Leaving search mode clears the results and hides the empty view.
        if (!z) {
            ManualCatelogActivity.getSearchResults(manualCatelogActivity).clear();
            if (ManualCatelogActivity.getSearchResultView(manualCatelogActivity).getAdapter() != null) {
                ManualCatelogActivity.getSearchResultView(manualCatelogActivity).getAdapter().notifyDataSetChanged();
            }
            ManualCatelogActivity.getEmptyView(manualCatelogActivity).setVisibility(8);
            return;
        }
        // Entering search mode resets the preview presenter, if one exists.
        if (ManualCatelogActivity.getPreviewPresenter(manualCatelogActivity) != null) {
            ManualCatelogActivity.getPreviewPresenter(manualCatelogActivity).reset();
        }
    }
}
