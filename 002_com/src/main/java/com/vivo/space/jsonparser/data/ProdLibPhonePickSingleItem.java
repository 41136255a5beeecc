/*
 * Holds one product: its name, small and big image links, brief text, price and jump link. Each
 * field has a getter and a setter, and toString prints all six in quotes.
 */
package com.vivo.space.jsonparser.data;

public class ProdLibPhonePickSingleItem extends Item {
    private static final long serialVersionUID = -3776993932395862973L;
    /**
     * Matches one side of ProdLibPhonePickDoubleItem, but names its brief and price spuBrief and
     * spuPrice.
     */
    private String mName;
    private String mImageUrlSmall;
    private String mImageUrlBig;
    private String mSpuBrief;
    private String mSpuPrice;
    private String mJumpUrl;

    /**
     * Takes the name, brief, price and jump link. Both image links are left null here and only
     * setImageUrlSmall and setImageUrlBig fill them, so a toString taken before those calls prints
     * null for the images.
     */
    public ProdLibPhonePickSingleItem(String name, String spuBrief, String spuPrice, String jumpUrl) {
        mName = name;
        mSpuBrief = spuBrief;
        mSpuPrice = spuPrice;
        mJumpUrl = jumpUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getImageUrlSmall() {
        return mImageUrlSmall;
    }

    public void setImageUrlSmall(String imageUrlSmall) {
        this.mImageUrlSmall = imageUrlSmall;
    }

    public String getImageUrlBig() {
        return mImageUrlBig;
    }

    public void setImageUrlBig(String imageUrlBig) {
        this.mImageUrlBig = imageUrlBig;
    }

    public String getSpuBrief() {
        return mSpuBrief;
    }

    public void setSpuBrief(String spuBrief) {
        this.mSpuBrief = spuBrief;
    }

    public String getSpuPrice() {
        return mSpuPrice;
    }

    public void setSpuPrice(String spuPrice) {
        this.mSpuPrice = spuPrice;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    @Override
    public String toString() {
        return "ProdLibPhonePickSingleItem{" +
                "mName='" + mName + '\'' +
                ", mImageUrlSmall='" + mImageUrlSmall + '\'' +
                ", mImageUrlBig='" + mImageUrlBig + '\'' +
                ", mSpuBrief='" + mSpuBrief + '\'' +
                ", mSpuPrice='" + mSpuPrice + '\'' +
                ", mJumpUrl='" + mJumpUrl + '\'' +
                '}';
    }
}
