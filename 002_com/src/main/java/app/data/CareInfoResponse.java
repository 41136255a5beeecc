/*
 * Gson target for a care-service reply: the "data" object becomes CareData, which carries an
 * account-change flag, a forward URL, a Q&A list and a list of care items. Callers read each care
 * item's time range, price, product code and status through getters. Any key absent from the JSON
 * leaves its field at the default: null for objects and lists, 0 or false for primitives.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

import app.net.BaseServerBean;
import app.recycle.QaItem;

import java.math.BigDecimal;
import java.util.List;

public final class CareInfoResponse extends BaseServerBean {

    @SerializedName("data")
    private CareData mData;

    /**
     * Returns null when the reply has no "data" key.
     */
    public final CareData getData() {
        return this.mData;
    }

    public static final class CareData {
        @SerializedName("accountChange")
        private boolean mAccountChange;
        @SerializedName("deductPrice")
        private String mDeductPrice;
        @SerializedName("forwardUrl")
        private String mForwardUrl;
        @SerializedName("newCareInfo")
        private List<NewCareItem> mNewCareInfo;
        @SerializedName("qaList")
        private List<QaItem> mQaList;

        public final String getForwardUrl() {
            return this.mForwardUrl;
        }

        /**
         * May be null rather than empty when "newCareInfo" is missing, so check before iterating.
         */
        public final List<NewCareItem> getNewCareInfo() {
            return this.mNewCareInfo;
        }

        public final List<QaItem> getQaList() {
            return this.mQaList;
        }

        /**
         * False both when the server sends false and when the key is absent.
         */
        public final boolean isAccountChange() {
            return this.mAccountChange;
        }

        /**
         * Times are parsed as raw long numbers and no unit conversion happens here.
         */
        public static final class NewCareItem {

            @SerializedName("beginTime")
            private long mBeginTime;
            /**
             * Unlike the string deductPrice on CareData, this one is a BigDecimal, so Gson keeps
             * the exact decimal digits without floating-point rounding.
             */
            @SerializedName("deductPrice")
            private BigDecimal mDeductPrice;
            @SerializedName("endTime")
            private long mEndTime;
            @SerializedName("imei")
            private String mImei;
            @SerializedName("productCode")
            private int mProductCode;
            @SerializedName("productName")
            private String mProductName;
            @SerializedName("status")
            private int mStatus;

            public final long getBeginTime() {
                return this.mBeginTime;
            }

            public final BigDecimal getDeductPrice() {
                return this.mDeductPrice;
            }

            public final long getEndTime() {
                return this.mEndTime;
            }

            public final int getProductCode() {
                return this.mProductCode;
            }

            public final int getStatus() {
                return this.mStatus;
            }
        }
    }
}
