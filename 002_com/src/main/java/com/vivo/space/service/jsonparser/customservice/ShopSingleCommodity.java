/*
 * Describes one catalog commodity parsed from JSON. Gson fills each field from the key named in
 * its SerializedName annotation, covering name, spec and color, image, SKU and SPU ids, activity
 * tags, several prices, link, type and an activity price. As a ShopCommodity it also carries the
 * parent's product fields, listeners and repeat counter, and it replaces the parent's sale price
 * accessors and text form.
 */
package com.vivo.space.service.jsonparser.customservice;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopSingleCommodity extends ShopCommodity {

    /**
     * Gson matches the annotated key, not the Java field name; keys missing from the JSON leave
     * fields at their Java defaults, null for text and 0 for numbers.
     */
    @SerializedName("commodityName")
    private String mCommodityName;
    @SerializedName("specName")
    private String mSpecName;
    @SerializedName("colorName")
    private String mColorName;
    @SerializedName("commodityImg")
    private String mCommodityImg;
    @SerializedName("commoditySkuId")
    private int mCommoditySkuId;
    @SerializedName("commoditySpuId")
    private int mCommoditySpuId;
    /**
     * toString prints this through the list's own toString, or prints null when the key was
     * absent.
     */
    @SerializedName("activityTags")
    private List<String> mActivityTags;
    @SerializedName("price")
    private float mPrice;
    @SerializedName("marketPrice")
    private float mMarketPrice;
    /**
     * Declared again here, so it is separate from the parent's private mSalePrice. The overriding
     * getter and setter below read and write only this field and leave the parent's field
     * untouched.
     */
    @SerializedName("salePrice")
    private float mSalePrice;
    @SerializedName("estimatedPrice")
    private float mEstimatedPrice;
    @SerializedName("commodityUrl")
    private String mCommodityUrl;
    @SerializedName("commodityType")
    private int mCommodityType;
    /**
     * Held as text, unlike the float price fields, so its value is passed through without numeric
     * parsing.
     */
    @SerializedName("actPrice")
    private String mActPrice;

    public String getCommodityName() {
        return mCommodityName;
    }

    public void setCommodityName(String commodityName) {
        this.mCommodityName = commodityName;
    }

    public String getSpecName() {
        return mSpecName;
    }

    public void setSpecName(String specName) {
        this.mSpecName = specName;
    }

    public String getColorName() {
        return mColorName;
    }

    public void setColorName(String colorName) {
        this.mColorName = colorName;
    }

    public String getCommodityImg() {
        return mCommodityImg;
    }

    public void setCommodityImg(String commodityImg) {
        this.mCommodityImg = commodityImg;
    }

    public int getCommoditySkuId() {
        return mCommoditySkuId;
    }

    public void setCommoditySkuId(int commoditySkuId) {
        this.mCommoditySkuId = commoditySkuId;
    }

    public int getCommoditySpuId() {
        return mCommoditySpuId;
    }

    public void setCommoditySpuId(int commoditySpuId) {
        this.mCommoditySpuId = commoditySpuId;
    }

    public List<String> getActivityTags() {
        return mActivityTags;
    }

    public void setActivityTags(List<String> activityTags) {
        this.mActivityTags = activityTags;
    }

    public float getPrice() {
        return mPrice;
    }

    public void setPrice(float price) {
        this.mPrice = price;
    }

    public float getMarketPrice() {
        return mMarketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.mMarketPrice = marketPrice;
    }

    /**
     * Overrides the parent accessor, so a caller holding this object as a ShopCommodity gets the
     * value read from the salePrice key.
     */
    @Override
    public float getSalePrice() {
        return mSalePrice;
    }

    @Override
    public void setSalePrice(float salePrice) {
        this.mSalePrice = salePrice;
    }

    public float getEstimatedPrice() {
        return mEstimatedPrice;
    }

    public void setEstimatedPrice(float estimatedPrice) {
        this.mEstimatedPrice = estimatedPrice;
    }

    public String getCommodityUrl() {
        return mCommodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.mCommodityUrl = commodityUrl;
    }

    public int getCommodityType() {
        return mCommodityType;
    }

    public void setCommodityType(int commodityType) {
        this.mCommodityType = commodityType;
    }

    public String getActPrice() {
        return mActPrice;
    }

    public void setActPrice(String actPrice) {
        this.mActPrice = actPrice;
    }

    @NonNull
    @Override
    public String toString() {
        // Labels itself DataBean and lists only this class's fields, leaving out parent fields
        // such as product id, tag and repeat count. Float prices print in Java's float form, 0.0
        // when unset.
        return "DataBean{" + "  mCommodityName='" + mCommodityName + '\''
                + ", mSpecName='" + mSpecName + '\'' + ", mColorName='"
                + mColorName + '\'' + ", mCommodityImg='"
                + mCommodityImg + '\'' + ", mCommoditySkuId="
                + mCommoditySkuId + ", mCommoditySpuId=" + mCommoditySpuId + ", mActivityTags="
                + mActivityTags + ", mPrice=" + mPrice + ", mMarketPrice=" + mMarketPrice
                + ", mSalePrice=" + mSalePrice + ", mEstimatedPrice=" + mEstimatedPrice
                + ", mCommodityUrl='" + mCommodityUrl + '\'' + ", mCommodityType=" + mCommodityType
                + ", mActPrice='" + mActPrice + '\'' + '}';
    }
}
