/*
 * Pairs a NewProductData with a CrossProductListData as one RecommendBaseData item; each part is
 * set and read through its own accessor.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.CrossProductListData;

/**
 * X机型内购-新品推荐
 */
public class XInnerNewProductItemData extends RecommendBaseData {

    NewProductData mNewProductData;
    CrossProductListData mCrossProductListData;

    public NewProductData getNewProductData() {
        return mNewProductData;
    }

    /**
     * Returns the same object that setProductBannerData stores, despite the differing names.
     */
    public CrossProductListData getProductBannerDataOne() {
        return mCrossProductListData;
    }

    public void setNewProductData(NewProductData aNewProductData) {
        this.mNewProductData = aNewProductData;
    }

    public void setProductBannerData(CrossProductListData aCrossProductListData) {
        this.mCrossProductListData = aCrossProductListData;
    }
}
