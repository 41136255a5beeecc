/*
 * Gson model for a shop config response whose "data" object carries an invoice info string and a
 * cash coupon info string. Neither class has getters, so the values show up only in the toString()
 * output.
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

import app.net.BaseServerBean;

public class ShopConfigBean extends BaseServerBean {

    @Override
    public final String toString() {
        return "ShopConfigBean{" +
                ", mData=" + mData +
                '}';
    }

    @SerializedName("data")
    private DataBean mData;

    public static class DataBean {

        @Override
        public final String toString() {
            // Prints each value in single quotes; a null field prints as 'null'.
            return "DataBean{" +
                    "mInvoiceInfo='" + mInvoiceInfo + '\'' +
                    ", mCashCouponInfo='" + mCashCouponInfo + '\'' +
                    '}';
        }

        @SerializedName("invoiceInfo")
        private String mInvoiceInfo;

        @SerializedName("cashCouponInfo")
        private String mCashCouponInfo;
    }

}
