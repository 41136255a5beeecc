/*
 * Gson model of a server reply whose "data" array lists places, each with a name, an address, a
 * province, a city and an area. fullAddress has no wire name and is set through setFullAddress.
 */
package app.map.location;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RegionListResponse extends BaseServerBean {

    @SerializedName("data")
    private List<AreaItem> regionList;

    public static final class AreaItem {
        @SerializedName("address")
        private String address;

        @SerializedName("area")
        private String area;

        @SerializedName("city")
        private String city;

        /**
         * Has no SerializedName and is written through setFullAddress, so getFullAddress returns
         * null until a value is stored.
         */
        private String fullAddress;

        @SerializedName("name")
        private String name;

        @SerializedName("province")
        private String province;

        public final String getAddress() {
            return this.address;
        }

        public final String getArea() {
            return this.area;
        }

        public final String getCity() {
            return this.city;
        }

        public final String getFullAddress() {
            return this.fullAddress;
        }

        public final String getName() {
            return this.name;
        }

        public final String getProvince() {
            return this.province;
        }

        public final void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }
    }

    /**
     * Null when the reply has no "data" array; an empty array gives an empty list instead.
     */
    public final List<AreaItem> getRegionList() {
        return this.regionList;
    }
}
