/*
 * Holds the top banner list and the current banner position for one recommendation entry.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;

import java.util.ArrayList;

public class RecommendTopBannerItem extends RecommendBaseData {
    private ArrayList<SortableItem> mBannerList;
    /**
     * Starts at 0 and is stored exactly as given; nothing here checks it against the banner list
     * size.
     */
    private int mBannerPosition=0;

    public RecommendTopBannerItem(){
        
    }

    public ArrayList<SortableItem> getBannerList() {
        return mBannerList;
    }

    /**
     * Stores the reference itself, so later changes to the caller's list show through
     * getBannerList.
     */
    public void setBannerList(ArrayList<SortableItem> bannerList) {
        this.mBannerList = bannerList;
    }

    public int getBannerPosition() {
        return mBannerPosition;
    }

    public void setBannerPosition(int bannerPosition) {
        this.mBannerPosition = bannerPosition;
    }
    /**
     * Prints only the banner list, not the position.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RecommendTopBannerItem{");
        sb.append("mBannerList=").append(mBannerList);
        sb.append('}');
        return sb.toString();
    }
}
