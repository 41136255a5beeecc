/*
 * Holds two products side by side as mirrored left and right sets of id, name, small and big image
 * links, brief text, sale price and jump link. The constructor takes the texts and jump links for
 * both sides, and the ids and image links are added afterwards through setters. Getters return
 * each side's values unchanged.
 */
package com.vivo.space.jsonparser.data;

public class ProdLibPhonePickDoubleItem extends Item {
    private static final long serialVersionUID = -4039178880539547442L;
    /**
     * Public count of products in one item, matching the left and right halves held below.
     */
    public static final int ITEM_NUM = 2;

    private String mLeftId;
    private String mLeftName;
    private String mLeftImageUrlSmall;
    private String mLeftImageUrlBig;
    private String mLeftBrief;
    private String mLeftSalePrice;
    private String mLeftJumpUrl;

    private String mRightId;
    private String mRightName;
    private String mRightImageUrlSmall;
    private String mRightImageUrlBig;
    private String mRightBrief;
    private String mRightSalePrice;
    private String mRightJumpUrl;

    /**
     * Arguments come left side first, then right, four per side in the order name, brief, sale
     * price, jump link. Since all eight are strings, a mixed-up order still compiles and silently
     * puts values on the wrong side or in the wrong field.
     */
    public ProdLibPhonePickDoubleItem(String leftName, String leftBrief, String leftSalePrice, String leftJumpUrl,
                                      String rightName, String rightBrief, String rightSalePrice, String rightJumpUrl) {
        // Ids and both image sizes are not assigned here, so right after construction getLeftId,
        // getRightId and the four image getters return null.
        mLeftName = leftName;
        mLeftBrief = leftBrief;
        mLeftSalePrice = leftSalePrice;
        mRightName = rightName;
        mRightBrief = rightBrief;
        mRightSalePrice = rightSalePrice;
        mLeftJumpUrl = leftJumpUrl;
        mRightJumpUrl = rightJumpUrl;
    }

    public String getLeftName() {
        return mLeftName;
    }

    public void setLeftName(String leftName) {
        this.mLeftName = leftName;
    }

    public String getLeftImageUrlSmall() {
        return mLeftImageUrlSmall;
    }

    public void setLeftImageUrlSmall(String leftImageUrlSmall) {
        this.mLeftImageUrlSmall = leftImageUrlSmall;
    }

    public String getLeftImageUrlBig() {
        return mLeftImageUrlBig;
    }

    public void setLeftImageUrlBig(String leftImageUrlBig) {
        this.mLeftImageUrlBig = leftImageUrlBig;
    }

    public String getLeftBrief() {
        return mLeftBrief;
    }

    public void setLeftBrief(String leftBrief) {
        this.mLeftBrief = leftBrief;
    }

    public String getLeftSalePrice() {
        return mLeftSalePrice;
    }

    public void setLeftSalePrice(String leftSalePrice) {
        this.mLeftSalePrice = leftSalePrice;
    }

    public String getRightName() {
        return mRightName;
    }

    public void setRightName(String rightName) {
        this.mRightName = rightName;
    }

    public String getRightImageUrlSmall() {
        return mRightImageUrlSmall;
    }

    public void setRightImageUrlSmall(String rightImageUrlSmall) {
        this.mRightImageUrlSmall = rightImageUrlSmall;
    }

    public String getRightImageUrlBig() {
        return mRightImageUrlBig;
    }

    public void setRightImageUrlBig(String rightImageUrlBig) {
        this.mRightImageUrlBig = rightImageUrlBig;
    }

    public String getRightBrief() {
        return mRightBrief;
    }

    public void setRightBrief(String rightBrief) {
        this.mRightBrief = rightBrief;
    }

    public String getRightSalePrice() {
        return mRightSalePrice;
    }

    public void setRightSalePrice(String rightSalePrice) {
        this.mRightSalePrice = rightSalePrice;
    }

    public String getLeftJumpUrl() {
        return mLeftJumpUrl;
    }

    public void setLeftJumpUrl(String leftJumpUrl) {
        this.mLeftJumpUrl = leftJumpUrl;
    }

    public String getRightJumpUrl() {
        return mRightJumpUrl;
    }

    public void setRightJumpUrl(String rightJumpUrl) {
        this.mRightJumpUrl = rightJumpUrl;
    }

    /**
     * setLeftId and setRightId are the only places in this class that give the ids a value.
     */
    public String getLeftId() {
        return mLeftId;
    }

    public void setLeftId(String leftId) {
        this.mLeftId = leftId;
    }

    public String getRightId() {
        return mRightId;
    }

    public void setRightId(String rightId) {
        this.mRightId = rightId;
    }
}
