/*
 * Pairs two product items for one two-column row, with a flag that marks the last row. The fields
 * are package-private, so classes in this package can set them without the setters.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.SortableItem;

public class SearchDoubleProductItem extends SortableItem {
    SearchProductItem mSearchProductItemLeft;
    /**
     * Stays null until it is set, so an item built with only a left product leaves it null and
     * readers must check.
     */
    SearchProductItem mSearchProductItemRight;
    boolean isLast;

    public SearchProductItem getSearchProductItemLeft() {
        return mSearchProductItemLeft;
    }

    public SearchProductItem getSearchProductItemRight() {
        return mSearchProductItemRight;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setSearchProductItemLeft(SearchProductItem searchProductItemLeft) {
        this.mSearchProductItemLeft = searchProductItemLeft;
    }

    public void setSearchProductItemRight(SearchProductItem searchProductItemRight) {
        this.mSearchProductItemRight = searchProductItemRight;
    }
}
