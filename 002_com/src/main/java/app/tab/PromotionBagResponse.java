/*
 * Gson model of a promotion-bag reply with a result flag, a return code, a message and a nested
 * bag. isBagActive reads only the bag's status.
 */
package app.tab;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public final class PromotionBagResponse {

    @SerializedName("data")
    private BagData data;

    @SerializedName("message")
    private String message;

    @SerializedName("retcode")
    private String retcode;

    @SerializedName("result")
    private boolean success;

    public static final class Bag {
        @SerializedName("bagStatus")
        private String bagStatus;

        @SerializedName("bagUrl")
        private String bagUrl;

        @SerializedName("promotionCode")
        private String promotionCode;

        public final String getBagStatus() {
            return this.bagStatus;
        }
    }

    public static final class BagData {
        @SerializedName("bag")
        private Bag bag;

        public final Bag getBag() {
            return this.bag;
        }
    }

    /**
     * Walks from data to bag and returns false if either is missing. TextUtils.equals accepts
     * null, so a status of "0" gives true, while "1" or a null status gives false.
     */
    public final boolean isBagActive() {
        BagData bagData = this.data;
        if (bagData != null) {
            Bag bag = bagData.getBag();
            if (bag != null) {
                return TextUtils.equals(String.valueOf(0), bag.getBagStatus());
            }
        }
        return false;
    }
}
