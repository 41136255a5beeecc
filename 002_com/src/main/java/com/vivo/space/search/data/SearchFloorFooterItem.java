/*
 * Holds a title text, a title type and a product count behind plain accessors. The two ints read 0
 * until they are set.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.SortableItem;

public class SearchFloorFooterItem extends SortableItem {

    private String mTitleName;
    private int mTitleType;
    /**
     * Plain int with no range check, so a caller may store any value, including a negative one.
     */
    private int mProductNumber;

    public int getProductNumber() {
        return mProductNumber;
    }

    public String getTitleName() {
        return mTitleName;
    }

    public int getTitleType() {
        return mTitleType;
    }

    public void setProductNumber(int productNumber) {
        this.mProductNumber = productNumber;
    }

    public void setTitleName(String titleName) {
        this.mTitleName = titleName;
    }

    public void setTitleType(int titleType) {
        this.mTitleType = titleType;
    }
}
