/*
 * Groups the three ProductBannerData images of a three-image top slot, placed left, right top and
 * right bottom, together with a shared radius style and product type. setProductType, setStyle and
 * setFloorId each forward their value to whichever of the three banners are non-null. Only the
 * product type is also kept on this object, while style and floor id live only in the banners. The
 * banners should therefore be set first, since one attached afterwards does not receive the
 * earlier values.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;

/**
 * <p>顶部产品运营位三图状态数据类</p>
 */

public class TribleProductBannerData extends SortableItem {
    /**
     * 组内第一图
     */
    private ProductBannerData mProductBannerDataLeft;

    /**
     * 组内第二图
     */
    private ProductBannerData mProductBannerDataRightTop;

    /**
     * 组内第三图
     */
    private ProductBannerData mProductBannerDataRighBottom;

    /**
     * 移动端展示圆角样式
     */
    private int mRadiusStyle;

    /**
     * 产品类型，组内通用同一个
     */
    private int mProductType;

    /**
     * Held independently of the banners, and no method here copies it into them.
     */
    private RecommendBaseData mRecommendBaseData;


    public ProductBannerData getProductBannerDataLeft() {
        return mProductBannerDataLeft;
    }

    public void setProductBannerDataLeft(ProductBannerData productBannerDataLeft) {
        this.mProductBannerDataLeft = productBannerDataLeft;
    }

    public ProductBannerData getProductBannerDataRightTop() {
        return mProductBannerDataRightTop;
    }

    public void setProductBannerDataRightTop(ProductBannerData productBannerDataRightTop) {
        this.mProductBannerDataRightTop = productBannerDataRightTop;
    }

    /**
     * Returns null when no bottom-right banner was set.
     */
    public ProductBannerData getProductBannerDataRighBottom() {
        return mProductBannerDataRighBottom;
    }

    public void setProductBannerDataRighBottom(ProductBannerData productBannerDataRighBottom) {
        this.mProductBannerDataRighBottom = productBannerDataRighBottom;
    }

    /**
     * The radius style is stored here only and is never forwarded to the banners.
     */
    public int getRadiusStyle() {
        return mRadiusStyle;
    }

    public void setRadiusStyle(int radiusStyle) {
        this.mRadiusStyle = radiusStyle;
    }

    public int getProductType() {
        return mProductType;
    }

    /**
     * Stores the type here and then sets it on each non-null banner. For example, with only the
     * left and right-top banners present, setProductType(2) gives those two type 2, and a bottom
     * banner added later keeps its own type.
     */
    public void setProductType(int productType) {
        this.mProductType = productType;
        if (mProductBannerDataLeft != null) {
            mProductBannerDataLeft.setProductType(mProductType);
        }

        if (mProductBannerDataRightTop != null) {
            mProductBannerDataRightTop.setProductType(mProductType);
        }
        if (mProductBannerDataRighBottom != null) {
            mProductBannerDataRighBottom.setProductType(mProductType);
        }
    }

    /**
     * The style is not kept on this object and has no getter here, so it can only be read back
     * from a banner. If all three banners are null, the call changes nothing.
     */
    public void setStyle(int style) {
        if (mProductBannerDataLeft != null) {
            mProductBannerDataLeft.setStyle(style);
        }

        if (mProductBannerDataRightTop != null) {
            mProductBannerDataRightTop.setStyle(style);
        }
        if (mProductBannerDataRighBottom != null) {
            mProductBannerDataRighBottom.setStyle(style);
        }
    }

    /**
     * Works like setStyle. The floor id only reaches banners that are present at call time and is
     * not stored on this object.
     */
    public void setFloorId(int floorId) {
        if (mProductBannerDataLeft != null) {
            mProductBannerDataLeft.setFloorId(floorId);
        }

        if (mProductBannerDataRightTop != null) {
            mProductBannerDataRightTop.setFloorId(floorId);
        }
        if (mProductBannerDataRighBottom != null) {
            mProductBannerDataRighBottom.setFloorId(floorId);
        }
    }

    public RecommendBaseData getRecommendBaseData() {
        return mRecommendBaseData;
    }

    public void setRecommendBaseData(RecommendBaseData recommendBaseData) {
        this.mRecommendBaseData = recommendBaseData;
    }
}
