/*
 * Gson-mapped reply for the user's assets: the JSON keys code, data and msg fill the three private
 * fields by reflection, and only data is exposed, through getData. The nested AssetsData holds
 * four numeric totals read through plain getters, and any key missing from the JSON leaves its
 * total at 0 or 0.0.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class AssetsResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("data")
    private AssetsData data;

    @SerializedName("msg")
    private String msg;

    public final AssetsData getData() {
        return this.data;
    }

    public static final class AssetsData {

        @SerializedName("cashCouponBalance")
        private double cashCouponBalance;

        @SerializedName("couponNum")
        private int couponNum;

        @SerializedName("favoriteNum")
        private int favoriteNum;

        @SerializedName("points")
        private int points;

        public final double getCashCouponBalance() {
            return this.cashCouponBalance;
        }

        public final int getCouponNum() {
            return this.couponNum;
        }

        public final int getFavoriteNum() {
            return this.favoriteNum;
        }

        public final int getPoints() {
            return this.points;
        }
    }

}
