/*
 * Maps a reply with a code, a msg and a data object that holds an offline URL, an online URL and
 * two price values kept as strings.
 */
package app.recycle;

import com.google.gson.annotations.SerializedName;

public final class OfferPriceResponse {
    @SerializedName("data")
    private OfferPriceData data;
    @SerializedName("code")
    private int code = -1;
    @SerializedName("msg")
    private String msg;

    public final int getCode() {
        return code;
    }

    /**
     * Null when the reply carries no data field.
     */
    public final OfferPriceData getData() {
        return data;
    }

    public static final class OfferPriceData {
        @SerializedName("offLineUrl")
        private String offLineUrl;
        @SerializedName("newDeductPrice")
        private String newDeductPrice;
        @SerializedName("deductPrice")
        private String deductPrice;
        @SerializedName("onLineUrl")
        private String onLineUrl;

        public final String getOffLineUrl() {
            return offLineUrl;
        }

        public final String getOnLineUrl() {
            return onLineUrl;
        }
    }
}
