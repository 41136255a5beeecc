/*
 * Holds one row of two products, left and right, each with an id, name, small and large image
 * URLs, brief text, integer label, market and sale price strings, and a jump link. Each setter
 * fills one side from nine arguments. The item view hides the right side when its name is empty,
 * so a row can carry a single product.
 */
package com.vivo.space.ui.shop.recommend;

import com.vivo.space.jsonparser.data.Item;

public class ClassifyAdapterRecommendDoubleItem extends Item {
    /**
     * Number of columns per row; the item view divides the usable screen width by this to size
     * each image area.
     */
    public static final int ITEM_NUM = 2;
    private static final long serialVersionUID = -8113508266572572178L;
    /**
     * Label code; the view shows an icon only for values 1 to 4 and hides the label for any other
     * value, including 0.
     */
    public int mLeftLabel;
    public String mLeftId;
    public String mLeftName;
    public String mLeftImageUrlSmall;
    public String mLeftImageUrlBig;
    public String mLeftSalePrice;
    public String mRightSalePrice;
    public String mLeftMarketPrice;
    public String mRightMarketPrice;
    public String mLeftBrief;
    public String mLeftJumpUrl;

    public int mRightLabel;
    public String mRightId;
    public String mRightName;
    public String mRightImageUrlSmall;
    public String mRightImageUrlBig;
    public String mRightBrief;
    public String mRightJumpUrl;

    /**
     * Arguments are stored as given with no checks, so null or empty strings reach the view
     * unchanged; the last four arguments set the label, market price, sale price and jump link.
     */
    public void setRightData(String mRightId, String mRightName,
                             String mRightImageUrlSmall, String mRightImageUrlBig, String mRightBrief, int label, String marketPrice, String sellingPrice, String jumplink) {
        this.mRightId = mRightId;
        this.mRightName = mRightName;
        this.mRightImageUrlSmall = mRightImageUrlSmall;
        this.mRightImageUrlBig = mRightImageUrlBig;
        this.mRightBrief = mRightBrief;
        this.mRightLabel = label;
        this.mRightMarketPrice = marketPrice;
        this.mRightSalePrice = sellingPrice;
        this.mRightJumpUrl = jumplink;
    }

    public void setLeftData(String mLeftId, String mLeftName,
                            String mLeftImageUrlSmall, String mLeftImageUrlBig, String mLeftBrief, int label, String marketPrice, String sellingPrice, String jumplink) {
        this.mLeftId = mLeftId;
        this.mLeftName = mLeftName;
        this.mLeftImageUrlSmall = mLeftImageUrlSmall;
        this.mLeftImageUrlBig = mLeftImageUrlBig;
        this.mLeftBrief = mLeftBrief;
        this.mLeftLabel = label;
        this.mLeftMarketPrice = marketPrice;
        this.mLeftSalePrice = sellingPrice;
        this.mLeftJumpUrl = jumplink;
    }
}
