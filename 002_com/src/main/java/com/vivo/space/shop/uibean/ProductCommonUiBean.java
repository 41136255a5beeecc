/*
 * Holds one product's display data for the shop list: image, tag, SKU and SPU names, prices,
 * category, style, benefit list, cache source and the tracking ids of its parent row. Every member
 * except setFixedOriginSkuName is a plain getter or setter over package-private, private or public
 * fields. setFixedOriginSkuName works only on devices whose level is at least 1. There, a SKU name
 * ending in a newline, carriage return or tab goes through StringBuilderUtils.trimEnd before it is
 * stored as mOriginSkuName.
 */
package com.vivo.space.shop.uibean;

import logging.StringBuilderUtils;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.shop.data.ShopListServerBean.DataBean.PartListBean.CommodityInfoBean.CommodityListBean.BenefitListBean;

import device.DeviceUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @description 商品模块数据及布局
 */
public class ProductCommonUiBean implements Serializable {

    /**
     * Endings that setFixedOriginSkuName looks for; a string ending in any of them, including one
     * ending in carriage return plus newline, counts.
     */
    private static final String[] NEW_LINE_CHARS = new String[]{"\n", "\r", "\t"};
    /**
     * Values for mCacheType, which defaults to NET_DATA_FLAG; the setter accepts any string.
     */
    public static final String NET_DATA_FLAG = "net";
    public static final String CACHE_DATA_FLAG = "sp";
    /**
     * String codes for mStyle, which itself starts as null; setStyle does not check values against
     * them.
     */
    public static final String PRODUCT_STYLE_HORIZONTAL_ONE = "0";
    public static final String PRODUCT_STYLE_VERTICEL_TWO = "1";
    public static final int ACCESSORY_ORIGINAL_FLAG = 1;
    /**
     * Text fields default to empty strings, so their getters return empty rather than null until
     * set.
     */
    String mImageUrl = "";
    String mTagUrl = "";
    String mTagName = "";
    String mSkuId = "";
    String mSkuName = "";
    String mOriginSkuName = "";
    String mSpuName = "";
    String mCategoryId = "";
    String mCategoryName = "";
    String mImageLinkUrl = "";
    String mProductName = "";
    String mBriefName = "";
    String mShortBriefName = "";
    String mPrice = "";
    String mMarketPrice = "";
    String mStyle;

    /**
     * Stays -1 until setProductPosition is called.
     */
    int mProductPosition = -1;

    //是不是原厂配件
    boolean mIsOriginalAccesory = false;

    // sp 或者 net
    String mCacheType = NET_DATA_FLAG;
    String mIconUrl = "";
    // 权益列表
    private List<BenefitListBean> mBenefitList;
    /**
     * Null until set, as are the benefit list, all parent tracking ids and mTraceId.
     */
    private String mPreCommodity;
    //ab信息
    private String mParentAbId;
    //计划Id
    public String mParentPlanId;
    //召回Id
    private String mParentRecallSourceId;
    /**
     * The plan, request and test ids and the trace id are public and also have accessors; the ab
     * and recall ids are private.
     */
    public String mParentReqId;
    public String mParentTestId;
    public String mTraceId;

    public String getParentAbId() {
        return mParentAbId;
    }

    public void setParentAbId(final String parentAbId) {
        this.mParentAbId = parentAbId;
    }

    public String getParentPlanId() {
        return mParentPlanId;
    }

    public void setParentPlanId(final String parentPlanId) {
        this.mParentPlanId = parentPlanId;
    }

    public String getParentRecallSourceId() {
        return mParentRecallSourceId;
    }

    public void setParentRecallSourceId(final String parentRecallSourceId) {
        this.mParentRecallSourceId = parentRecallSourceId;
    }

    public String getParentReqId() {
        return mParentReqId;
    }

    public void setParentReqId(final String parentReqId) {
        this.mParentReqId = parentReqId;
    }

    public void setParentTestId(final String parentTestId) {
        this.mParentTestId = parentTestId;
    }

    public String getParentTestId() {
        return mParentTestId;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(final String traceId) {
        this.mTraceId = traceId;
    }

    public void setOriginalAccesory(final boolean originalAccesory) {
        this.mIsOriginalAccesory = originalAccesory;
    }

    public boolean isOriginalAccesory() {
        return mIsOriginalAccesory;
    }

    public void setProductPosition(final int productPosition) {
        this.mProductPosition = productPosition;
    }

    public int getProductPosition() {
        return mProductPosition;
    }

    public List<BenefitListBean> getBenefitList() {
        return mBenefitList;
    }

    /**
     * Keeps the list reference it is given; null is accepted.
     */
    public void setBenefitList(final List<BenefitListBean> benefitList) {
        this.mBenefitList = benefitList;
    }

    public String getCacheType() {
        return mCacheType;
    }

    public String getPreCommodity() {
        return mPreCommodity;
    }

    public void setPreCommodity(final String preCommodity) {
        this.mPreCommodity = preCommodity;
    }

    public void setCacheType(final String cacheType) {
        this.mCacheType = cacheType;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(final String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(final String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getTagName() {
        return mTagName;
    }

    public void setTagName(final String tagName) {
        this.mTagName = tagName;
    }

    public String getSkuId() {
        return mSkuId;
    }

    public void setSkuId(final String skuId) {
        this.mSkuId = skuId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(final String categoryId) {
        this.mCategoryId = categoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(final String categoryName) {
        this.mCategoryName = categoryName;
    }

    public String getImageLinkUrl() {
        return mImageLinkUrl;
    }

    public void setImageLinkUrl(final String imageLinkUrl) {
        this.mImageLinkUrl = imageLinkUrl;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(final String productName) {
        this.mProductName = productName;
    }

    public String getTagUrl() {
        return mTagUrl;
    }

    public void setTagUrl(final String tagUrl) {
        this.mTagUrl = tagUrl;
    }

    public String getSkuName() {
        return mSkuName;
    }

    public void setSkuName(final String skuName) {
        this.mSkuName = skuName;
    }

    public String getOriginSkuName() {
        return mOriginSkuName;
    }

    public void setOriginSkuName(final String originSkuName) {
        this.mOriginSkuName = originSkuName;
    }

    public String getSpuName() {
        return mSpuName;
    }

    public void setSpuName(final String spuName) {
        this.mSpuName = spuName;
    }

    public String getBriefName() {
        return mBriefName;
    }

    public void setBriefName(final String briefName) {
        this.mBriefName = briefName;
    }

    public String getShortBriefName() {
        return mShortBriefName;
    }

    public void setShortBriefName(final String shortBriefName) {
        this.mShortBriefName = shortBriefName;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(final String price) {
        this.mPrice = price;
    }

    public String getMarketPrice() {
        return mMarketPrice;
    }

    public void setMarketPrice(final String marketPrice) {
        this.mMarketPrice = marketPrice;
    }

    public String getStyle() {
        return mStyle;
    }

    public void setStyle(final String style) {
        this.mStyle = style;
    }

    /**
     * 以换行类字符结尾时先修正结尾再保存原始sku名称
     */
    public void setFixedOriginSkuName(Context context, String textStr) {
        boolean needFixed = false;
        // Fixing only happens when DeviceUtils.getLevel is at least 1 and the text is neither null
        // nor empty. Otherwise the text is stored as given, so a null argument stores null.
        if (DeviceUtils.getLevel(context) >= 1 && !TextUtils.isEmpty(textStr)) {
            String arr[] = NEW_LINE_CHARS;
            for (String ch : arr) {
                // Only the ending is checked, and the loop stops at the first match: a name ending
                // in a tab matches, while one with a tab only in the middle does not.
                if (textStr.endsWith(ch)) {
                    needFixed = true;
                    break;
                }
            }
        }

        if (needFixed) {
            // Whatever trimEnd returns for these arguments becomes the stored name.
            mOriginSkuName = StringBuilderUtils.trimEnd(1, 0, textStr);
        } else {
            // Names without such an ending, and any name on a lower device level, are stored
            // unchanged.
            mOriginSkuName = textStr;
        }
    }
}
