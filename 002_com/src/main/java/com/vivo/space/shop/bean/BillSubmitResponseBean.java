/*
 * Holds the parsed server reply to a bill submission, adding a data payload to whatever the shared
 * BaseServerBean base carries. The payload holds an order number and a list of submit-failure
 * entries, each with a numeric button indicator and a redirect URL. Every type here is filled by
 * Gson through reflection and exposes only getters, with no setters or argument-taking
 * constructors.
 */
package com.vivo.space.shop.bean;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillSubmitResponseBean extends BaseServerBean {

    /**
     * Null when the reply has no data key, so callers must check getData() before reading the
     * order number.
     */
    @SerializedName("data")
    private DataBean mData;

    @Override
    public final String toString() {
        return "BillSubmitResponseBean{" +
                ", mData=" + mData +
                '}';
    }

    public final DataBean getData() {
        return mData;
    }

    public static class DataBean {

        @SerializedName("orderNo")
        private String mOrderNo;
        /**
         * Left null by Gson when orderSubmitFail is absent from the JSON, so callers should check
         * it before iterating.
         */
        @SerializedName("orderSubmitFail")
        private List<OrderSubmitFailBean> mOrderSubmitFail;

        @Override
        public final String toString() {
            return "DataBean{" +
                    "mOrderNo='" + mOrderNo + '\'' +
                    ", mOrderSubmitFail=" + mOrderSubmitFail +
                    '}';
        }

        public final String getOrderNo() {
            return mOrderNo;
        }

        public final List<OrderSubmitFailBean> getOrderSubmitFail() {
            return mOrderSubmitFail;
        }

        public static class OrderSubmitFailBean {

            /**
             * Primitive int, so a missing failDisplayButton key reads as 0 rather than null.
             */
            @SerializedName("failDisplayButton")
            private int mFailDisplayButton;
            @SerializedName("failRedirectUrl")
            private String mFailRedirectUrl;

            @Override
            public final String toString() {
                return "OrderSubmitFailBean{" +
                        "mFailDisplayButton='" + mFailDisplayButton + '\'' +
                        ", mFailRedirectUrl='" + mFailRedirectUrl + '\'' +
                        '}';
            }

            public final int getFailDisplayButton() {
                return mFailDisplayButton;
            }

            public final String getFailRedirectUrl() {
                return mFailRedirectUrl;
            }
        }
    }

}
