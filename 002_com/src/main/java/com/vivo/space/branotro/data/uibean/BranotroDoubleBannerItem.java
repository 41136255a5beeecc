/*
 * Holds the list of banner items that are shown together; the setter stores the list it is given
 * and the getter returns that same list, so callers share one list object.
 */
package com.vivo.space.branotro.data.uibean;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.branotro.data.BranotroBannerItem;

import java.util.List;

/**
 *
 * 双banner的BannerItem列表
 *
 **/
public class BranotroDoubleBannerItem extends BaseItem {
    /**
     * Null until the setter is called.
     */
    private List<BranotroBannerItem> mBranotroBannerItems;

    public List<BranotroBannerItem> getmBranotroBannerItems() {
        return mBranotroBannerItems;
    }

    public void setmBranotroBannerItems(List<BranotroBannerItem> mBranotroBannerItems) {
        this.mBranotroBannerItems = mBranotroBannerItems;
    }
}
