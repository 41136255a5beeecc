/*
 * Gson request body for address input tips, carrying a city, a keyword string and a "location"
 * string built from a coordinate pair.
 */
package com.vivo.space.shop.bean;

import androidx.concurrent.futures.b_2;

import com.google.gson.annotations.SerializedName;

public class InputTipsRequestBean {

    @SerializedName("city")
    private String mCity;

    @SerializedName("keywords")
    private String mKeywords;

    public final void setCity(String city) {
        this.mCity = city;
    }

    public final void setKeywords(String keywords) {
        this.mKeywords = keywords;
    }

    /**
     * @param destLocationLon 经度
     * @param destLocationLat 纬度
     */
    public final void setLocation(String destLocationLon, String destLocationLat) {
        // Longitude is passed before latitude, with a comma as the separator argument.
        mLocation = b_2.a(destLocationLon, ",", destLocationLat);
    }

    /**
     * Has no plain setter; setLocation() is the only thing that writes it.
     */
    @SerializedName("location")
    private String mLocation;

}
