/*
 * Models one recommended accessory shown in a sortable list. It carries display data (image,
 * names, prices, link), tracking ids (trace, request, A/B, recall source), layout hints and a flag
 * for whether the item matches the local device. The constructor takes the display fields; the
 * tracking fields and extras come later through setters. Only setMarketPrice transforms its input:
 * it normalises the price text and never stores an unparsed value.
 */
package com.vivo.space.branotro.data.uibean;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.ewarranty.utils.BranotroCommonUtil;

public class BranotroRecAccessoryItem extends SortableItem {

    private String mImgUrl;

    private String mName;

    private String mSpuName;

    private String mPrice;

    private String mId;
    private String mLinkUrl;
    private String mTraceId;
    private String mAbId;
    private String mReqId;
    private String mSkuId;
    private String mMarketPrice;
    private String mRecallSourceId;
    private String mRlImgLabel;
    /**
     * Both int hints default to 0 until a setter is called, so 0 is the value readers see when the
     * server sent nothing.
     */
    private int mProductColorType = 0;

    private String mProductBackgroundColor;

    private int mOriginalFlag = 0;
    private int mInnerPos;
    private boolean mIsLocalDevice;

    private String mPreLoadData;

    /**
     * Takes the seven fields every item needs. The id passed here is what getId() returns to the
     * sortable-list base class.
     */
    public BranotroRecAccessoryItem(String imgUrl, String name, String spuName, String price, String linkUrl, String id,
            boolean device) {
        mImgUrl = imgUrl;
        mName = name;
        mSpuName = spuName;
        mPrice = price;
        mLinkUrl = linkUrl;
        mId = id;
        mIsLocalDevice = device;
    }

    public String getAbId() {
        return mAbId;
    }

    /**
     * Overrides the base class so that sorting and lookups use the id given at construction.
     */
    @Override
    public String getId() {
        return mId;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getInnerPos() {
        return mInnerPos;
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

    public String getTraceId() {
        return mTraceId;
    }

    public boolean isLocalDevice() {
        return mIsLocalDevice;
    }

    public void setAbId(String abId) {
        this.mAbId = abId;
    }

    public void setInnerPos(int innerPos) {
        this.mInnerPos = innerPos;
    }

    public void setLocalDevice(boolean localDevice) {
        this.mIsLocalDevice = localDevice;
    }

    /**
     * Parses the text as a float and stores it reformatted through BranotroCommonUtil.formatFloat.
     * Null or empty input stores "". Text such as "abc" makes Float.parseFloat throw, and the
     * catch also stores "". As a result the field is null only before the first call, and
     * afterwards it is either formatted text or "", never the raw input.
     */
    public void setMarketPrice(String marketPrice) {
        try {
            if (!TextUtils.isEmpty(marketPrice)) {
                mMarketPrice = BranotroCommonUtil.formatFloat(Float.parseFloat(marketPrice));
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

    public void setPreLoadData(String preLoadData) {
        this.mPreLoadData = preLoadData;
    }

    public void setProductBackgroundColor(String mProductBackgroundColor) {
        this.mProductBackgroundColor = mProductBackgroundColor;
    }

    public void setProductColorType(int mProductColorType) {
        this.mProductColorType = mProductColorType;
    }

    public void setRecallSourceId(String recallSourceId) {
        this.mRecallSourceId = recallSourceId;
    }

    public void setReqId(String reqId) {
        this.mReqId = reqId;
    }

    public void setRlImgLabel(String mRlImgLabel) {
        this.mRlImgLabel = mRlImgLabel;
    }

    public void setSkuId(String skuId) {
        this.mSkuId = skuId;
    }

    public void setTraceId(String traceId) {
        this.mTraceId = traceId;
    }

    /**
     * The debug string leaves out mSpuName, mInnerPos, mIsLocalDevice and mPreLoadData. Those
     * fields will not show up in logs that print this item.
     */
    @Override
    public String toString() {
        return "RecAccessoryItem{" + "mImgUrl='" + mImgUrl + '\'' + ", mName='" + mName + '\'' + ", mPrice='" + mPrice
                + '\'' + ", mId='" + mId + '\'' + ", mLinkUrl='" + mLinkUrl + '\'' + ", mTraceId='" + mTraceId + '\''
                + ", mSkuId='" + mSkuId + '\'' + ", mMarketPrice='" + mMarketPrice + '\'' + ", mReqId='" + mReqId
                + '\'' + ", mAbId='" + mAbId + '\'' + ", mRecallSourceId='" + mRecallSourceId + '\''
                + ", mProductBackgroundColor='" + mProductBackgroundColor + '\'' + ", mProductColorType="
                + mProductColorType + ", mRlImgLabel='" + mRlImgLabel + '\'' + ", mOriginalFlag=" + mOriginalFlag
                + '}';
    }
}
