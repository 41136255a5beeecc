/*
 * Groups one page of product search results: the product and recommendation lists, parts and
 * series items, an AtomProductModel, and paging counters. Every setter only stores its value,
 * except setHitType, which also writes into the first product item. So setProductItems must be
 * called before setHitType for that copy to happen.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.core.jsonparser.data.SortableItem;
import com.vivo.space.search.data.SearchPartsItem;
import com.vivo.space.search.data.SearchSeriesItem;
import com.vivo.space.ui.AtomProductModel;

import java.util.List;

public class SearchProductBean extends SortableItem {
    private List<SearchProductItem> mProductItems;
    private SearchPartsItem mParts;
    private SearchSeriesItem mSerialItem;
    private List<SearchProductItem> mRecommendItems;

    private int mHitType;
    private boolean mHasNext = false;
    /**
     * Page and count fields start at -1 rather than 0, so a bean whose setters were never called
     * reports -1 instead of a real zero count.
     */
    private int mCurPage = -1;
    private int mTotal = -1;
    private int mComTotal = -1;
    private int mAppendTotal = -1;
    private AtomProductModel mProductItem;

    public void setProductItems(List<SearchProductItem> items) {
        mProductItems = items;
    }

    public List<SearchProductItem> getProductItems() {
        return mProductItems;
    }

    public int getHitType() {
        return mHitType;
    }


    /**
     * Copies the hit type into the first product only: for items [a, b], setHitType(2) gives 2 to
     * the bean and to a, while b keeps its own value. A null or empty list skips the copy, and a
     * list set afterwards is not updated.
     */
    public void setHitType(int hitType) {
        mHitType = hitType;
        if (mProductItems != null && mProductItems.size() > 0)
            mProductItems.get(0).setHitType(hitType);
    }

    public boolean isHasNext() {
        return mHasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.mHasNext = hasNext;
    }

    public int getCurPage() {
        return mCurPage;
    }

    public void setCurPage(int curPage) {
        this.mCurPage = curPage;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }

    public int getComTotal() {
        return mComTotal;
    }

    public void setComTotal(int comTotal) {
        this.mComTotal = comTotal;
    }

    public int getAppendTotal() {
        return mAppendTotal;
    }

    public void setAppendTotal(int appendTotal) {
        this.mAppendTotal = appendTotal;
    }

    public SearchPartsItem getParts() {
        return mParts;
    }

    public void setParts(SearchPartsItem parts) {
        this.mParts = parts;
    }

    public SearchSeriesItem getSerialItem() {
        return mSerialItem;
    }

    public void setSerialItem(SearchSeriesItem item) {
        this.mSerialItem = item;
    }

    public List<SearchProductItem> getRecommendItems() {
        return mRecommendItems;
    }

    public void setRecommendItems(List<SearchProductItem> items) {
        this.mRecommendItems = items;
    }

    /**
     * Backed by the field mProductItem, which holds the AtomProductModel and is separate from the
     * mProductItems list.
     */
    public AtomProductModel getAtomProductModel() {
        return mProductItem;
    }

    public void setAtomProductModel(AtomProductModel item) {
        this.mProductItem = item;
    }
}
