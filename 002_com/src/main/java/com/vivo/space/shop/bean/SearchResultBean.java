/*
 * Plain address search result: area name, street address, city, province, street number and
 * coordinates, plus a flag for whether the search tip shows. It implements Serializable, so it can
 * travel through Java serialization, for example as an Intent extra. It has no Gson annotations
 * and is filled only through its setters.
 */
package com.vivo.space.shop.bean;

import java.io.Serializable;

/**
 * 地址搜索结果
 */

public class SearchResultBean implements Serializable {

    private String mAdName;
    private String mAddress;
    private String mCityName;
    private String mProvinceName;
    private String mStreetNum;
    /**
     * Both coordinates default to 0.0 until set, so an unset result cannot be told apart from a
     * real point at 0,0.
     */
    private double mLatitude;
    private double mLongitude;


    /**
     * UI state rather than address data; it defaults to false.
     */
    private boolean mIsSearchTipShow;


    public boolean isIsSearchTipShow() {
        return mIsSearchTipShow;
    }

    public void setIsSearchTipShow(boolean searchTipShow) {
        mIsSearchTipShow = searchTipShow;
    }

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
}
