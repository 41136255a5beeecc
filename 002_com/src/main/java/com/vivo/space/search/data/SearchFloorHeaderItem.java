/*
 * Holds a title text, a title type and a flag for showing a more button, each stored and returned
 * as given.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.SortableItem;

public class SearchFloorHeaderItem extends SortableItem {
    private String mTitleName;
    private int mTitleType;
    // 是否需要显示更多按钮
    private boolean mNeedShowMore;

    public String getTitleName() {
        return mTitleName;
    }

    public int getTitleType() {
        return mTitleType;
    }

    /**
     * When never set, the flag reads false, so the more button is off by default.
     */
    public boolean isNeedShowMore() {
        return mNeedShowMore;
    }

    public void setNeedShowMore(boolean needShowMore) {
        this.mNeedShowMore = needShowMore;
    }

    public void setTitleName(String titleName) {
        this.mTitleName = titleName;
    }

    public void setTitleType(int titleType) {
        this.mTitleType = titleType;
    }
}
