/*
 * Gson model of a service site: codes and names for the site, province, city and area, plus its
 * address, phone, working and delay times, rest details, coordinates, distance, a detail link, a
 * description, and lists of options and store labels. Only some fields have getters. Every scalar
 * value, including coordinates, distance and hasRest, is kept as a String, so any numeric use
 * needs parsing by the caller. ServiceSiteOption and ServiceSiteLabel are nested list entries.
 * Options expose their description and link; labels expose their name.
 */
package com.vivo.space.service.jsonparser.customservice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @Description : 服务信息
 */
public final class ServiceSiteInfo {
    @SerializedName("siteCode")
    private String siteCode;

    @SerializedName("siteType")
    private String siteType;

    @SerializedName("siteName")
    private String siteName;

    @SerializedName("provinceCode")
    private String provinceCode;

    @SerializedName("provinceName")
    private String provinceName;

    @SerializedName("cityCode")
    private String cityCode;

    @SerializedName("cityName")
    private String cityName;

    @SerializedName("areaCode")
    private String areaCode;

    @SerializedName("areaName")
    private String areaName;

    @SerializedName("address")
    private String address;

    @SerializedName("newPhone")
    private String newPhone;

    @SerializedName("businessTime")
    private String businessTime;

    @SerializedName("workTimeStr")
    private String workTimeStr;

    @SerializedName("delayTimeStr")
    private String delayTimeStr;

    @SerializedName("restTime")
    private String restTime;

    @SerializedName("delayWorkDay")
    private String delayWorkDay;

    @SerializedName("delayWorkTime")
    private String delayWorkTime;

    /**
     * Coordinates are text, so turning them into numbers is left to callers; Double.parseDouble
     * throws on an empty value.
     */
    @SerializedName("longitude")
    private String longitude;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("distance")
    private String distance;

    @SerializedName("restDescription")
    private String restDescription;

    /**
     * Kept as text rather than a boolean.
     */
    @SerializedName("hasRest")
    private String hasRest;

    @SerializedName("serviceDetailUrl")
    private String serviceDetailUrl;

    /**
     * Bound from the JSON key "desc".
     */
    @SerializedName("desc")
    private String description;

    /**
     * Null when the key is missing. The getter returns this same list object, so a caller's
     * changes to it show up here.
     */
    @SerializedName("options")
    private ArrayList<ServiceSiteOption> options;

    /**
     * Bound from "newStoreLabelDesc". Each label exposes only its name through a getter.
     */
    @SerializedName("newStoreLabelDesc")
    private ArrayList<ServiceSiteLabel> storeLabels;

    public String getAddress() {
        return address;
    }

    public String getDelayTimeStr() {
        return delayTimeStr;
    }

    public String getDescription() {
        return description;
    }

    public String getDistance() {
        return distance;
    }

    public ArrayList<ServiceSiteLabel> getStoreLabels() {
        return storeLabels;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public ArrayList<ServiceSiteOption> getOptions() {
        return options;
    }

    public String getRestDescription() {
        return restDescription;
    }

    public String getServiceDetailUrl() {
        return serviceDetailUrl;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSiteType() {
        return siteType;
    }

    public String getWorkTimeStr() {
        return workTimeStr;
    }

    public static final class ServiceSiteLabel {
        @SerializedName("labelName")
        private String labelName;

        @SerializedName("labelDesc")
        private String labelDesc;

        public String getLabelName() {
            return labelName;
        }
    }

    public static final class ServiceSiteOption {
        @SerializedName("optionCode")
        private String optionCode;

        @SerializedName("optionDesc")
        private String optionDesc;

        @SerializedName("optionUrl")
        private String optionUrl;

        /**
         * Bound from the JSON key "type".
         */
        @SerializedName("type")
        private String optionType;


        public String getOptionDesc() {
            return optionDesc;
        }

        public String getOptionUrl() {
            return optionUrl;
        }
    }


}
