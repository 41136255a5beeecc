/*
 * Holds a model name, a SPU image string and a list of product beans on top of BaseUiBean.
 */
package com.vivo.space.shop.uibean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 配件标签及两个商品
 */
public class AccessoryRecUiBean extends BaseUiBean {
    /**
     * Count and indices for the two items; nothing here limits the list to that size.
     */
    public static final int FIX_ITEM_COUNT = 2;
    public static final int FIX_ITEM_INDEX_ZERO = 0;
    public static final int FIX_ITEM_INDEX_FIRST = 1;
    private String mModelName;
    private String mSpuImage;

    private List<ProductCommonUiBean> mAccessoryTwoBeans = new ArrayList<>();

    public void setSpuImage(final String spuImage) {
        this.mSpuImage = spuImage;
    }

    public String getModelName() {
        return mModelName;
    }

    public void setModelName(final String modelName) {
        this.mModelName = modelName;
    }

    public String getSpuImage() {
        return mSpuImage;
    }

    /**
     * Returns the live list, so callers fill it in place.
     */
    public List<ProductCommonUiBean> getAccessoryTwoBeans() {
        return mAccessoryTwoBeans;
    }
}
