/*
 * Holds a pair of product banners, left and right, as one sortable list item, along with shared
 * recommendation data, a radius style and a UI-adjust flag. setFloorId, setProductType and
 * setStyle pass a value to whichever side banners are non-null, so they only reach banners that
 * are already set. Call setProductBannerDataLeft and setProductBannerDataRight first, or a banner
 * attached later keeps its own values. Of these three values, only the product type is also kept
 * on this object; floor id and style live solely in the child banners.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;

/**
 * 双产品banner
 */
public class DoubleProductBannerData extends SortableItem {

    private int mProductType;

    private RecommendBaseData mRecommendBaseData;

    //左右产品数据
    private ProductBannerData mProductBannerDataLeft;
    private ProductBannerData mProductBannerDataRight;

    private int mRadiusStyle;

    private boolean mAdjustUI;

    public static final int UPANDDOWN = 0;
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int NO_UP_NO_DOWN = 3;
    public static final int NOTHING = 4;

    public DoubleProductBannerData() {
    }

    public ProductBannerData getProductBannerDataLeft() {
        return mProductBannerDataLeft;
    }

    public ProductBannerData getProductBannerDataRight() {
        return mProductBannerDataRight;
    }

    public int getProductType() {
        return mProductType;
    }

    public int getRadiusStyle() {
        return mRadiusStyle;
    }

    public RecommendBaseData getRecommendBaseData() {
        return mRecommendBaseData;
    }

    public boolean isAdjustUI() {
        return mAdjustUI;
    }

    public void setAdjustUI(boolean adjustUI) {
        mAdjustUI = adjustUI;
    }

    /**
     * Nothing is stored on this object; each non-null side receives the id, and a null side is
     * skipped silently.
     */
    public void setFloorId(int floorId) {
        if (mProductBannerDataLeft != null) {
            mProductBannerDataLeft.setFloorId(floorId);
        }

        if (mProductBannerDataRight != null) {
            mProductBannerDataRight.setFloorId(floorId);
        }
    }

    public void setProductBannerDataLeft(ProductBannerData productBannerDataLeft) {
        mProductBannerDataLeft = productBannerDataLeft;
    }

    public void setProductBannerDataRight(ProductBannerData productBannerDataRight) {
        mProductBannerDataRight = productBannerDataRight;
    }

    /**
     * Stores the type here and pushes it into both present banners. A side set afterwards does not
     * receive it, so getProductType can then differ from that banner's own type.
     */
    public void setProductType(int productType) {
        mProductType = productType;

        if (mProductBannerDataLeft != null) {
            mProductBannerDataLeft.setProductType(productType);
        }

        if (mProductBannerDataRight != null) {
            mProductBannerDataRight.setProductType(productType);
        }

    }

    public void setRadiusStyle(int radiusStyle) {
        mRadiusStyle = radiusStyle;
    }

    public void setRecommendBaseData(RecommendBaseData recommendBaseData) {
        mRecommendBaseData = recommendBaseData;
    }

    /**
     * Only forwards to the child banners and keeps nothing on this object, so calling it before
     * any banner is set has no lasting effect.
     */
    public void setStyle(int style) {
        if (mProductBannerDataLeft != null) {
            mProductBannerDataLeft.setStyle(style);
        }
        if (mProductBannerDataRight != null) {
            mProductBannerDataRight.setStyle(style);
        }
      
    }

}
