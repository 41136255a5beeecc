/*
 * Carries one product row of a search result: identifiers, names, numeric and text prices,
 * summaries, rating, image and label data, links, paging state, hit type and a list of promotions.
 * Each accessor only reads or writes its own field. isSamePrice is the only derived value, and
 * nothing keeps the float prices and their string forms in step.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.core.jsonparser.data.SortableItem;

import java.util.ArrayList;
import java.util.List;

public class SearchProductItem extends SortableItem {

    private int mInnerPosition = 0;

    // infomation
    private String mSkuId;
    private String mProductCode;
    private String mSkuName;
    private float mMarketPrice;
    private float mSalePrice;
    /**
     * The text prices are stored apart from the float prices, and setting one pair does not change
     * the other, so whoever fills the item must set both.
     */
    private String mStrMarketPrice;
    private String mStrSalePrice;
    private String mSimpleSummary;
    private String mSummary;
    private String mCommentSatisfaction;
    private String mCommentNum;
    private String mImageUrl;
    private String mLabelPic;

    private int mProductStatus;
    private String mKeyWord;
    // infomation end

    private int mType;

    private String mProductUrl;

    private String mShopUrl;

    /**
     * Defaults to 0, as mInnerPosition and mType do, until its setter is called.
     */
    private int mPage;
    //the flag whether current product item has next page or not .
    private boolean mHasNextPage = true;

    private int mHitType;

    /**
     * Starts as an empty list, so getPromotionItems returns non-null until setPromotionItems
     * stores null. The setter replaces the list by reference and does not copy it.
     */
    private List<SearchProductResultPromotionItem> mPromotionItems = new ArrayList<>();

    public String getCommentNum() {
        return mCommentNum;
    }

    public String getCommentSatisfaction() {
        return mCommentSatisfaction;
    }

    public int getHitType() {
        return mHitType;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getInnerPosition() {
        return mInnerPosition;
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    public String getLabelPic() {
        return mLabelPic;
    }

    public float getMarketPrice() {
        return mMarketPrice;
    }

    public int getPage() {
        return mPage;
    }

    public String getProductCode() {
        return mProductCode;
    }

    public int getProductStatus() {
        return mProductStatus;
    }

    public String getProductUrl() {
        return mProductUrl;
    }

    public List<SearchProductResultPromotionItem> getPromotionItems() {
        return mPromotionItems;
    }

    public float getSalePrice() {
        return mSalePrice;
    }

    public String getShopUrl() {
        return mShopUrl;
    }

    public String getSimpleSummary() {
        return mSimpleSummary;
    }

    public String getSkuId() {
        return mSkuId;
    }

    public String getSkuName() {
        return mSkuName;
    }

    public String getStrMarketPrice() {
        return mStrMarketPrice;
    }

    public String getStrSalePrice() {
        return mStrSalePrice;
    }

    public String getSummary() {
        return mSummary;
    }

    public int getType() {
        return mType;
    }

    public boolean isHasNextPage() {
        return mHasNextPage;
    }

    /**
     * Compares the two floats exactly. Market 99.0f and sale 99.0f give true, while 99.0f and
     * 98.9f give false. When neither price was set, both are 0.0f and it returns true.
     */
    public boolean isSamePrice() {
        return mMarketPrice == mSalePrice;
    }

    public void setCommentNum(String commentNum) {
        this.mCommentNum = commentNum;
    }

    public void setCommentSatisfaction(String commentSatisfaction) {
        this.mCommentSatisfaction = commentSatisfaction;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.mHasNextPage = hasNextPage;
    }

    /**
     * SearchProductBean.setHitType also calls this on the first item of its list, so a value set
     * here can be overwritten by that call.
     */
    public void setHitType(int hitType) {
        this.mHitType = hitType;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public void setInnerPosition(int innerPosition) {
        this.mInnerPosition = innerPosition;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    public void setLabelPic(String labelPic) {
        this.mLabelPic = labelPic;
    }

    public void setMarketPrice(float marketPrice) {
        this.mMarketPrice = marketPrice;
    }

    public void setPage(int page) {
        this.mPage = page;
    }

    /**
     * The parameter has the same name as the field, so "this." is what makes the assignment reach
     * the field; without it the parameter would be assigned to itself.
     */
    public void setProductCode(String mProductCode) {
        this.mProductCode = mProductCode;
    }

    public void setProductStatus(int productStatus) {
        this.mProductStatus = productStatus;
    }

    public void setProductUrl(String productUrl) {
        this.mProductUrl = productUrl;
    }

    public void setPromotionItems(List<SearchProductResultPromotionItem> promotionItems) {
        this.mPromotionItems = promotionItems;
    }

    public void setSalePrice(float salePrice) {
        this.mSalePrice = salePrice;
    }

    public void setShopUrl(String shopUrl) {
        this.mShopUrl = shopUrl;
    }

    public void setSimpleSummary(String simpleSummary) {
        this.mSimpleSummary = simpleSummary;
    }

    public void setSkuId(String skuId) {
        this.mSkuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.mSkuName = skuName;
    }

    public void setStrMarketPrice(String strMarketPrice) {
        this.mStrMarketPrice = strMarketPrice;
    }

    public void setStrSalePrice(String strSalePrice) {
        this.mStrSalePrice = strSalePrice;
    }

    public void setSummary(String summary) {
        this.mSummary = summary;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
