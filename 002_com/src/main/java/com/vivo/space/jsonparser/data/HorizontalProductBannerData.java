/*
 * Groups a list of double product banners into one sortable item, with shared recommendation data,
 * a product type, and first and last positions. There is no setter for the list, so callers fill
 * it through getDoubleProductBannerDataList.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;

import java.util.ArrayList;

public class HorizontalProductBannerData extends SortableItem {

    private RecommendBaseData mRecommendBaseData;
    /**
     * Created empty, so the getter never returns null, and callers add to this same instance.
     */
    private ArrayList<DoubleProductBannerData> mDoubleProductBannerDataList = new ArrayList<>();
    private int mProductType;
    /**
     * Defaults of 0 and 1 hold until setFirstPosition and setLastPosition are called.
     */
    private int mFirstPosition = 0;
    private int mLastPosition = 1;

    public ArrayList<DoubleProductBannerData> getDoubleProductBannerDataList() {
        return mDoubleProductBannerDataList;
    }

    public int getFirstPosition() {
        return mFirstPosition;
    }

    public int getLastPosition() {
        return mLastPosition;
    }

    public int getProductType() {
        return mProductType;
    }

    public RecommendBaseData getRecommendBaseData() {
        return mRecommendBaseData;
    }

    public void setFirstPosition(int firstPosition) {
        mFirstPosition = firstPosition;
    }

    public void setLastPosition(int lastPosition) {
        mLastPosition = lastPosition;
    }

    /**
     * Unlike DoubleProductBannerData.setProductType, this only stores the value; banners already
     * in the list are not updated.
     */
    public void setProductType(int productType) {
        mProductType = productType;
    }

    public void setRecommendBaseData(RecommendBaseData recommendBaseData) {
        mRecommendBaseData = recommendBaseData;
    }
  
}
