/*
 * Gson fills this answer through the serialized names, as there are no setters; unlike
 * ProtectBuyResponse its code is an int, and the header card reuses ProtectBuyResponse.CardInfo,
 * which carries only an image URL.
 */
package bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import buyresponse.ProtectBuyResponse;

/**
 * The renewal buy page: the result code, and the header card and tab names of the page.
 */
public class RenewBuyDetailResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private RenewBuyInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the answer has no "data" object, so callers check it before reading the card or
     * tabs.
     */
    public RenewBuyInfo getData() {
        return data;
    }

    public static class RenewBuyInfo {
        @SerializedName("cardInfo")
        private ProtectBuyResponse.CardInfo cardInfo;
        @SerializedName("tabList")
        private List<String> tabList;

        public ProtectBuyResponse.CardInfo getCardInfo() {
            return cardInfo;
        }

        /**
         * Null, not empty, when the answer has no "tabList".
         */
        public List<String> getTabList() {
            return tabList;
        }
    }
}
