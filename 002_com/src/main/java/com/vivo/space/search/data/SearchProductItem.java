/*
 * Describes one product in search results: identity fields, names, images, links, float and text
 * prices, comment figures, promotion and parameter lists, list-layout flags and paging data, each
 * behind a plain getter and setter. isSamePrice is the only method that derives a value, and it
 * compares the market and sale prices. The two lists start empty and their getters are marked
 * @NonNull, which holds as long as no setter is given null. A nested ProductParamItem holds one
 * name and value pair.
 */
package com.vivo.space.search.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.component.jsonparser.SortableItem;

import java.util.ArrayList;

public class SearchProductItem extends SortableItem {

    /**
     * Together with mLastOne, marks the item's place at the end of a list. Both read false until
     * they are set.
     */
    private boolean mLastButOne;
    private boolean mLastOne;
    private int mInnerPosition = 0;
    /**
     * 标签图
     */
    private String mLabelPic;
    private String mProductCode;
    /**
     * The comment count is kept as text, so callers must parse it for arithmetic. When unset, it
     * reads null.
     */
    private String mCommentNum;
    private String mProductUrl;
    /**
     * 商品Id
     */
    private String mSkuId;
    private int mType;

    /**
     * Defaults to true, as do mHasNextPage and mShowDividerLine. The other boolean flags start
     * false.
     */
    private boolean mFirstHideBlank = true;
    /**
     * An item reads as having a next page until setHasNextPage(false) is called.
     */
    private boolean mHasNextPage = true;
    private float mNetPrice;

    /**
     * Starts as an empty list so the getter has a list to return before any setter runs.
     */
    private ArrayList<SearchPromotionItem> mPromotionItems = new ArrayList<>();

    private String mCommentSatisfaction;
    private String mShopUrl;

    /**
     * 套装商品简介
     */
    private String mSimpleSummary;

    /**
     * 商品信息
     */
    private ArrayList<ProductParamItem> mProductParamItems = new ArrayList<>();

    private boolean mShowDividerLine = true;
    /**
     * Plain int that reads 0 until set; nothing in this class interprets it.
     */
    private int mDividerToast;

    private String mTabName;

    private String mSummary;

    /**
     * Stored as text and returned unchanged; nothing here parses it.
     */
    private String mPreLoadData;
    private String mIsnoParam;
    /**
     * Text forms of the prices, kept apart from the float fields mSalePrice and mMarketPrice.
     * Setting one never updates the other, so callers must keep them consistent.
     */
    private String mStrSalePrice;
    private String mStrMarketPrice;
    private String mSkuName;
    private String mImageUrl;
    /**
     * Plain int code with no range check, like mProductActivityStatus. When unset, each reads 0.
     */
    private int mProductStatus;
    private String mSkuQty;
    private boolean mGovernmentSubsidy = false;

    /**
     * Float price; isSamePrice compares it with mMarketPrice.
     */
    private float mSalePrice;
    private int mProductActivityStatus;
    private String mKeyWord;
    private float mMarketPrice;
    /**
     * Boxed, so it starts as false, but setDoubleLine(null) makes getDoubleLine return null.
     * Unboxing that null at a caller throws a NullPointerException.
     */
    private Boolean mIsDoubleLine = false;

    private int mPage;
    private String mTestId;
    /**
     * Stored apart from mSkuName; setting one does not change the other.
     */
    private String mOriginSkuName;
    private String mOriginalhint;

    public String getCommentNum() {
        return mCommentNum;
    }

    public String getCommentSatisfaction() {
        return mCommentSatisfaction;
    }

    public int getDividerToast() {
        return mDividerToast;
    }

    public Boolean getDoubleLine() {
        return mIsDoubleLine;
    }

    public boolean getGovernmentSubsidy() {
        return mGovernmentSubsidy;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getInnerPosition() {
        return mInnerPosition;
    }

    public String getIsnoParam() {
        return mIsnoParam;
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

    public float getNetPrice() {
        return mNetPrice;
    }

    public String getOriginSkuName() {
        return mOriginSkuName;
    }

    public String getOriginalhint() {
        return mOriginalhint;
    }

    public int getPage() {
        return mPage;
    }

    public String getPreLoadData() {
        return mPreLoadData;
    }

    public int getProductActivityStatus() {
        return mProductActivityStatus;
    }

    public String getProductCode() {
        return mProductCode;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes show up in this item.
     */
    @NonNull
    public ArrayList<ProductParamItem> getProductParamItems() {
        return mProductParamItems;
    }

    public int getProductStatus() {
        return mProductStatus;
    }

    public String getProductUrl() {
        return mProductUrl;
    }

    /**
     * Also the live list, so adding a promotion through it changes this item directly.
     */
    @NonNull
    public ArrayList<SearchPromotionItem> getPromotionItems() {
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

    public String getSkuQty() {
        return mSkuQty;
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

    public String getTabName() {
        return mTabName;
    }

    public String getTestId() {
        return mTestId;
    }

    public int getType() {
        return mType;
    }

    public boolean isFirstHideBlank() {
        return mFirstHideBlank;
    }

    public boolean isHasNextPage() {
        return mHasNextPage;
    }

    public boolean isLastButOne() {
        return mLastButOne;
    }

    public boolean isLastOne() {
        return mLastOne;
    }

    /**
     * Compares the two floats exactly. 1999.0 and 1999.0 give true, and 1999.0 and 1899.0 give
     * false. Two unset prices, both 0, also give true, and a NaN in either field gives false.
     */
    public boolean isSamePrice() {
        return mMarketPrice == mSalePrice ? true : false;
    }

    public boolean isShowDividerLine() {
        return mShowDividerLine;
    }

    public void setCommentNum(String commentNum) {
        this.mCommentNum = commentNum;
    }

    public void setCommentSatisfaction(String commentSatisfaction) {
        this.mCommentSatisfaction = commentSatisfaction;
    }

    public void setDividerToast(int dividerToast) {
        this.mDividerToast = dividerToast;
    }

    /**
     * Accepts null, which then reaches getDoubleLine unchanged.
     */
    public void setDoubleLine(Boolean doubleLine) {
        this.mIsDoubleLine = doubleLine;
    }

    public void setFirstHideBlank(boolean firstHideBlank) {
        this.mFirstHideBlank = firstHideBlank;
    }

    public void setGovernmentSubsidy(boolean governmentSubsidy) {
        this.mGovernmentSubsidy = governmentSubsidy;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.mHasNextPage = hasNextPage;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public void setInnerPosition(int innerPosition) {
        this.mInnerPosition = innerPosition;
    }

    public void setIsnoParam(String isnoParam) {
        this.mIsnoParam = isnoParam;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    public void setLabelPic(String labelPic) {
        this.mLabelPic = labelPic;
    }

    public void setLastButOne(boolean lastButOne) {
        this.mLastButOne = lastButOne;
    }

    public void setLastOne(boolean lastOne) {
        this.mLastOne = lastOne;
    }

    public void setMarketPrice(float marketPrice) {
        this.mMarketPrice = marketPrice;
    }

    public void setNetPrice(float netPrice) {
        this.mNetPrice = netPrice;
    }

    public void setOriginSkuName(String originSkuName) {
        this.mOriginSkuName = originSkuName;
    }

    public void setOriginalhint(String originalhint) {
        this.mOriginalhint = originalhint;
    }

    public void setPage(int page) {
        this.mPage = page;
    }

    public void setPreLoadData(String preLoadData) {
        this.mPreLoadData = preLoadData;
    }

    public void setProductActivityStatus(int productActivityStatus) {
        this.mProductActivityStatus = productActivityStatus;
    }

    public void setProductCode(String productCode) {
        this.mProductCode = productCode;
    }

    public void setProductParamItems(ArrayList<ProductParamItem> productParamItems) {
        this.mProductParamItems = productParamItems;
    }

    public void setProductStatus(int productStatus) {
        this.mProductStatus = productStatus;
    }

    public void setProductUrl(String productUrl) {
        this.mProductUrl = productUrl;
    }

    /**
     * Follows the same rule as the parameter list: the reference is kept, and null is not
     * replaced.
     */
    public void setPromotionItems(ArrayList<SearchPromotionItem> promotionItems) {
        this.mPromotionItems = promotionItems;
    }

    public void setSalePrice(float salePrice) {
        this.mSalePrice = salePrice;
    }

    public void setShopUrl(String shopUrl) {
        this.mShopUrl = shopUrl;
    }

    public void setShowDividerLine(boolean showDividerLine) {
        this.mShowDividerLine = showDividerLine;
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

    public void setSkuQty(String skuQty) {
        this.mSkuQty = skuQty;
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

    public void setTabName(String tabName) {
        this.mTabName = tabName;
    }

    public void setTestId(String testId) {
        this.mTestId = testId;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Holds one name and value pair for the product information list. Both start null, and any
     * String, including null, may be set.
     */
    public static final class ProductParamItem {
        private String value;
        private String name;

        public ProductParamItem() { }

        @Nullable
        public final String getValue() {
            return value;
        }

        @Nullable
        public final String getName() {
            return name;
        }

        public final void setValue(@Nullable String value) {
            this.value = value;
        }

        public final void setName(@Nullable String name) {
            this.name = name;
        }
    }
}
