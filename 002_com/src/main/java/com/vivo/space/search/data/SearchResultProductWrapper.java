/*
 * Carries one page of product search results: paging state (a has-next flag, the current page and
 * two totals), product and double-product lists, header and footer items for the product, parts
 * and series sections, a search hint and a separate list of recommended products. Most setters
 * store references as given. Only the recommended list is owned by the wrapper and filled by
 * copying, so that list is never null.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.SortableItem;

import java.util.ArrayList;
import java.util.List;

public class SearchResultProductWrapper extends SortableItem {
    private boolean mHasNext = false;
    /**
     * The three counters start at -1 rather than 0, so a reader can tell a value that was never
     * set from a real count or page of zero.
     */
    private int mCurPage = -1;
    private int mTotal = -1;
    private int mComTotal = -1;
    private List<SearchProductItem> mProductItems;
    private SearchFloorHeaderItem mProductHeaderItem;
    private SearchFloorFooterItem mProductFooterItem;
    private SearchSeriesItem mSerialItem;
    private SearchFloorHeaderItem mPartsHeaderItem;
    private SearchFloorHeaderItem mSeriesHeaderItem;
    private SearchPartsItem mParts;
    private String mSearchHint;
    private List<SearchDoubleProductItem> mDoubleProductItems;

    /**
     * Created once and never replaced; setRecommendItems changes its contents in place, so a
     * reference from getRecommendItems stays valid across updates.
     */
    private List<SearchProductItem> mRecommendItems = new ArrayList<>();

    public int getComTotal() {
        return mComTotal;
    }

    public int getCurPage() {
        return mCurPage;
    }

    public List<SearchDoubleProductItem> getDoubleProductItems() {
        return mDoubleProductItems;
    }

    public SearchPartsItem getParts() {
        return mParts;
    }

    public SearchFloorHeaderItem getPartsHeaderItem() {
        return mPartsHeaderItem;
    }

    public SearchFloorFooterItem getProductFooterItem() {
        return mProductFooterItem;
    }

    public SearchFloorHeaderItem getProductHeaderItem() {
        return mProductHeaderItem;
    }

    public List<SearchProductItem> getProductItems() {
        return mProductItems;
    }

    /**
     * Returns the live internal list, so a caller that adds or removes items changes this
     * wrapper's recommendations too.
     */
    public List<SearchProductItem> getRecommendItems() {
        return mRecommendItems;
    }

    public String getSearchHint() {
        return mSearchHint;
    }

    public SearchSeriesItem getSerialItem() {
        return mSerialItem;
    }

    public SearchFloorHeaderItem getSeriesHeaderItem() {
        return mSeriesHeaderItem;
    }

    public int getTotal() {
        return mTotal;
    }

    public boolean isHasNext() {
        return mHasNext;
    }

    public void setComTotal(int comTotal) {
        mComTotal = comTotal;
    }

    public void setCurPage(int curPage) {
        mCurPage = curPage;
    }

    public void setDoubleProductItems(
            List<SearchDoubleProductItem> doubleProductItems) {
        this.mDoubleProductItems = doubleProductItems;
    }

    public void setHasNext(boolean hasNext) {
        mHasNext = hasNext;
    }

    public void setParts(SearchPartsItem parts) {
        this.mParts = parts;
    }

    public void setPartsHeaderItem(SearchFloorHeaderItem partsHeaderItem) {
        this.mPartsHeaderItem = partsHeaderItem;
    }

    public void setProductFooterItem(SearchFloorFooterItem productFooterItem) {
        this.mProductFooterItem = productFooterItem;
    }

    public void setProductHeaderItem(SearchFloorHeaderItem productHeaderItem) {
        this.mProductHeaderItem = productHeaderItem;
    }

    /**
     * Keeps the caller's list itself, unlike setRecommendItems: later changes to that list show
     * through getProductItems, and null is stored as null.
     */
    public void setProductItems(List<SearchProductItem> productItems) {
        this.mProductItems = productItems;
    }

    public void setRecommendItems(List<SearchProductItem> recommendItems) {
        // Null or empty input is ignored and the previous recommendations stay; for example,
        // setting [a, b] and then an empty list still leaves [a, b], while setting [c] afterwards
        // leaves just [c].
        if (recommendItems != null && !recommendItems.isEmpty()) {
            // Clearing before addAll makes the new list replace the old contents instead of
            // appending to them.
            mRecommendItems.clear();
            mRecommendItems.addAll(recommendItems);
        }
    }

    public void setSearchHint(String searchHint) {
        this.mSearchHint = searchHint;
    }

    public void setSerialItem(SearchSeriesItem serialItem) {
        this.mSerialItem = serialItem;
    }

    public void setSeriesHeaderItem(SearchFloorHeaderItem seriesHeaderItem) {
        this.mSeriesHeaderItem = seriesHeaderItem;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

}
