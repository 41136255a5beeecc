/*
 * Holds one product shown in a limited-time flash-sale row. The constructor takes the core product
 * data: id, name, both price strings, image and corner label. Setters fill the other display
 * fields, such as colors, float prices, channel link, round and the more flag. generateUniqueId
 * condenses a subset of these fields into a short text id, which the owning sale tab joins into
 * its own identity. So the fields it reads decide when a product counts as changed.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

/**
 * 商品限时秒杀商户数据
 */
public class RecLimitScaleChildItem extends RecommendBaseData {

    private int mCommodityId;
    private String mCommodityName;
    private String mActPrice;
    private String mMarketPrice;
    private String mImageUrl;
    private String mActCorner;
    private String mPlanId;
    private String mTestId;
    private String mProductBackgroundColor;

    /**
     * Background type is held here through the base-class accessors, while product background
     * color and color type are plain fields of this class only.
     */
    private int mBackgroundType;

    private int mProductColorType;

    /**
     * The float prices are set separately from the display price strings; nothing in this class
     * converts one into the other, so callers keep them in step.
     */
    private float mFloatMarketPrice;
    private float mFloatActPrice;
    private String mChannelUrl;
    /**
     * Written onto every product of a tab by the tab's setChildRound; it is part of
     * generateUniqueId, so the same product in two rounds gets different ids.
     */
    private int mRound;

    /**
     * Read only through isMore; it is left out of both the unique id and toString.
     */
    private boolean mMore;

    /**
     * Plan and test ids are kept in this object's own fields through these overridden accessors.
     */
    @Override
    public String getPlanId() {
        return mPlanId;
    }

    @Override
    public void setPlanId(String planId) {
        this.mPlanId = planId;
    }

    @Override
    public String getTestId() {
        return mTestId;
    }

    @Override
    public void setTestId(String mTestId) {
        this.mTestId = mTestId;
    }

    /**
     * The other fields start at Java defaults until set: null strings, zero ints, 0.0f floats,
     * false for the more flag.
     */
    public RecLimitScaleChildItem(int mCommodityId, String mCommodityName, String mActPrice, String mMarketPrice, String mImageUrl, String mActCorner) {
        this.mCommodityId = mCommodityId;
        this.mCommodityName = mCommodityName;
        this.mActPrice = mActPrice;
        this.mMarketPrice = mMarketPrice;
        this.mImageUrl = mImageUrl;
        this.mActCorner = mActCorner;
    }

    /**
     * Appends id, name, both price strings, image URL, round and corner label with labels into one
     * string, and returns that string's hashCode as decimal text, which may carry a minus sign. A
     * null field adds the text "null". For example, a product in round 2 and the same product in
     * round 3 differ only in the round part, so their hashes usually differ. Colors, float prices,
     * channel URL, plan and test ids are not read, so changing only those keeps the id.
     */
    public String generateUniqueId() {
        StringBuilder builder = new StringBuilder();
        builder.append("mCommodityId=")
                .append(mCommodityId)
                .append(", mCommodityName='")
                .append(mCommodityName)
                .append(", mActPrice='")
                .append(mActPrice)
                .append(", mMarketPrice='")
                .append(mMarketPrice)
                .append(", mImageUrl='")
                .append(mImageUrl)
                .append(", mRound='")
                .append(mRound)
                .append(", mActCorner='")
                .append(mActCorner);

        return String.valueOf(builder.toString().hashCode());
    }

    public int getRound() {
        return mRound;
    }

    public void setRound(int mRound) {
        this.mRound = mRound;
    }

    public int getCommodityId() {
        return mCommodityId;
    }

    public void setCommodityId(int mCommodityId) {
        this.mCommodityId = mCommodityId;
    }

    public String getCommodityName() {
        return mCommodityName;
    }

    public void setCommodityName(String mCommodityName) {
        this.mCommodityName = mCommodityName;
    }

    public String getActPrice() {
        return mActPrice;
    }

    public void setActPrice(String mActPrice) {
        this.mActPrice = mActPrice;
    }

    public String getMarketPrice() {
        return mMarketPrice;
    }

    public void setMarketPrice(String mMarketPrice) {
        this.mMarketPrice = mMarketPrice;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public String getActCorner() {
        return mActCorner;
    }

    public void setActCorner(String mActCorner) {
        this.mActCorner = mActCorner;
    }

    @Override
    public int getBackgroundType() {
        return mBackgroundType;
    }

    @Override
    public void setBackgroundType(int type) {
        mBackgroundType = type;
    }

    public String getProductBackgroundColor() {
        return mProductBackgroundColor;
    }

    public void setProductBackgroundColor(String mProductBackgroundColor) {
        this.mProductBackgroundColor = mProductBackgroundColor;
    }

    public int getProductColorType() {
        return mProductColorType;
    }

    public void setProductColorType(int mProductColorType) {
        this.mProductColorType = mProductColorType;
    }

    public float getFloatMarketPrice() {
        return mFloatMarketPrice;
    }

    public void setFloatMarketPrice(float mFloatMarketPrice) {
        this.mFloatMarketPrice = mFloatMarketPrice;
    }

    public float getFloatActPrice() {
        return mFloatActPrice;
    }

    public void setFloatActPrice(float mFloatActPrice) {
        this.mFloatActPrice = mFloatActPrice;
    }

    public String getChannelUrl() {
        return mChannelUrl;
    }

    public void setChannelUrl(String mChannelUrl) {
        this.mChannelUrl = mChannelUrl;
    }

    public boolean isMore() {
        return mMore;
    }

    public void setMore(boolean mMore) {
        this.mMore = mMore;
    }

    /**
     * Prints most fields for logging; the more flag and the plan and test ids are not included.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RecLimitScaleChildItem{");
        sb.append("mCommodityId=").append(mCommodityId);
        sb.append(", mCommodityName='").append(mCommodityName).append('\'');
        sb.append(", mActPrice='").append(mActPrice).append('\'');
        sb.append(", mMarketPrice='").append(mMarketPrice).append('\'');
        sb.append(", mImageUrl='").append(mImageUrl).append('\'');
        sb.append(", mActCorner='").append(mActCorner).append('\'');
        sb.append(", mProductBackgroundColor='").append(mProductBackgroundColor).append('\'');
        sb.append(", mBackgroundType=").append(mBackgroundType);
        sb.append(", mProductColorType=").append(mProductColorType);
        sb.append(", mFloatMarketPrice=").append(mFloatMarketPrice);
        sb.append(", mFloatActPrice=").append(mFloatActPrice);
        sb.append(", mChannelUrl='").append(mChannelUrl).append('\'');
        sb.append(", mRound=").append(mRound);
        sb.append('}');
        return sb.toString();
    }
}
