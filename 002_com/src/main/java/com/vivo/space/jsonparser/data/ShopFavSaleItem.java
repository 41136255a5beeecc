/*
 * Holds one favourited product's URL, name, sale price and image URL, all set once by the
 * constructor; with no setters, an item does not change after it is built.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.BaseItem;

public class ShopFavSaleItem extends BaseItem {
    private static final long serialVersionUID = -182218765663108110L;

    private String mProductUrl;
    private String mProductName;
    /**
     * The price stays a string as given; nothing here parses or formats it.
     */
    private String mSalePrice;
    private String mProductImg;

    public ShopFavSaleItem(String productUrl, String productName, String salePrice, String productImg) {
        this.mProductUrl = productUrl;
        this.mProductName = productName;
        this.mSalePrice = salePrice;
        this.mProductImg = productImg;
    }

    public String getProductImg() {
        return mProductImg;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getProductUrl() {
        return mProductUrl;
    }

    public String getSalePrice() {
        return mSalePrice;
    }

    /**
     * ShopFavItem.toString concatenates this output for each product in its list.
     */
    @Override
    public String toString() {
        return "ShopFavSaleItem{" +
                "mProductUrl='" + mProductUrl + '\'' +
                ", mProductName='" + mProductName + '\'' +
                ", mSalePrice='" + mSalePrice + '\'' +
                ", mProductImg='" + mProductImg + '\'' +
                '}';
    }
}
