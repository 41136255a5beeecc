/*
 * Holds the navigation entries of one recommendation entry together with a flag saying whether
 * they came from cache.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;

import java.util.List;

public class RecommendNavigationItem extends RecommendBaseData {

    private List<SortableItem> mNavigationList;
    /**
     * Boxed Boolean starting at false; setCache accepts null, so getCache can return null to
     * callers that unbox it.
     */
    private  Boolean mIsCache=false;

    public RecommendNavigationItem(){

    }

    public List<SortableItem> getNavigationList() {
        return mNavigationList;
    }

    /**
     * Stores the reference itself, so later changes to the caller's list show through
     * getNavigationList.
     */
    public void setNavigationList(List<SortableItem> navigationList) {
        this.mNavigationList = navigationList;
    }

    public Boolean getCache() {
        return mIsCache;
    }

    public void setCache(Boolean cache) {
        mIsCache = cache;
    }

    /**
     * Prints only the navigation list; the cache flag is left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RecommendNavigationItem{");
        sb.append("mNavigationList=").append(mNavigationList);
        sb.append('}');
        return sb.toString();
    }
}
