/*
 * Carries a longitude and latitude as strings under Gson names; the constructor takes longitude
 * first, then latitude.
 */
package app.map.location;

import com.google.gson.annotations.SerializedName;

public final class Coordinate {

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    public Coordinate(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
