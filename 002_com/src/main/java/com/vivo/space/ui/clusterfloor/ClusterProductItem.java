/*
 * Holds one product shown in a cluster floor: ids, numeric and text prices, name, image, jump link
 * and a group label. Numeric and text prices are stored separately, so setting one never updates
 * the other. equalPrice compares only the text prices. generateUniqueId folds some of the fields
 * into a hash string, and ClusterVShopItem concatenates these strings into its own list
 * fingerprint.
 */
package com.vivo.space.ui.clusterfloor;

import android.text.TextUtils;

import com.vivo.space.core.jsonparser.data.BaseItem;

/**
 * 集群楼层的商品数据。
 */
public class ClusterProductItem extends BaseItem {

    private int mCommodityId;
    private int mSpuId;
    private int mSkuId;
    private float mMarketPrice;
    private float mActPrice;
    private String mActPriceStr;
    private String mMarketPriceStr;
    private String mCommodityName;
    private String mImageUrl;
    private String mJumpUrl;
    private String mGroupLabel;

    /**
     * Leaves both price strings and the group label null, so equalPrice returns false until
     * setActPriceStr and setMarketPriceStr are called.
     */
    public ClusterProductItem(int commodityId, int mSpuId, int mSkuId, float mMarketPrice, float mActPrice, String mCommodityName, String mImageUrl, String mJumpUrl) {
        this.mCommodityId = commodityId;
        this.mSpuId = mSpuId;
        this.mSkuId = mSkuId;
        this.mMarketPrice = mMarketPrice;
        this.mActPrice = mActPrice;
        this.mCommodityName = mCommodityName;
        this.mImageUrl = mImageUrl;
        this.mJumpUrl = mJumpUrl;
    }

    public ClusterProductItem() {

    }

    public int getCommodityId() {
        return mCommodityId;
    }

    public void setCommodityId(int commodityId) {
        this.mCommodityId = commodityId;
    }

    public int getSkuId() {
        return mSkuId;
    }

    public void setSkuId(int mSkuId) {
        this.mSkuId = mSkuId;
    }

    public int getSpuId() {
        return mSpuId;
    }

    public void setSpuId(int mSpuId) {
        this.mSpuId = mSpuId;
    }

    public float getActPrice() {
        return mActPrice;
    }

    public void setActPrice(float price) {
        this.mActPrice = price;
    }

    public float getMarketPrice() {
        return mMarketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.mMarketPrice = marketPrice;
    }

    public String getActPriceStr() {
        return mActPriceStr;
    }

    public void setActPriceStr(String priceStr) {
        this.mActPriceStr = priceStr;
    }

    public String getMarketPriceStr() {
        return mMarketPriceStr;
    }

    public void setMarketPriceStr(String marketPriceStr) {
        this.mMarketPriceStr = marketPriceStr;
    }

    public String getCommodityName() {
        return mCommodityName;
    }

    public void setCommodityName(String commodityName) {
        this.mCommodityName = commodityName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    /**
     * 现价与原价字符串是否均非空且相等
     *
     * @return 相等则返回true
     */
    public boolean equalPrice() {
        // The empty checks stop two null or two empty strings from counting as equal, which
        // TextUtils.equals alone would accept. For example, "99" and "99" give true, while null
        // and null give false.
        return !TextUtils.isEmpty(mActPriceStr) && !TextUtils.isEmpty(mMarketPriceStr)
                && TextUtils.equals(mActPriceStr, mMarketPriceStr);
    }

    /**
     * Returns the value stored by setGroupLabel; there is no separate group info field.
     */
    public String getGroupInfo() {
        return mGroupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.mGroupLabel = groupLabel;
    }

    public String generateUniqueId() {
        // Only the sku id, image URL, commodity id and both price strings feed the key. Edits to
        // the spu id, name, jump URL, numeric prices or group label leave it unchanged, and null
        // fields are appended as the text null.
        String uniqueId = "mSkuId=" + mSkuId
                + "mImageUrl=" + mImageUrl
                + "mCommodityId=" + mCommodityId
                + "mActPriceStr=" + mActPriceStr
                + "mMarketPriceStr=" + mMarketPriceStr;
        // The result is the decimal form of a 32-bit String hash and may be negative, so different
        // contents can map to the same value.
        return String.valueOf(uniqueId.hashCode());
    }

    @Override
    public String toString() {
        return "ClusterProductItem{" +
                "mCommodityId=" + mCommodityId +
                ", mSpuId=" + mSpuId +
                ", mSkuId=" + mSkuId +
                ", mActPrice=" + mActPrice +
                ", mMarketPrice=" + mMarketPrice +
                ", mActPriceStr='" + mActPriceStr + '\'' +
                ", mMarketPriceStr='" + mMarketPriceStr + '\'' +
                ", mCommodityName='" + mCommodityName + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mJumpUrl='" + mJumpUrl + '\'' +
                ", mGroupLabel=" + mGroupLabel +
                '}';
    }
}
