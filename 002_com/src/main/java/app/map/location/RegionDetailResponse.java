/*
 * Gson model of a server reply whose "data" object gives a region's province, city and area, read
 * through getters on the nested RegionInfo.
 */
package app.map.location;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

public final class RegionDetailResponse extends BaseServerBean {

    @SerializedName("data")
    private RegionInfo regionInfo;

    public static final class RegionInfo {
        @SerializedName("area")
        private String area;

        @SerializedName("city")
        private String city;

        @SerializedName("province")
        private String province;

        public final String getArea() {
            return this.area;
        }

        public final String getCity() {
            return this.city;
        }

        public final String getProvince() {
            return this.province;
        }
    }

    /**
     * Null when the reply carries no "data" object, so callers check it before reading the fields.
     */
    public final RegionInfo getRegionInfo() {
        return this.regionInfo;
    }
}
