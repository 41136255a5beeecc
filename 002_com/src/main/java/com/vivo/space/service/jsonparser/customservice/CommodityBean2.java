/*
 * Gson model of one shop commodity: names, image and link URLs, SKU and SPU ids, colour and spec,
 * activity tags and three prices. A selected flag, not part of the server fields, tracks whether
 * this commodity is chosen and is changed only through setSelected.
 */
package com.vivo.space.service.jsonparser.customservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CommodityBean2 
{
    @SerializedName("activityTags")
    private List<String> activityTags;

    @SerializedName("colorName")
    private String colorName;

    @SerializedName("commodityImg")
    private String commodityImg;

    @SerializedName("commodityName")
    private String commodityName;

    /**
     * Int ids: a missing key leaves 0, while a fractional or out-of-range number makes Gson fail
     * the whole parse.
     */
    @SerializedName("commoditySkuId")
    private int commoditySkuId;

    @SerializedName("commoditySpuId")
    private int commoditySpuId;

    @SerializedName("commodityUrl")
    private String commodityUrl;

    @SerializedName("estimatedPrice")
    private float estimatedPrice;

    /**
     * Kept as a double while estimatedPrice and salePrice are floats; only estimatedPrice has a
     * getter.
     */
    @SerializedName("price")
    private double price;

    @SerializedName("salePrice")
    private float salePrice;

    @SerializedName("specName")
    private String specName;

    /**
     * Gson still binds this under the key "selected"; it starts false for each new bean.
     */
    private boolean selected = false;

    public final List<String> getActivityTags() 
    {
        return this.activityTags;
    }

    public final String getColorName() 
    {
        return this.colorName;
    }

    public final float getEstimatedPrice() 
    {
        return this.estimatedPrice;
    }

    public final String getCommodityImg() 
    {
        return this.commodityImg;
    }

    public final String getCommodityName() 
    {
        return this.commodityName;
    }

    public final int getCommoditySkuId() 
    {
        return this.commoditySkuId;
    }

    public final String getSpecName() 
    {
        return this.specName;
    }

    public final boolean isSelected() 
    {
        return this.selected;
    }

    public final void setSelected(boolean selected) 
    {
        this.selected = selected;
    }

    public final String getCommodityUrl() 
    {
        return this.commodityUrl;
    }
    
}
