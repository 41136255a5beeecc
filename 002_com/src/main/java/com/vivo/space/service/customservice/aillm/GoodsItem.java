/*
 * Gson model of a product in an AI answer, with its id, name, comments, prices, links, image,
 * status and summary. selected is the only field with a setter.
 */
package com.vivo.space.service.customservice.aillm;

import com.google.gson.annotations.SerializedName;

/**
 * 商品实体
 */
public final class GoodsItem {

    @SerializedName("skuId")
    private String skuId;

    @SerializedName("skuName")
    private String skuName;

    @SerializedName("comments")
    private String comments;

    /**
     * Both prices start at 99999. Gson keeps that value when the key is absent, because the
     * default constructor runs first; an explicit price replaces it.
     */
    @SerializedName("salePrice")
    private float salePrice = 99999;

    @SerializedName("marketPrice")
    private float marketPrice = 99999;

    @SerializedName("productUrl")
    private String productUrl;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("productStatus")
    private int productStatus;

    @SerializedName("summary")
    private String summary;

    @SerializedName("shopUrl")
    private String shopUrl;

    /**
     * Not annotated, so Gson maps it under its own field name; it starts as false.
     */
    private boolean selected;

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getComments() {
        return comments;
    }

    public final int getProductStatus() {
        return productStatus;
    }

    public final String getProductUrl() {
        return productUrl;
    }

    public final float getSalePrice() {
        return salePrice;
    }

    public final String getShopUrl() {
        return shopUrl;
    }

    public final String getSkuId() {
        return skuId;
    }

    public final String getSkuName() {
        return skuName;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
