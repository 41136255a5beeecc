/*
 * Parses the reply to a coupon-binding request. It holds the base server fields from
 * BaseServerBean plus a data object carrying the coupon number and a usable value kept as a
 * string.
 */
package com.vivo.space.shop.bean;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

public class BindCouponResponseBean extends BaseServerBean {

    @SerializedName("data")
    private DataBean mData;

    @Override
    public final String toString() {
        return "OrderAddCouponBean{" +
                ", mData=" + mData +
                '}';
    }

    public static class DataBean {

        @SerializedName("couponNum")
        private String mCouponNum;
        /**
         * Held as a String rather than a boolean, so callers compare its text instead of testing a
         * flag.
         */
        @SerializedName("usable")
        private String mUsable;

        @Override
        public final String toString() {
            return "DataBean{" +
                    "mCouponNum='" + mCouponNum + '\'' +
                    ", mUsable='" + mUsable + '\'' +
                    '}';
        }
    }

}
