/*
 * Gson request body that sends a longitude/latitude pair as strings; there are no setters, so the
 * pair is fixed at construction.
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

public class LocateRequestBean {

    @SerializedName("longitude")
    private String mLongitude;

    @SerializedName("latitude")
    private String mLatitude;

    public LocateRequestBean(String longitude, String latitude) {
        this.mLongitude = longitude;
        this.mLatitude = latitude;
    }

}
