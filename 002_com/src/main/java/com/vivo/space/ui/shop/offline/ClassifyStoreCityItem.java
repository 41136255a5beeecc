/*
 * Serializable province and city pair stored as a page's located city; ClassifyStoreHeader shows
 * only the city when both names are equal.
 */
package com.vivo.space.ui.shop.offline;

import java.io.Serializable;

public class ClassifyStoreCityItem implements Serializable {
    private static final long serialVersionUID = 2835979306466678346L;

    public String mProvince = "";
    public String mCity = "";

    public ClassifyStoreCityItem(String province, String city) {
        this.mProvince = province;
        this.mCity = city;
    }

    @Override
    public String toString() {
        return "ClassifyStoreCityItem{" +
                "mProvince='" + mProvince + '\'' +
                ", mCity='" + mCity + '\'' +
                '}';
    }
}
