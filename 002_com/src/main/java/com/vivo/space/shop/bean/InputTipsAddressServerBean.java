/*
 * Gson model for an address input-tips response: a server envelope whose "data" array holds place
 * suggestions with name, province, city, area and address. The caller reads the suggestions
 * through getData() and can attach the typed keyword to each one through setKeyWords().
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.net.BaseServerBean;

public class InputTipsAddressServerBean extends BaseServerBean {

    /**
     * Stays null when the response has no "data" key, so callers must check it before iterating.
     */
    @SerializedName("data")
    private List<PlaceTextBean> mData;


    public static class PlaceTextBean {
        public final String getKeyWords() {
            return mKeyWords;
        }

        public final void setKeyWords(String keyWords) {
            this.mKeyWords = keyWords;
        }

        private String mKeyWords;

        @SerializedName("name")
        private String mName;

        @SerializedName("province")
        private String mProvince;

        @SerializedName("city")
        private String mCity;

        @SerializedName("area")
        private String mArea;

        @SerializedName("address")
        private String mAddress;

        public final String getName() {
            return mName;
        }

        public final String getProvince() {
            return mProvince;
        }

        public final String getCity() {
            return mCity;
        }

        public final String getArea() {
            return mArea;
        }

        public final String getAddress() {
            return mAddress;
        }

    }

    public final List<PlaceTextBean> getData() {
        return mData;
    }
}
