/*
 * Mutable result of one address parse. Setters fill the fields, getters read back the text fields,
 * and merge combines two results field by field. describe joins the main fields into one string.
 */
package com.vivo.space.shop.address.addressparse;

import static textutil.BlankDetectBean.isBlank;

/**
 * 解析结果数据对象
 */
public final class ParseResult {
    private String name;
    private String province;
    private String city;
    private String district;
    private String address;
    private String phone;
    private String backupPhone;
    private String postcode;
    private String extra;
    private AreaEnum areaLevel;

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBackupPhone(String backupPhone) {
        this.backupPhone = backupPhone;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAreaLevel(AreaEnum areaLevel) {
        this.areaLevel = areaLevel;
    }

    /**
     * Copies each non-blank field of b onto a and returns a itself, so a is changed in place. For
     * example, a.city "X" stays "X" when b.city is "  " and becomes "Y" when b.city is "Y". A null
     * b returns a untouched, but a non-null b requires a non-null a.
     */
    public static ParseResult merge(ParseResult a, ParseResult b) {
        if (b == null) {
            return a;
        }
        a.name = isBlank(b.name) ? a.name : b.name;
        a.province = isBlank(b.province) ? a.province : b.province;
        a.city = isBlank(b.city) ? a.city : b.city;
        a.district = isBlank(b.district) ? a.district : b.district;
        a.address = isBlank(b.address) ? a.address : b.address;
        a.postcode = isBlank(b.postcode) ? a.postcode : b.postcode;
        a.phone = isBlank(b.phone) ? a.phone : b.phone;
        a.backupPhone = isBlank(b.backupPhone) ? a.backupPhone : b.backupPhone;
        // areaLevel is an enum, so a null check takes the place of the blank check used for the
        // text fields.
        a.areaLevel = null == b.areaLevel ? a.areaLevel : (b.areaLevel);
        a.extra = isBlank(b.extra) ? a.extra : (b.extra);
        return a;
    }

    public String describe() {
        // Fields are joined with no separator, and a null field prints as "null"; postcode and
        // extra are left out.
        return "" +
            name +
            "" +
            backupPhone +
            "" +
            phone +
            "" +
            province +
            "" +
            city +
            "" +
            district +
            "" +
            address +
            "" +
            areaLevel;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getBackupPhone() {
        return backupPhone;
    }

}
