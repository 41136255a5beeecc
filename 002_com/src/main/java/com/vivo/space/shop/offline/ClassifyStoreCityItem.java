/*
 * Serializable province, city and area triple, filled by the constructor.
 */
package com.vivo.space.shop.offline;

import java.io.Serializable;

public class ClassifyStoreCityItem implements Serializable {
    private static final long serialVersionUID = 2835979306466678346L;

    public String mProvince;
    public String mCity;
    public String mArea;

    public ClassifyStoreCityItem(String province, String city, String area) {
        mProvince = province;
        mCity = city;
        mArea = area;
    }

    /**
     * toString prints the area under the label mTown.
     */
    @Override
    public String toString() {
        return "ClassifyStoreCityItem{" + "mProvince='" + mProvince + '\'' + ", mCity='" + mCity + ", mTown=" + mArea
                + '\'' + '}';
    }
}
