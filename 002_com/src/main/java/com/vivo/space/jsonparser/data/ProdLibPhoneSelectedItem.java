/*
 * Carries one product entry with a numeric style, a name, a main image and jump link, a button
 * described by a show value, a title and a link, a second image and jump link, and an order value.
 * The constructor fills every field, including the inherited mId, and each field has a plain
 * getter and setter. toString prints all ten fields declared here, numbers unquoted, but not the
 * id.
 */
package com.vivo.space.jsonparser.data;

/**
 * Marked deprecated, so each use of this class raises a deprecation warning.
 */
@Deprecated
public class ProdLibPhoneSelectedItem extends Item {
    private static final long serialVersionUID = 5966482582600003182L;
    private int mStyle;
    private String mName;
    private String mImageUrl;
    private String mJumpUrl;
    /**
     * The button visibility is an int rather than a boolean; nothing here restricts its range, so
     * callers interpret whatever value the data holds.
     */
    private int mButtonShow;
    private String mButtonTitle;
    private String mButtonUrl;
    private String mImageUrl2;
    private String mJumpUrl2;
    /**
     * The order value is stored exactly as given; this class does no sorting with it.
     */
    private int mOrderValue;

    /**
     * Eleven positional parameters with several same-typed ones in a row. The order id, style,
     * name, image, jump, button show, button title, button url, second image, second jump, order
     * must be kept exactly, because swapped strings or ints compile without complaint.
     */
    public ProdLibPhoneSelectedItem(String id, int style, String mame, String imageUrl,
                                    String jumpUrl, int buttonShow, String buttonTitle,
                                    String buttonUrl, String imageUrl2, String jumpUrl2,
                                    int orderValue) {
        mId = id;
        mStyle = style;
        mName = mame;
        mImageUrl = imageUrl;
        mJumpUrl = jumpUrl;
        mButtonShow = buttonShow;
        mButtonTitle = buttonTitle;
        mButtonUrl = buttonUrl;
        mImageUrl2 = imageUrl2;
        mJumpUrl2 = jumpUrl2;
        mOrderValue = orderValue;
    }

    public int getStyle() {
        return mStyle;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mame) {
        this.mName = mame;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    public int getButtonShow() {
        return mButtonShow;
    }

    public void setButtonShow(int buttonShow) {
        this.mButtonShow = buttonShow;
    }

    public String getButtonTitle() {
        return mButtonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.mButtonTitle = buttonTitle;
    }

    public String getButtonUrl() {
        return mButtonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.mButtonUrl = buttonUrl;
    }

    public String getImageUrl2() {
        return mImageUrl2;
    }

    public void setImageUrl2(String imageUrl2) {
        this.mImageUrl2 = imageUrl2;
    }

    public String getJumpUrl2() {
        return mJumpUrl2;
    }

    public void setJumpUrl2(String jumpUrl2) {
        this.mJumpUrl2 = jumpUrl2;
    }

    public int getOrderValue() {
        return mOrderValue;
    }

    public void setOrderValue(int orderValue) {
        this.mOrderValue = orderValue;
    }

    @Override
    public String toString() {
        return "ProdLibPhoneSelectedItem{" +
                "mStyle=" + mStyle +
                ", mName='" + mName + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mJumpUrl='" + mJumpUrl + '\'' +
                ", mButtonShow=" + mButtonShow +
                ", mButtonTitle='" + mButtonTitle + '\'' +
                ", mButtonUrl='" + mButtonUrl + '\'' +
                ", mImageUrl2='" + mImageUrl2 + '\'' +
                ", mJumpUrl2='" + mJumpUrl2 + '\'' +
                ", mOrderValue=" + mOrderValue +
                '}';
    }
}
