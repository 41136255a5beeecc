/*
 * Bundles up to four parts of one search-result banner block into a single list entry: a floor
 * header, a function item, an activity item and a banner item. Each part is independent, starts
 * null and is replaced whole by its setter, so readers must null-check whichever part they use.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.SortableItem;

public class SearchResultBannerWrapper extends SortableItem {
    private SearchFloorHeaderItem mSearchFloorHeaderItem;
    private SearchFunctionItem mFunctionItem;
    private SearchActivityItem mActivityItem;
    private SearchBannerItem mBannerItem;

    public SearchActivityItem getActivityItem() {
        return mActivityItem;
    }

    public SearchBannerItem getBannerItem() {
        return mBannerItem;
    }

    public SearchFunctionItem getFunctionItem() {
        return mFunctionItem;
    }

    public SearchFloorHeaderItem getSearchFloorHeaderItem() {
        return mSearchFloorHeaderItem;
    }

    /**
     * The parameter shadows the field, hence the explicit this.
     */
    public void setActivityItem(SearchActivityItem mActivityItem) {
        this.mActivityItem = mActivityItem;
    }

    public void setBannerItem(SearchBannerItem mBannerItem) {
        this.mBannerItem = mBannerItem;
    }

    public void setFunctionItem(SearchFunctionItem mFunctionItem) {
        this.mFunctionItem = mFunctionItem;
    }

    public void setSearchFloorHeaderItem(SearchFloorHeaderItem mSearchFloorHeaderItem) {
        this.mSearchFloorHeaderItem = mSearchFloorHeaderItem;
    }

}
