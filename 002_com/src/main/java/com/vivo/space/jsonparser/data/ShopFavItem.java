/*
 * Holds a favourites reply: a count and return code kept as strings, a result flag and a list of
 * ShopFavSaleItem products, all filled through setters after the no-argument constructor.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.BaseItem;

import java.util.ArrayList;

public class ShopFavItem extends BaseItem {
    /**
     * Fixed so that serialized forms stay readable while the class's fields remain compatible.
     */
    private static final long serialVersionUID = -737280328045961644L;
    private String mFavCount;
    private String mRetCode;

    private boolean mResult;

    private ArrayList<ShopFavSaleItem> mShopFavSaleItems;

    public ShopFavItem() {
    }

    public String getFavCount() {
        return mFavCount;
    }

    public String getRetCode() {
        return mRetCode;
    }

    public ArrayList<ShopFavSaleItem> getShopFavSaleItems() {
        return mShopFavSaleItems;
    }

    public void setFavCount(String favCount) {
        this.mFavCount = favCount;
    }

    /**
     * True only when the list is set and holds at least one item; null and empty both give false.
     */
    public boolean hasSalesProducts() {
        return mShopFavSaleItems != null && mShopFavSaleItems.size() > 0;
    }

    public boolean isResult() {
        return mResult;
    }

    public void setResult(boolean result) {
        this.mResult = result;
    }

    public void setRetCode(String retCode) {
        this.mRetCode = retCode;
    }

    public void setShopFavSaleItems(ArrayList<ShopFavSaleItem> shopFavSaleItems) {
        this.mShopFavSaleItems = shopFavSaleItems;
    }

    /**
     * With items, each item's toString is joined with no separator; otherwise the list itself
     * prints, as null or []. The return code and result flag are not included.
     */
    @Override
    public String toString() {
        if (mShopFavSaleItems != null && mShopFavSaleItems.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (ShopFavSaleItem item : mShopFavSaleItems) {
                sb.append(item.toString());
            }
            return "ShopFavItem{" +
                    "mFavCount='" + mFavCount + '\'' +
                    ", mShopFavSaleItems=" + sb.toString() +
                    '}';

        } else {
            return "ShopFavItem{" +
                    "mFavCount='" + mFavCount + '\'' +
                    ", mShopFavSaleItems=" + mShopFavSaleItems +
                    '}';
        }
    }
}
