/*
 * Gson request model for a keyword place search, narrowed by a city and a point.
 */
package app.map.location;

import androidx.concurrent.futures.a_2;

import com.google.gson.annotations.SerializedName;

public final class SearchQuery {

    @SerializedName("city")
    private String city;

    @SerializedName("keywords")
    private String keywords;

    @SerializedName("location")
    private String location;

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Passes longitude, a comma and latitude, in that order, to a_2.b and stores the result as the
     * location.
     */
    public final void setLocation(String longitude, String latitude) {
        this.location = a_2.b(longitude, ",", latitude);
    }
}
