/*
 * Holds one product entry in the association results: image, name, price, two status codes,
 * selling points, a government subsidy flag, promotion labels, preload data, an origin accessory
 * string, report content and sku and spu ids. Like the activity item, it overrides the id and jump
 * URL accessors so that both values live in this class's own fields.
 */
package com.vivo.space.search.searchassociation.data;

import com.vivo.space.search.searchresult.data.SearchPromotionItem;

import java.util.ArrayList;

public class SearchAssociationProductItem extends SearchAssociationItem {
    private String mCardImg;
    private String mId;
    /**
     * Shadows the base jump URL. The overriding accessors read and write only this field, so the
     * parent's copy stays null.
     */
    private String mJumpUrl;
    private String mReportContent;
    private String mOriginAccessory;
    private String mPreLoadData;
    private String mProductName;
    /**
     * Stored as a float, so a price such as 1999.9 is held only approximately.
     */
    private float mProductPrice;
    private int mProductStatus = 0;
    /**
     * Starts at -1 rather than 0 as mProductStatus does, so an activity status that was never set
     * reads back as -1.
     */
    private int mProductActivityStatus = -1;
    private String mSellingPoints;
    private boolean mGovernmentSubsidy;
    /**
     * Starts empty. The getter returns this live list, and the setter replaces it, possibly with
     * null.
     */
    private ArrayList<SearchPromotionItem> mInterestPointLabel = new ArrayList<>();
    private String mSkuId;
    private String mSpuId;

    public String getCardImg() {
        return mCardImg;
    }

    /**
     * Reads false when the flag was never set.
     */
    public boolean getGovernmentSubsidy() {
        return mGovernmentSubsidy;
    }

    @Override
    public String getId() {
        return mId;
    }

    public ArrayList<SearchPromotionItem> getInterestPointLabel() {
        return mInterestPointLabel;
    }

    @Override
    public String getJumpUrl() {
        return mJumpUrl;
    }

    public String getOriginAccessory() {
        return mOriginAccessory;
    }

    public String getPreLoadData() {
        return mPreLoadData;
    }
    public int getProductActivityStatus() {
        return mProductActivityStatus;
    }

    public String getProductName() {
        return mProductName;
    }

    public float getProductPrice() {
        return mProductPrice;
    }

    public int getProductStatus() {
        return mProductStatus;
    }

    public String getReportContent() {
        return mReportContent;
    }

    public String getSellingPoints() {
        return mSellingPoints;
    }

    public String getSkuId() {
        return mSkuId;
    }

    public String getSpuId() {
        return mSpuId;
    }

    public void setCardImg(String cardImg) {
        mCardImg = cardImg;
    }

    public void setGovernmentSubsidy(boolean governmentSubsidy) {
        mGovernmentSubsidy = governmentSubsidy;
    }

    @Override
    public void setId(String id) {
        mId = id;
    }

    public void setInterestPointLabel(ArrayList<SearchPromotionItem> interestPointLabel) {
        mInterestPointLabel = interestPointLabel;
    }

    @Override
    public void setJumpUrl(String jumpUrl) {
        mJumpUrl = jumpUrl;
    }

    public void setOriginAccessory(String originAccessory) {
        mOriginAccessory = originAccessory;
    }

    public void setPreLoadData(String preLoadData) {
        mPreLoadData = preLoadData;
    }

    public void setProductActivityStatus(int productActivityStatus) {
        mProductActivityStatus = productActivityStatus;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public void setProductPrice(float productPrice) {
        mProductPrice = productPrice;
    }

    public void setProductStatus(int productStatus) {
        mProductStatus = productStatus;
    }

    public void setReportContent(String reportContent) {
        mReportContent = reportContent;
    }

    public void setSellingPoints(String sellingPoints) {
        mSellingPoints = sellingPoints;
    }

    public void setSkuId(String skuId) {
        mSkuId = skuId;
    }

    public void setSpuId(String spuId) {
        mSpuId = spuId;
    }
}
