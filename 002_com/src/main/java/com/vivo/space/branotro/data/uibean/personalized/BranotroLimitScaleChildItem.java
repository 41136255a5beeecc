/*
 * Holds one commodity shown inside a limit scale item: its id, name, prices as text and as floats,
 * image, corner text, colours, plan and test ids, channel URL and round. The constructor sets six
 * of these, and the rest stay 0 or null until their setters run. The parent BranotroLimitScaleItem
 * pushes the channel URL and round down to each child and joins the children's generateUniqueId
 * results into its own id. Because of that, only the fields that feed generateUniqueId change what
 * the parent sees.
 */
package com.vivo.space.branotro.data.uibean.personalized;

import com.vivo.space.component.jsonparser.SortableItem;

public class BranotroLimitScaleChildItem extends SortableItem {

    private int mCommodityId;
    private String mCommodityName;
    private String mActPrice;
    private String mMarketPrice;
    private String mImageUrl;
    private String mActCorner;
    private String mProductBackgroundColor;
    private int mBackgroundType;
    private int mProductColorType;
    /**
     * The float prices are set only through their own setters, apart from the text prices, and
     * nothing here keeps the two in step.
     */
    private float mFloatMarketPrice;
    private float mFloatActPrice;
    private String mPlanId;
    private String mTestId;

    /**
     * The parent item fills these through setChildChannelUrl and setChildRound rather than through
     * JSON fields.
     */
    private String mChannelUrl;
    private int mRound;

    public BranotroLimitScaleChildItem(int pCommodityId, String pCommodityName, String pActPrice,
            String pMarketPrice, String pImageUrl, String pActCorner) {
        mCommodityId = pCommodityId;
        mCommodityName = pCommodityName;
        mActPrice = pActPrice;
        mMarketPrice = pMarketPrice;
        mImageUrl = pImageUrl;
        mActCorner = pActCorner;
    }

    /**
     * Joins the commodity id, name, both text prices, image URL, round and corner text into one
     * string and returns its String.hashCode as decimal text. A null field prints as "null". Equal
     * inputs always give the same id, but different inputs can still share a 32-bit hash. Colours,
     * float prices, plan id, test id and channel URL are not part of the input, so changing only
     * those leaves the id unchanged.
     */
    public String generateUniqueId() {
        return String.valueOf(("mCommodityId=" + mCommodityId + ", mCommodityName='"
            + mCommodityName + ", mActPrice='" + mActPrice + ", mMarketPrice='"
            + mMarketPrice + ", mImageUrl='" + mImageUrl + ", mRound='" + mRound
            + ", mActCorner='" + mActCorner).hashCode());
    }

    public String getActCorner() {
        return mActCorner;
    }

    public String getActPrice() {
        return mActPrice;
    }

    public int getBackgroundType() {
        return mBackgroundType;
    }

    public String getChannelUrl() {
        return mChannelUrl;
    }

    public int getCommodityId() {
        return mCommodityId;
    }

    public String getCommodityName() {
        return mCommodityName;
    }

    public float getFloatActPrice() {
        return mFloatActPrice;
    }

    public float getFloatMarketPrice() {
        return mFloatMarketPrice;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getMarketPrice() {
        return mMarketPrice;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public String getProductBackgroundColor() {
        return mProductBackgroundColor;
    }

    public int getProductColorType() {
        return mProductColorType;
    }

    public int getRound() {
        return mRound;
    }

    public String getTestId() {
        return mTestId;
    }

    public void setActCorner(String pActCorner) {
        mActCorner = pActCorner;
    }

    public void setActPrice(String pActPrice) {
        mActPrice = pActPrice;
    }

    public void setBackgroundType(int pBackgroundType) {
        mBackgroundType = pBackgroundType;
    }

    /**
     * The channel URL does not feed generateUniqueId.
     */
    public void setChannelUrl(String pChannelUrl) {
        mChannelUrl = pChannelUrl;
    }

    public void setCommodityId(int pCommodityId) {
        mCommodityId = pCommodityId;
    }

    public void setCommodityName(String pCommodityName) {
        mCommodityName = pCommodityName;
    }

    public void setFloatActPrice(float pFloatActPrice) {
        mFloatActPrice = pFloatActPrice;
    }

    public void setFloatMarketPrice(float pFloatMarketPrice) {
        mFloatMarketPrice = pFloatMarketPrice;
    }

    public void setImageUrl(String pImageUrl) {
        mImageUrl = pImageUrl;
    }

    public void setMarketPrice(String pMarketPrice) {
        mMarketPrice = pMarketPrice;
    }

    public void setPlanId(String pPlanId) {
        mPlanId = pPlanId;
    }

    public void setProductBackgroundColor(String pProductBackgroundColor) {
        mProductBackgroundColor = pProductBackgroundColor;
    }

    public void setProductColorType(int pProductColorType) {
        mProductColorType = pProductColorType;
    }

    /**
     * The round does feed generateUniqueId, so calling this changes this child's id. A parent that
     * has already cached its own id keeps the old value.
     */
    public void setRound(int pRound) {
        mRound = pRound;
    }

    public void setTestId(String pTestId) {
        mTestId = pTestId;
    }

    /**
     * Covers every field except mPlanId and mTestId.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RecLimitScaleChildItem{");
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
