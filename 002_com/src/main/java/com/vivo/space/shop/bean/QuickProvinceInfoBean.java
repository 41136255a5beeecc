/*
 * Gson model for a response envelope whose "data" object gives a province, city and area. There
 * are getters only, so only Gson fills it.
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

import app.net.BaseServerBean;

public class QuickProvinceInfoBean extends BaseServerBean {

    @SerializedName("data")
    private DataBean mData;

    /**
     * Returns null when the response lacks a "data" key.
     */
    public final DataBean getData() {
        return mData;
    }

    public static class DataBean {
        @SerializedName("province")
        private String mProvince;

        @SerializedName("city")
        private String mCity;

        @SerializedName("area")
        private String mArea;

        public final String getProvince() {
            return mProvince;
        }

        public final String getCity() {
            return mCity;
        }

        public final String getArea() {
            return mArea;
        }
    }

}
