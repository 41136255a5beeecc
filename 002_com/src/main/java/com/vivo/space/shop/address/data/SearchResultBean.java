/*
 * Holds one address search result: latitude, longitude, province, city, area name, full address,
 * street number, and a flag for whether a search tip is shown. Every field is a plain get/set pair
 * with no validation. Unset strings stay null, the coordinates 0.0 and the flag false, so a result
 * at 0,0 looks the same as one whose position was never set.
 */
package com.vivo.space.shop.address.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field makes instances serialized earlier unreadable.
 */
public class SearchResultBean implements Serializable {

    private double mLatitude;
    private double mLongitude;
    private String mCityName;
    private String mProvinceName;
    private String mAddress;
    private String mAdName;
    private String mStreetNum;
    private boolean mIsSearchTipShow;


    public String getAdName() {
        return mAdName;
    }

    public void setAdName(String adName) {
        this.mAdName = adName;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        this.mCityName = cityName;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public void setProvinceName(String provinceName) {
        this.mProvinceName = provinceName;
    }

    public String getStreetNum() {
        return mStreetNum;
    }

    public void setStreetNum(String streetNum) {
        this.mStreetNum = streetNum;
    }

    public boolean isIsSearchTipShow() {
        return mIsSearchTipShow;
    }

    public void setIsSearchTipShow(boolean isSearchTipShow) {
        this.mIsSearchTipShow = isSearchTipShow;
    }
}
