/*
 * Ranking floor bean carrying a cache type, a category name and a list of ranked groups; the list
 * starts empty, and its setter replaces it with the caller's list itself.
 */
package com.vivo.space.shop.uibean;

import java.util.ArrayList;
import java.util.List;

public class ProductRankUiBean extends BaseUiBean {
    /**
     * These two fields are package-private, so code in the same package can read or write them
     * without going through the accessors.
     */
    String mCacheType;
    String mCategoryName;
    private List<ProductRankUiItemBean> mProductItems = new ArrayList<>();

    public String getCacheType() {
        return mCacheType;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public List<ProductRankUiItemBean> getProductItems() {
        return mProductItems;
    }

    public void setCacheType(String cacheType) {
        mCacheType = cacheType;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public void setProductItems(List<ProductRankUiItemBean> productItems) {
        mProductItems = productItems;
    }
}
