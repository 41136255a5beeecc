/*
 * Holds two products for one grid row, a left and a right cell, each with id, name, small and big
 * image URLs, brief, label, market and sale price, and jump URL. ITEM_NUM is the cell count by
 * which the view divides the row width.
 */
package com.vivo.space.ui.shop.parts;

import com.vivo.space.jsonparser.data.Item;

public class ClassifyAdapterPartDoubleItem extends Item {
    private static final long serialVersionUID = -7606401530356066186L;
    public static final int ITEM_NUM = 2;
    public String mLeftId;
    public String mLeftName;
    public String mLeftImageUrlSmall;
    public String mLeftImageUrlBig;
    public String mLeftBrief;
    public String mLeftLabel;
    public String mLeftMarketPrice;
    public String mLeftSalePrice;
    public String mLeftJumpUrl;
    public String mRightId;
    public String mRightName;
    public String mRightImageUrlSmall;
    public String mRightImageUrlBig;
    public String mRightBrief;
    public String mRightLabel;
    public String mRightMarketPrice;
    public String mRightSalePrice;
    public String mRightJumpUrl;


    /**
     * Sets only the right cell's fields; ClassifyAdapterPartDoubleItemView hides a right cell
     * whose name is empty.
     */
    public void setRightData(String id, String name, String imageUrlSmall, String imageUrlBig,
                             String brief, String label, String marketPrice, String salePrice, String jumpUrl) {
        mRightId = id;
        mRightName = name;
        mRightImageUrlSmall = imageUrlSmall;
        mRightImageUrlBig = imageUrlBig;
        mRightBrief = brief;
        mRightLabel = label;
        mRightMarketPrice = marketPrice;
        mRightSalePrice = salePrice;
        mRightJumpUrl = jumpUrl;
    }


    /**
     * Takes arguments in the same order as setRightData; the view fills the left cell on every
     * bind of this item type.
     */
    public void setLeftData(String id, String name, String imageUrlSmall, String imageUrlBig,
                            String brief, String label, String marketPrice, String salePrice, String jumpUrl) {
        mLeftId = id;
        mLeftName = name;
        mLeftImageUrlSmall = imageUrlSmall;
        mLeftImageUrlBig = imageUrlBig;
        mLeftBrief = brief;
        mLeftLabel = label;
        mLeftMarketPrice = marketPrice;
        mLeftSalePrice = salePrice;
        mLeftJumpUrl = jumpUrl;
    }

}
