/*
 * Gson model of a delivery address tied to an order: receiver name, order number, phone, province,
 * city, area, detailed address and a message code. Two extra fields, shop name and product name,
 * have setters so callers can attach them after parsing. The "address" value is bound but has no
 * getter.
 */
package com.vivo.space.service.jsonparser.customservice;

import com.google.gson.annotations.SerializedName;

public final class ReceiverAddress {

    @SerializedName("receiverName")
    private String receiverName;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("mobilePhone")
    private String mobilePhone;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    /**
     * An int, so it reads as 0 when the key is missing.
     */
    @SerializedName("msgCode")
    private int msgCode;

    @SerializedName("area")
    private String area;

    @SerializedName("address")
    private String address;

    @SerializedName("detailAddress")
    private String detailAddress;

    private String shopName;

    private String productName;

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public String getProductName() {
        return productName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProvince() {
        return province;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
