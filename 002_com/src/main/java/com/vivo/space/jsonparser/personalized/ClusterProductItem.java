/*
 * Holds one product shown in a cluster: ids, market and net price as numbers and as display text,
 * name, image, preload data and jump target, all set and read through plain accessors.
 * generateUniqueId reduces four of those fields to a short hash string, and ClusterVFlashSaleItem
 * joins these strings to build its list id.
 */
package com.vivo.space.jsonparser.personalized;

import com.vivo.space.component.jsonparser.BaseItem;

public class ClusterProductItem extends BaseItem {

    //商品展示id，首页标签页的主动刷新、轮询刷新，返回数据中相同的id会被过滤（借用为列表曝光id）
    private int mCommodityId;
    //spuid，推荐标签页“我的”，加购的skuid，详情页的spuid作为加购的skuid
    private int mSpuId;
    //skuid，规格id
    private int mSkuId;
    //商品市场价
    private float mMarketPrice;
    //市场价文案
    private String mMarketPriceStr;
    //网站价
    private float mNetPrice;
    //网站价文案
    private String mNetPriceStr;
    //商品标题
    private String mCommodityName;
    //商品图片url
    private String mImageUrl;
    //商品展示的预加载数据，详情页透传提前返回，只在交易平台授权用户时返回
    private String mPreLoadData;
    //点击后跳转到应用的哪个页面，目前仅支持详情页使用
    //1=预售及抢购页面，2=详情页（同时需要skuid, preLoadData）3=加购页（同时需要skuid）4=原价规格页5=预售规格页，6=秒杀规格页、7=套标详情页，8=详情页（只需要spuId）
    private String mJumpUrl;
  

    /**
     * Joins skuId, imageUrl, commodityId and marketPriceStr into one string and returns its
     * String.hashCode() in decimal, so the result can be negative, such as "-1234". Null fields
     * appear as the text "null". Equal values always give equal ids. The numeric prices, the name
     * and the jump data take no part, so changing only those keeps the id, and two different
     * products can share a hash.
     */
    public String generateUniqueId() {
        return String.valueOf(("mSkuId=" + mSkuId +
                "mImageUrl=" + mImageUrl +
                "mCommodityId=" + mCommodityId +
                "mMarketPriceStr=" + mMarketPriceStr).hashCode());
    }

    public int getCommodityId() {
        return mCommodityId;
    }

    public String getCommodityName() {
        return mCommodityName;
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

    public void setCommodityId(int mCommodityId) {
        this.mCommodityId = mCommodityId;
    }

    public void setCommodityName(String mCommodityName) {
        this.mCommodityName = mCommodityName;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public void setJumpUrl(String mJumpUrl) {
        this.mJumpUrl = mJumpUrl;
    }

    public void setMarketPrice(float mMarketPrice) {
        this.mMarketPrice = mMarketPrice;
    }

    public void setMarketPriceStr(String mMarketPriceStr) {
        this.mMarketPriceStr = mMarketPriceStr;
    }

    public void setNetPrice(float mNetPrice) {
        this.mNetPrice = mNetPrice;
    }

    public void setNetPriceStr(String mNetPriceStr) {
        this.mNetPriceStr = mNetPriceStr;
    }

    public void setPreLoadData(String mPreLoadData) {
        this.mPreLoadData = mPreLoadData;
    }

    public void setSkuId(int mSkuId) {
        this.mSkuId = mSkuId;
    }

    public void setSpuId(int mSpuId) {
        this.mSpuId = mSpuId;
    }

    /**
     * Leaves out mNetPrice, mNetPriceStr and mPreLoadData.
     */
    @Override
    public String toString() {
        return "ClusterProductItem{" +
                "mCommodityId=" + mCommodityId +
                ", mSpuId=" + mSpuId +
                ", mSkuId=" + mSkuId +
                ", mMarketPrice=" + mMarketPrice +
                ", mMarketPriceStr='" + mMarketPriceStr + '\'' +
                ", mCommodityName='" + mCommodityName + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mJumpUrl='" + mJumpUrl + '\'' +
                '}';
    }
}
