/*
 * A product that can be sent into the chat. It holds an id, name, sale price, image and page URLs,
 * a repeat counter, a send listener and a click listener. toString renders the data fields as a
 * JSON-style object; the counter and listeners are left out of it.
 */
package com.vivo.space.jsonparser.customservice;

import android.view.View;

import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.service.customservice.CustomServiceMarker;

public class ShopCommodity extends Item {
    /**
     * 商品Id
     */
    private int mProductId;
    /**
     * 商品的名称
     */
    private String mProductName;
    /**
     * 商品的价格
     */
    private float mSalePrice;
    /**
     * 商品的图片
     */
    private String mProductImg;
    /**
     * 商品的url
     */
    private String mProductUrl;
    /**
     * 重复的次数
     */
    private int mRepeatCount = 0;
    /**
     * 发送商品的事件
     */
    private CustomServiceMarker mCtsSendMessageListener;
    /**
     * 发送商品的点击监听
     */
    private View.OnClickListener mClickListener;

    public int getProductId() {
        return mProductId;
    }

    public void setProductId(int productId) {
        mProductId = productId;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public float getSalePrice() {
        return mSalePrice;
    }

    public void setSalePrice(float salePrice) {
        mSalePrice = salePrice;
    }

    public String getProductImg() {
        return mProductImg;
    }

    public void setProductImg(String imgUrl) {
        mProductImg = imgUrl;
    }

    public String getProductUrl() {
        return mProductUrl;
    }

    public void setProductUrl(String productUrl) {
        mProductUrl = productUrl;
    }

    /**
     * The counter starts at 0 and changes only through addRepeatCount, which adds one per call;
     * there is no setter or reset.
     */
    public int getRepeatCount() {
        return mRepeatCount;
    }

    public void addRepeatCount() {
        mRepeatCount++;
    }

    public CustomServiceMarker getCtsSendMessageListener() {
        return mCtsSendMessageListener;
    }

    public void setCtsSendMessageListener(CustomServiceMarker ctsSendMessageListener) {
        mCtsSendMessageListener = ctsSendMessageListener;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public String toString() {
        // productId is written inside quotes even though it is an int, so a reader of this text
        // gets it as a string; salePrice is written bare as a float.
        return "{productId:\"" + mProductId + "\",productName:\"" + mProductName + "\",salePrice:" + mSalePrice
                + ",productImg:\"" + mProductImg + "\",productUrl:\"" + mProductUrl + "\"}";
    }
}
