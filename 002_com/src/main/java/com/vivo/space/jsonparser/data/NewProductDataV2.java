/*
 * Carries one new-product floor for a sortable list: header data, banner items and a flag for
 * whether the instance came from cache, which BaseNewProductLayout reads to skip publishing the
 * floor rectangle.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.SortableItem;

import java.util.ArrayList;

public class NewProductDataV2 extends SortableItem {
    private NewProductData mNewProductData;
    /**
     * Starts empty, but setItems can replace it with null.
     */
    private ArrayList<ProductBannerData> mItems = new ArrayList<>();

    private boolean mIsFromCache = false;

    public ArrayList<ProductBannerData> getItems() {
        // A fresh empty list is returned for null but not stored, so items added to it are lost.
        return mItems == null ? new ArrayList<>() : mItems;
    }

    public NewProductData getNewProductData() {
        return mNewProductData;
    }

    public boolean isFromCache() {
        return mIsFromCache;
    }

    public void setFromCache(boolean fromCache) {
        mIsFromCache = fromCache;
    }

    public void setItems(ArrayList<ProductBannerData> items) {
        this.mItems = items;
    }

    public void setNewProductData(NewProductData newProductData) {
        this.mNewProductData = newProductData;
    }

    @Override
    public String toString() {
        // mIsFromCache is left out of the text.
        return "NewProductDataV2{" +
            "mNewProductData=" + mNewProductData +
            ", mItems=" + mItems +
            '}';
    }
}
