/*
 * Holds one recommended accessory card. Image, name, spu name, price, link and id come from the
 * constructor, while tracking ids, styling, flags and a preload string are set later. Most setters
 * store their argument unchanged; setMarketPrice instead parses the text as a float and stores the
 * string from SpaceCommonUtil.formatFontScale, or an empty string. Accessors marked @Override
 * replace RecommendBaseData's, so code holding the base type reads this item's fields.
 */
package com.vivo.space.jsonparser.data;

import android.text.TextUtils;

import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.utils.SpaceCommonUtil;

public class RecAccessoryItem extends RecommendBaseData {

    private String mImgUrl;
    private String mName;
    private String mSpuName;
    private String mPrice;
    private String mLinkUrl;
    private int mBackgroundType;
    private String mId;
    private String mTraceId;
    private String mPlanId;
    private String mTestId;
    private String mSkuId;
    /**
     * Null until setMarketPrice runs; after that it is either the formatted result or an empty
     * string, never the raw input text.
     */
    private String mMarketPrice;//营销价
    private String mReqId;
    private String mAbId;
    /**
     * Kept as a String here, whereas ProductBannerData stores its recall source as an int.
     */
    private String mRecallSourceId;//业务方id
    private String mProductBackgroundColor;//背景色
    /**
     * An int color type, set independently of the string background color.
     */
    private int mProductColorType;  //字体颜色类型
    private String mRlImgLabel;
    /**
     * Stays 0 until setOriginalFlag is called.
     */
    private int mOriginalFlag;//是否拿到排序原始位置

    private String mPreLoadData;//预加载的商品数据

    /**
     * Stores the six arguments without checks; every other field stays null or 0 until its setter
     * runs.
     */
    public RecAccessoryItem(String imgUrl, String name, String spuName, String price, String linkUrl, String id) {
        mImgUrl = imgUrl;
        mName = name;
        mSpuName = spuName;
        mPrice = price;
        mLinkUrl = linkUrl;
        mId = id;
    }

    public String getAbId() {
        return mAbId;
    }

    @Override
    public int getBackgroundType() {
        return mBackgroundType;
    }

    @Override
    public String getId() {
        return mId;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getMarketPrice() {
        return mMarketPrice;
    }

    public String getName() {
        return mName;
    }

    public int getOriginalFlag() {
        return mOriginalFlag;
    }

    @Override
    public String getPlanId() {
        return mPlanId;
    }

    public String getPreLoadData() {
        return mPreLoadData;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getProductBackgroundColor() {
        return mProductBackgroundColor;
    }

    public int getProductColorType() {
        return mProductColorType;
    }

    public String getRecallSourceId() {
        return mRecallSourceId;
    }

    public String getReqId() {
        return mReqId;
    }

    public String getRlImgLabel() {
        return mRlImgLabel;
    }

    public String getSkuId() {
        return mSkuId;
    }

    public String getSpuName() {
        return mSpuName;
    }

    @Override
    public String getTestId() {
        return mTestId;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public void setAbId(String abId) {
        this.mAbId = abId;
    }

    @Override
    public void setBackgroundType(int backgroundType) {
        this.mBackgroundType = backgroundType;
    }

    /**
     * For example, "12.5" parses to 12.5f and is passed to formatFontScale. Null or "" skips
     * parsing and stores "". "abc" throws NumberFormatException, which the catch turns into "".
     */
    public void setMarketPrice(String price) {
        try{
            if (!TextUtils.isEmpty(price)) {
                // A float holds about seven significant digits, so long price strings are rounded
                // before formatting. parseFloat also trims surrounding whitespace and accepts
                // forms such as "1e3".
                float pri = Float.parseFloat(price);
                mMarketPrice = SpaceCommonUtil.formatFontScale(pri);
            } else {
                mMarketPrice = "";
            }
        } catch (Exception e) {
            mMarketPrice = "";
        }
    }

    public void setOriginalFlag(int originalFlag) {
        this.mOriginalFlag = originalFlag;
    }

    @Override
    public void setPlanId(String planId) {
        this.mPlanId = planId;
    }

    public void setPreLoadData(String preLoadData) {
        this.mPreLoadData = preLoadData;
    }

    public void setProductBackgroundColor(String productBackgroundColor) {
        this.mProductBackgroundColor = productBackgroundColor;
    }

    public void setProductColorType(int productColorType) {
        this.mProductColorType = productColorType;
    }

    public void setRecallSourceId(String recallSourceId) {
        this.mRecallSourceId = recallSourceId;
    }

    public void setReqId(String reqId) {
        this.mReqId = reqId;
    }

    public void setRlImgLabel(String rlImgLabel) {
        this.mRlImgLabel = rlImgLabel;
    }

    public void setSkuId(String skuId) {
        this.mSkuId = skuId;
    }

    @Override
    public void setTestId(String testId) {
        this.mTestId = testId;
    }

    public void setTraceId(String traceId) {
        this.mTraceId = traceId;
    }

    /**
     * Prints every field except mSpuName and mPreLoadData. String fields are quoted and int fields
     * are not, and a null string prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "RecAccessoryItem{" +
                "mImgUrl='" + mImgUrl + '\'' +
                ", mName='" + mName + '\'' +
                ", mPrice='" + mPrice + '\'' +
                ", mId='" + mId + '\'' +
                ", mLinkUrl='" + mLinkUrl + '\'' +
                ", mBackgroundType=" + mBackgroundType +
                ", mTraceId='" + mTraceId + '\'' +
                ", mPlanId='" + mPlanId + '\'' +
                ", mTestId='" + mTestId + '\'' +
                ", mSkuId='" + mSkuId + '\'' +
                ", mMarketPrice='" + mMarketPrice + '\'' +
                ", mReqId='" + mReqId + '\'' +
                ", mAbId='" + mAbId + '\'' +
                ", mRecallSourceId='" + mRecallSourceId + '\'' +
                ", mProductBackgroundColor='" + mProductBackgroundColor + '\'' +
                ", mProductColorType=" + mProductColorType +
                ", mRlImgLabel='" + mRlImgLabel + '\'' +
                ", mOriginalFlag=" + mOriginalFlag +
                '}';
    }
}
