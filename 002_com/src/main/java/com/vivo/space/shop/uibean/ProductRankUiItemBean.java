/*
 * Serializable bean for one ranking group: a title, a link, a checked flag and a list of product
 * entries. Each entry is a nested serializable record holding an image, prices, SKU and SPU
 * identifiers and names, a tab name, a title, links and a more flag. Every field is a plain stored
 * value with no validation. The list starts empty, and its setter swaps in the given list. Both
 * classes implement Serializable, so any list or value they hold must also be serializable for the
 * bean to pass through Java serialization.
 */
package com.vivo.space.shop.uibean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductRankUiItemBean implements Serializable {
    private List<ProductItem> mProductItems = new ArrayList<>();
    private String mTitle;
    private String mUrl;
    private boolean mIsCheck = false;

    /**
     * Boxes the primitive field into a Boolean, so the result is never null and is false until
     * setIsCheck(true) is called.
     */
    public Boolean getIsCheck() {
        return mIsCheck;
    }

    public List<ProductItem> getProductItems() {
        return mProductItems;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setIsCheck(boolean isCheck) {
        mIsCheck = isCheck;
    }

    public void setProductItems(List<ProductItem> productItems) {
        mProductItems = productItems;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * One product entry in a ranking group; prices are kept as strings exactly as set, with no
     * parsing or formatting here.
     */
    public static class ProductItem implements Serializable {
        private String mImage;
        private String mMarketPrice;
        private String mMoreUrl;
        private String mSalePrice;
        private String mSkuId;
        private String mSkuName;
        private String mSpuId;
        private String mSpuName;
        private String mTabName;
        private String mTitle;
        private String mUrl;
        /**
         * Read through isMore and written through setMore, so this field breaks the usual getter
         * and setter naming; it stays false unless set.
         */
        private boolean mIsMore = false;

        public String getImage() {
            return mImage;
        }

        public String getMarketPrice() {
            return mMarketPrice;
        }

        public String getMoreUrl() {
            return mMoreUrl;
        }

        public String getSalePrice() {
            return mSalePrice;
        }

        public String getSkuId() {
            return mSkuId;
        }

        public String getSkuName() {
            return mSkuName;
        }

        public String getSpuId() {
            return mSpuId;
        }

        public String getSpuName() {
            return mSpuName;
        }

        public String getTabName() {
            return mTabName;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getUrl() {
            return mUrl;
        }

        public boolean isMore() {
            return mIsMore;
        }

        public void setImage(String image) {
            mImage = image;
        }

        public void setMarketPrice(String marketPrice) {
            mMarketPrice = marketPrice;
        }

        public void setMore(boolean more) {
            mIsMore = more;
        }

        public void setMoreUrl(String moreUrl) {
            mMoreUrl = moreUrl;
        }

        public void setSalePrice(String salePrice) {
            mSalePrice = salePrice;
        }

        public void setSkuId(String skuId) {
            mSkuId = skuId;
        }

        public void setSkuName(String skuName) {
            mSkuName = skuName;
        }

        public void setSpuId(String spuId) {
            mSpuId = spuId;
        }

        public void setSpuName(String spuName) {
            mSpuName = spuName;
        }

        public void setTabName(String tabName) {
            mTabName = tabName;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }
}
