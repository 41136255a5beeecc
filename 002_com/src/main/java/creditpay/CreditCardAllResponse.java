/*
 * Gson-parsed network response whose "data" object holds a list of SubWay entries, on top of
 * whatever NetParseInfo provides.
 */
package creditpay;

import com.google.gson.annotations.SerializedName;
import com.vivo.payment.network.NetParseInfo;

import java.util.List;

import payment.bean.SubWay;

public final class CreditCardAllResponse extends NetParseInfo {
    @SerializedName("data")
    private DataBean2 data;

    /**
     * Returns null when the response had no "data" field, since Gson leaves the field unset.
     */
    public DataBean2 getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "CreditCardAllResponseBean{mDataBean=" + this.data + '}';
    }

    public static final class DataBean2 {
        @SerializedName("subWays")
        private List<SubWay> subWays;

        /**
         * Null when "subWays" was absent from the data.
         */
        public List<SubWay> getSubWays() {
            return this.subWays;
        }

        @Override
        public String toString() {
            return "DataBean{mSubWaysBeans=" + this.subWays + '}';
        }
    }


}
