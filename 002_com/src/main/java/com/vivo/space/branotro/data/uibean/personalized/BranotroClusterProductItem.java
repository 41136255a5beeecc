/*
 * Describes one product in a grouped recommendation block. It keeps ids, a name, an image and a
 * jump link, and each price is stored twice: as a float and as a display string. The two forms are
 * set on their own; no method converts one into the other. Price comparison and the content id are
 * both computed from the string forms, so callers must fill the *Str fields for those to mean
 * anything.
 */
package com.vivo.space.branotro.data.uibean.personalized;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseItem;

public class BranotroClusterProductItem extends BaseItem {

    private int mCommodityId;
    private int mSpuId;
    private int mSkuId;
    private float mActPrice;
    private float mMarketPrice;
    private String mActPriceStr;
    private String mMarketPriceStr;
    private String mCommodityName;
    private String mImageUrl;
    private float mNetPrice;
    private String mNetPriceStr;
    private String mJumpUrl;
    /**
     * 组内信息
     */
    private String mGroupLabel;

    private String mPreLoadData;

    /**
     * The market price comes before the activity price in the argument list, so swapping them at
     * the call site silently exchanges the two. The string price fields are not set here, so
     * equalPrice() is false until they are.
     */
    public BranotroClusterProductItem(int commodityId, int spuId, int skuId, float marketPrice, float actPrice,
            String commodityName, String imageUrl, String jumpUrl) {
        this.mCommodityId = commodityId;
        this.mSpuId = spuId;
        this.mSkuId = skuId;
        this.mMarketPrice = marketPrice;
        this.mActPrice = actPrice;
        this.mCommodityName = commodityName;
        this.mImageUrl = imageUrl;
        this.mJumpUrl = jumpUrl;
    }

    public BranotroClusterProductItem() {
    }

    /**
     * Compares the display strings, not the floats, and needs both to be non-empty. For example
     * "99" and "99" give true, while "99" and "99.00" give false even though they are the same
     * number. If either string is null or "", the result is false.
     */
    public boolean equalPrice() {
        return !TextUtils.isEmpty(mActPriceStr) && !TextUtils.isEmpty(mMarketPriceStr)
                && TextUtils.equals(mActPriceStr, mMarketPriceStr);
    }

    /**
     * Joins labelled sku id, image URL, commodity id and both price strings, then returns the
     * decimal text of the String hash. For example sku 5, image "a", commodity 7, prices "1" and
     * "2" hash "mSkuId=5mImageUrl=amCommodityId=7mActPriceStr=1mMarketPriceStr=2". A null field is
     * appended as "null". Name, spu id, jump link and the float prices do not affect the id.
     */
    public String generateUniqueId() {
        StringBuilder builder = new StringBuilder();
        builder.append("mSkuId=").append(mSkuId);
        builder.append("mImageUrl=").append(mImageUrl);
        builder.append("mCommodityId=").append(mCommodityId);
        builder.append("mActPriceStr=").append(mActPriceStr);
        builder.append("mMarketPriceStr=").append(mMarketPriceStr);
        return String.valueOf(builder.toString().hashCode());
    }

    public float getActPrice() {
        return mActPrice;
    }

    public String getActPriceStr() {
        return mActPriceStr;
    }

    public int getCommodityId() {
        return mCommodityId;
    }

    public String getCommodityName() {
        return mCommodityName;
    }

    /**
     * Returns the same field as getGroupLabel(); both names read mGroupLabel.
     */
    public String getGroupInfo() {
        return mGroupLabel;
    }

    public String getGroupLabel() {
        return mGroupLabel;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public float getMarketPrice() {
        return mMarketPrice;
    }

    public String getMarketPriceStr() {
        return mMarketPriceStr;
    }

    public float getNetPrice() {
        return mNetPrice;
    }

    public String getNetPriceStr() {
        return mNetPriceStr;
    }

    public String getPreLoadData() {
        return mPreLoadData;
    }

    public int getSkuId() {
        return mSkuId;
    }

    public int getSpuId() {
        return mSpuId;
    }

    public void setActPrice(float mActPrice) {
        this.mActPrice = mActPrice;
    }

    public void setActPriceStr(String actPriceStr) {
        this.mActPriceStr = actPriceStr;
    }

    public void setCommodityId(int commodityId) {
        this.mCommodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.mCommodityName = commodityName;
    }

    public void setGroupLabel(String groupLabel) {
        this.mGroupLabel = groupLabel;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    public void setMarketPrice(float marketPrice) {
        this.mMarketPrice = marketPrice;
    }

    public void setMarketPriceStr(String marketPriceStr) {
        this.mMarketPriceStr = marketPriceStr;
    }

    public void setNetPrice(float netPrice) {
        this.mNetPrice = netPrice;
    }

    public void setNetPriceStr(String netPriceStr) {
        this.mNetPriceStr = netPriceStr;
    }

    public void setPreLoadData(String preLoadData) {
        this.mPreLoadData = preLoadData;
    }

    public void setSkuId(int skuId) {
        this.mSkuId = skuId;
    }

    public void setSpuId(int spuId) {
        this.mSpuId = spuId;
    }

    /**
     * Net price and preload data are not part of this text.
     */
    @Override
    public String toString() {
        return "ClusterProductItem{" + "mCommodityId=" + mCommodityId + ", mSpuId=" + mSpuId + ", mSkuId=" + mSkuId
                + ", mActPrice=" + mActPrice + ", mMarketPrice=" + mMarketPrice + ", mActPriceStr='" + mActPriceStr
                + '\'' + ", mMarketPriceStr='" + mMarketPriceStr + '\'' + ", mCommodityName='" + mCommodityName + '\''
                + ", mImageUrl='" + mImageUrl + '\'' + ", mJumpUrl='" + mJumpUrl + '\'' + ", mGroupLabel="
                + mGroupLabel + '}';
    }
}
