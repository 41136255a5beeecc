/*
 * Gson model of a JSON payload with type, timestamp, urls and a record of per-source entries.
 * RenreNiaEngine reads its type and the shop record's time, status and from. JSON keys come from
 * @SerializedName, so renaming a Java field does not change the key it binds to.
 */
package web.turbo;

import com.google.gson.annotations.SerializedName;

public final class TurboResponse {
    /**
     * Stays 0 when the JSON has no type.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("openUrl")
    private String openUrl;
    @SerializedName("nsrUrl")
    private String nsrUrl;
    /**
     * Null when absent from the JSON, and shop inside it can be null as well, so both must be
     * checked before reading shop fields.
     */
    @SerializedName("record")
    private Record record;

    public Record getRecord() {
        return record;
    }

    public int getType() {
        return type;
    }
    public static final class Record {
        @SerializedName("shop")
        private ShopRecord shop;
        @SerializedName("testone")
        private TestOneRecord testOne;

        public ShopRecord getShop() {
            return shop;
        }
        /**
         * Fields are held as strings, and any field absent from the JSON is null.
         */
        public final static class ShopRecord {
            @SerializedName("time")
            private String time;
            @SerializedName("status")
            private String status;
            @SerializedName("from")
            private String from;

            public String getFrom() {
                return from;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }
        }
        public static final class TestOneRecord {
            @SerializedName("time")
            private String time;
            @SerializedName("status")
            private String status;
            @SerializedName("from")
            private String from;
        }

    }
}
