/*
 * Holds the server's price evaluation reply, read from JSON through Gson's field-name mapping,
 * with the price figures nested inside a DataBean. Callers reach the figures through getData().
 */
package com.vivo.space.branotro.data;

import com.google.gson.annotations.SerializedName;

import app.recycle.BaseServerBean;

import java.io.Serializable;

public class BranotroEvaluatePriceBean extends BaseServerBean implements Serializable {
    /**
     * Filled from the reply's "data" key. It stays null if that key is missing from the JSON, so
     * callers must null-check getData() before reading prices.
     */
    @SerializedName("data")
    private DataBean mData;

    public DataBean getData() {
        return mData;
    }

    public void setData(DataBean data) {
        this.mData = data;
    }

    /**
     * The four values are kept as the raw strings the server sent. Nothing here parses or checks
     * them, so formatting is left to the caller.
     */
    public static class DataBean implements Serializable {
        @SerializedName("deductPrice")
        private String mDeductPrice;
        @SerializedName("differentPrice")
        private String mDifferentPrice;
        @SerializedName("evaluateId")
        private String mEvaluateId;
        @SerializedName("recoverMarketPrice")
        private String mRecoverMarketPrice;

        public String getDeductPrice() {
            return mDeductPrice;
        }

        public void setDeductPrice(String deductPrice) {
            this.mDeductPrice = deductPrice;
        }

        public String getDifferentPrice() {
            return mDifferentPrice;
        }

        public void setDifferentPrice(String differentPrice) {
            this.mDifferentPrice = differentPrice;
        }

        public String getEvaluateId() {
            return mEvaluateId;
        }

        public void setEvaluateId(String evaluateId) {
            this.mEvaluateId = evaluateId;
        }

        public String getRecoverMarketPrice() {
            return mRecoverMarketPrice;
        }

        public void setRecoverMarketPrice(String recoverMarketPrice) {
            this.mRecoverMarketPrice = recoverMarketPrice;
        }
    }
}
