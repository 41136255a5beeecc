package buyresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The buy page of a protection plan: the result code and message, and the plan's page data.
 */
public class ProtectBuyResponse {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private ProtectBuyData data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ProtectBuyData getData() {
        return data;
    }

    /**
     * The plan's title, the card content, the tab content, the after-sale time (ms) and the price
     * card.
     */
    public static class ProtectBuyData {
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("tabData")
        private String tabData;
        @SerializedName("afterSaleTime")
        private long afterSaleTime;
        @SerializedName("cardInfo")
        private CardInfo cardInfo;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTabData() {
            return tabData;
        }

        public long getAfterSaleTime() {
            return afterSaleTime;
        }

        public CardInfo getCardInfo() {
            return cardInfo;
        }

        @Override
        public String toString() {
            return "ProtectBuyData{title=" + title + ", afterSaleTime=" + afterSaleTime + "}";
        }
    }

    /** The header card of a buy page: its image. */
    public static class CardInfo {
        @SerializedName("imageUrl")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
