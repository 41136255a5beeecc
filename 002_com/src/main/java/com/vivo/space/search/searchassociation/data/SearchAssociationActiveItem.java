/*
 * Holds one activity entry in the association results: card image, title, subtitle, jump link,
 * report content and sku and spu ids, kept as plain fields with getters and setters.
 */
package com.vivo.space.search.searchassociation.data;

public class SearchAssociationActiveItem extends SearchAssociationItem {
    private String mCardImg;
    private String mId;
    private String mJumpUrl;
    private String mReportContent;
    private String mSubTitle;
    private String mTitle;
    private String mSkuId;
    private String mSpuId;

    public String getCardImg() {
        return mCardImg;
    }

    /**
     * Overrides an inherited accessor, so the id is kept in this class's own mId field.
     */
    @Override
    public String getId() {
        return mId;
    }

    /**
     * Overrides the base jump URL accessors, so setJumpUrl on this item writes only this class's
     * field and the base class's mJumpUrl stays null.
     */
    @Override
    public String getJumpUrl() {
        return mJumpUrl;
    }

    public String getReportContent() {
        return mReportContent;
    }

    public String getSkuId() {
        return mSkuId;
    }

    public String getSpuId() {
        return mSpuId;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCardImg(String cardImg) {
        mCardImg = cardImg;
    }

    @Override
    public void setId(String id) {
        mId = id;
    }

    @Override
    public void setJumpUrl(String jumpUrl) {
        mJumpUrl = jumpUrl;
    }

    public void setReportContent(String reportContent) {
        mReportContent = reportContent;
    }

    public void setSkuId(String skuId) {
        mSkuId = skuId;
    }

    public void setSpuId(String spuId) {
        mSpuId = spuId;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
