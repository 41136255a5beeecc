/*
 * Maps a recycle rule reply with a string code and a data object. The data gives begin and end
 * times, an effective count and content, a status, a maintain limit price, and a list of question
 * and answer items.
 */
package app.recycle;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public final class RecycleRuleResponse {
    @SerializedName("data")
    private RecycleRuleData data;
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;

    public final RecycleRuleData getData() {
        // Null when the reply has no data field.
        return data;
    }

    public static final class RecycleRuleData {
        @SerializedName("endTime")
        private String endTime;
        /**
         * Arrives as a string, so any numeric use needs parsing by the caller.
         */
        @SerializedName("effectiveCount")
        private String effectiveCount;
        @SerializedName("effectiveContent")
        private String effectiveContent;
        @SerializedName("beginTime")
        private String beginTime;
        /**
         * Read as a BigDecimal, so Gson parses the number exactly rather than through a double.
         * Null when absent.
         */
        @SerializedName("maintainLimitPrice")
        private BigDecimal maintainLimitPrice;
        @SerializedName("status")
        private String status;
        @SerializedName("qaList")
        private List<QaItem> qaList;

        public final String getBeginTime() {
            return beginTime;
        }

        public final String getEffectiveContent() {
            return effectiveContent;
        }

        public final String getEffectiveCount() {
            return effectiveCount;
        }

        public final String getEndTime() {
            return endTime;
        }

        public final BigDecimal getMaintainLimitPrice() {
            return maintainLimitPrice;
        }

        public final List<QaItem> getQaList() {
            return qaList;
        }

        public final String getStatus() {
            return status;
        }
    }
}
