/*
 * Wraps the installment fee reply and inherits the common reply fields from NetParseInfo. Its data
 * array holds InstallmentFeeData entries. Each entry names a payment way code and splits its
 * InstallmentConfig options into interest-free and non-interest-free lists. Setters let a caller
 * replace the code or either list after parsing.
 */
package payment.bean;

import com.google.gson.annotations.SerializedName;
import com.vivo.payment.network.NetParseInfo;

import java.util.ArrayList;
import java.util.List;

public final class InstallmentFeeResponse extends NetParseInfo {
    /**
     * This is null when the data key is absent, so iterating over it needs a null check.
     */
    @SerializedName("data")
    private List<InstallmentFeeData> mData;

    public List<InstallmentFeeData> getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "InstallmentFeeResponseBean{" +
                "mData=" + mData +
                '}';
    }

    public static final class InstallmentFeeData {
        @SerializedName("paymentWayCode")
        private String mPaymentWayCode;
        @SerializedName("interestFreeConfigs")
        private List<InstallmentConfig> mInterestFreeConfigs;
        @SerializedName("noInterestFreeConfigs")
        private List<InstallmentConfig> mNoInterestFreeConfigs;

        public List<InstallmentConfig> getInterestFreeConfigs() {
            return mInterestFreeConfigs;
        }

        public List<InstallmentConfig> getNoInterestFreeConfigs() {
            return mNoInterestFreeConfigs;
        }

        public String getPaymentWayCode() {
            return mPaymentWayCode;
        }

        /**
         * Takes a raw ArrayList whose elements are taken as InstallmentConfig without a check; the
         * reference is stored, not copied. The same applies to the setter below.
         */
        public void setInterestFreeConfigs(ArrayList arrayList) {
            mInterestFreeConfigs = arrayList;
        }

        public void setNoInterestFreeConfigs(ArrayList arrayList) {
            mNoInterestFreeConfigs = arrayList;
        }

        public void setPaymentWayCode(String paymentWayCode) {
            mPaymentWayCode = paymentWayCode;
        }

        @Override
        public String toString() {
            // The debug label reads DataBean.
            return "DataBean{" +
                    "mPaymentWayCode='" + mPaymentWayCode + '\'' +
                    ", mInterestFreeConfigs=" + mInterestFreeConfigs +
                    ", mNoInterestFreeConfigs=" + mNoInterestFreeConfigs +
                    '}';
        }
    }
}
