/*
 * Holds one search word entry: its display name, target URL, type, forward type, hot marker and
 * order value; each accessor only reads or writes its own field, and the int fields start at 0.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.core.jsonparser.data.SortableItem;

public class SearchWordBean extends SortableItem {
    private int mType;
    private int mForwardType;
    private String mSearchWordUrl;
    private String mName;
    private int mIsHot;
    private int mOrderValue;

    public int getForwardType() {
        return mForwardType;
    }

    public String getName() {
        return mName;
    }

    public int getOrderValue() {
        return mOrderValue;
    }

    public String getSearchWordUrl() {
        return mSearchWordUrl;
    }

    public int getType() {
        return mType;
    }

    /**
     * Returns the stored int as it is rather than a boolean, so callers must compare the number
     * themselves; it is 0 until setIsHot is called.
     */
    public int isHot() {
        return mIsHot;
    }

    public void setForwardType(int forwardType) {
        this.mForwardType = forwardType;
    }

    public void setIsHot(int isHot) {
        this.mIsHot = isHot;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setOrderValue(int orderValue) {
        this.mOrderValue = orderValue;
    }

    public void setSearchWordUrl(String searchWordUrl) {
        this.mSearchWordUrl = searchWordUrl;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
