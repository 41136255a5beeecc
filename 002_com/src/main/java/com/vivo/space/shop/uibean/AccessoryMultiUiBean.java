/*
 * Adds a model name and a SPU image string to ProductMultiCommonUiBean through plain getters and
 * setters; both stay null until set.
 */
package com.vivo.space.shop.uibean;

/**
 * @description 配件多个商品
 */
public class AccessoryMultiUiBean extends ProductMultiCommonUiBean {
    private String mModelName;
    private String mSpuImage;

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
}
