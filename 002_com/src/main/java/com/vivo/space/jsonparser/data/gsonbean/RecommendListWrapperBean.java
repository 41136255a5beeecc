/*
 * Carries a list of SortableItem together with a delayRefresh flag. The list starts empty rather
 * than null, but setRecommendList replaces it with whatever is passed, including null.
 * getRecommendList returns the live list, not a copy.
 */
package com.vivo.space.jsonparser.data.gsonbean;

import com.vivo.space.component.jsonparser.SortableItem;

import java.util.ArrayList;

/**
 * 功能描述:推荐列表包装类
 */
public class RecommendListWrapperBean {
    ArrayList<SortableItem> mRecommendList = new ArrayList<>();
    private boolean mDelayRefresh;

    public final ArrayList<SortableItem> getRecommendList() {
        return mRecommendList;
    }

    public final boolean isDelayRefresh() {
        return mDelayRefresh;
    }

    public final void setDelayRefresh(boolean delayRefresh) {
        this.mDelayRefresh = delayRefresh;
    }

    public final void setRecommendList(ArrayList<SortableItem> recommendList) {
        this.mRecommendList = recommendList;
    }

}
