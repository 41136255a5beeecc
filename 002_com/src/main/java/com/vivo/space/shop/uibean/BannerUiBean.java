/*
 * Carries one banner's image URL, link URL, size, height, category and product fields through
 * plain getters and setters. It also records whether the data came from the network or from a
 * cache.
 */
package com.vivo.space.shop.uibean;

/**
 * @description 广告条bean
 */
public class BannerUiBean extends BaseUiBean {

    /**
     * Values for mCacheType, which starts as NET_DATA_FLAG.
     */
    public static final String NET_DATA_FLAG = "net";
    public static final String CACHE_DATA_FLAG = "sp";

    /**
     * Package-private, so other classes in this package can read and write these fields directly.
     */
    String mCacheType = NET_DATA_FLAG;
    /**
     * Strings default to empty rather than null, except mImageSize, which stays null until
     * setImageSize is called.
     */
    String mImageUrl = "";
    String mImageLinkUrl = "";

    String mImageSize;
    /**
     * Defaults to 0 until setImageHeight is called.
     */
    int mImageHeight;
    String mCategoryId = "";
    String mCategoryName = "";
    String mProductName = "";
    String mSkuId = "";

    public void setImageHeight(final int imageHeight) {
        this.mImageHeight = imageHeight;
    }

    public void setImageSize(final String imageSize) {
        this.mImageSize = imageSize;
    }

    public String getImageSize() {
        return mImageSize;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public String getCacheType() {
        return mCacheType;
    }

    /**
     * Accepts any string; nothing checks it against the two flags.
     */
    public void setCacheType(final String cacheType) {
        this.mCacheType = cacheType;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(final String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getImageLinkUrl() {
        return mImageLinkUrl;
    }

    public void setImageLinkUrl(final String imageLinkUrl) {
        this.mImageLinkUrl = imageLinkUrl;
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

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(final String productName) {
        this.mProductName = productName;
    }

    public String getSkuId() {
        return mSkuId;
    }

    public void setSkuId(final String skuId) {
        this.mSkuId = skuId;
    }
}
