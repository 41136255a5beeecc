/*
 * Holds one store product as a chat list item: id, name, sale price, image and link, spec,
 * deposit, a tag with its show switch, a repeat counter, and listeners for clicks and message
 * sending. toString writes the product data as a brace-delimited string of keys and values,
 * leaving out the listeners and the counter.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;
import android.view.View;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.service.customservice.CustomServiceMarker;

public class ShopCommodity extends BaseItem {
    private int mProductId;
    private String mProductName;
    private float mSalePrice;
    private String mProductImg;
    private String mProductUrl;
    /**
     * Starts as an empty string rather than null, so toString prints specItem:"" when no spec was
     * set; a later null passed to setProductSpec prints null.
     */
    private String mProductSpec = "";
    private float mDeposit = 0;
    protected boolean isShowTag;
    private String mTag;
    /**
     * Has no setter and no reset; addRepeatCount is its only writer, so the count only grows from
     * 0.
     */
    private int mRepeatCount = 0;
    
    private View.OnClickListener mClickListener;
    private CustomServiceMarker mCtsSendMessageListener;
    
    public int getProductId() {
        return mProductId;
    }

    public void setProductId(int productId) {
        this.mProductId = productId;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        this.mProductName = productName;
    }

    public float getSalePrice() {
        return mSalePrice;
    }

    public void setSalePrice(float salePrice) {
        this.mSalePrice = salePrice;
    }

    public String getProductImg() {
        return mProductImg;
    }

    public void setProductImg(String productImg) {
        this.mProductImg = productImg;
    }

    public String getProductUrl() {
        return mProductUrl;
    }

    public void setProductUrl(String productUrl) {
        this.mProductUrl = productUrl;
    }

    public float getDeposit() {
        return mDeposit;
    }

    public void setDeposit(float deposit) {
        this.mDeposit = deposit;
    }

    public String getProductSpec() {
        return mProductSpec;
    }

    public void setProductSpec(String productSpec) {
        this.mProductSpec = productSpec;
    }

    public boolean isShowTag() {
        return isShowTag;
    }

    public void setShowTag(boolean showTag) {
        this.isShowTag = showTag;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public int getRepeatCount() {
        return mRepeatCount;
    }

    public void addRepeatCount() {
        mRepeatCount++;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
    }

    public CustomServiceMarker getCtsSendMessageListener() {
        return mCtsSendMessageListener;
    }

    public void setCtsSendMessageListener(CustomServiceMarker listener) {
        this.mCtsSendMessageListener = listener;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("");
        // Keys are bare; productId, name, image, url and spec are wrapped in quotes; the two
        // prices are written bare. For id 12, name A, price 9.9, deposit 0, no image, url or tag,
        // the text is
        // {productId:"12",productName:"A",salePrice:9.9,productImg:"null",productUrl:"null",productDeposit:0.0,specItem:""}.
        builder.append("{")
                .append("productId:\"")
                .append(mProductId).append("\",")
                .append("productName:\"").append(mProductName)
                .append("\",")
                .append("salePrice:")
                .append(mSalePrice).append(",")
                .append("productImg:\"").append(mProductImg).append("\",")
                .append("productUrl:\"").append(mProductUrl).append("\",")
                .append("productDeposit:")
                .append(mDeposit).append(",")
                .append("specItem:\"").append(mProductSpec).append("\"");
        // The tag pair and its leading comma appear only for a non-empty tag, and isShowTag plays
        // no part in that choice.
        if (!TextUtils.isEmpty(mTag)) {
            builder.append(",")
                    .append("tag:\"").append(mTag).append("\"");
        }
        builder.append("}");
        return builder.toString();
    }
}
