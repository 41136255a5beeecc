/*
 * Gson-mapped model for a product detail response. The outer object holds a numeric status code, a
 * message and a list of DataBean entries, one per product, each with display text, image and link
 * URLs, prices, a status and identifiers. Fields are public, so Gson and callers can reach them
 * directly or through the accessors. Both levels implement Serializable, so they can be written
 * with Java serialization.
 */
package com.vivo.space.ai.run.chain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductDetailInfoBean implements Serializable {

    @SerializedName("code")
    public int mCode;
    @SerializedName("msg")
    public String mMsg;
    /**
     * Null when the response has no data key, so callers must check before iterating.
     */
    @SerializedName("data")
    public List<DataBean> mData;

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public List<DataBean> getData() {
        return mData;
    }

    public void setData(List<DataBean> data) {
        mData = data;
    }

    /**
     * Static nested, so instances are created without an enclosing ProductDetailInfoBean.
     */
    public static class DataBean implements Serializable {

        @SerializedName("brief")
        public String mBrief;
        @SerializedName("id")
        public int mId;
        @SerializedName("imgUrl")
        public String mImgUrl;
        /**
         * Held as float, which keeps about seven significant digits; a price of 1999.99 is stored
         * as the nearest float value, not exactly.
         */
        @SerializedName("marketPrice")
        public float mMarketPrice;
        @SerializedName("name")
        public String mName;
        /**
         * Declared as Object, so Gson fills it with whatever JSON type arrives: a number becomes a
         * Double, a string a String and an object a map.
         */
        @SerializedName("netPrice")
        public Object mNetPrice;
        @SerializedName("productStatus")
        public int mProductStatus;
        @SerializedName("salePrice")
        public float mSalePrice;
        @SerializedName("spuId")
        public Object mSpuId;
        @SerializedName("url")
        public String mUrl;

        public String getBrief() {
            return mBrief;
        }

        public void setBrief(String brief) {
            mBrief = brief;
        }

        public int getId() {
            return mId;
        }

        public void setId(int id) {
            mId = id;
        }

        public String getImgUrl() {
            return mImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            mImgUrl = imgUrl;
        }

        public float getMarketPrice() {
            return mMarketPrice;
        }

        /**
         * Takes an int that is widened to float, so 1999 is stored as 1999.0f.
         */
        public void setMarketPrice(int marketPrice) {
            mMarketPrice = marketPrice;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public Object getNetPrice() {
            return mNetPrice;
        }

        public void setNetPrice(Object netPrice) {
            mNetPrice = netPrice;
        }

        public int getProductStatus() {
            return mProductStatus;
        }

        public void setProductStatus(int productStatus) {
            mProductStatus = productStatus;
        }

        public float getSalePrice() {
            return mSalePrice;
        }

        public void setSalePrice(int salePrice) {
            mSalePrice = salePrice;
        }

        public Object getSpuId() {
            return mSpuId;
        }

        public void setSpuId(Object spuId) {
            mSpuId = spuId;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }
}
