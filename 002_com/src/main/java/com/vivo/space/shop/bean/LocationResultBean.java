/*
 * Holds one AMap 2D LatLng result; the field is package-private, so classes in this package can
 * also set it directly.
 */
package com.vivo.space.shop.bean;

import com.amap.api.maps2d.model.LatLng;

public class LocationResultBean {
    /**
     * 定位到的经纬度
     */
    LatLng mLatLng;

    public final LatLng getLatLng() {
        return mLatLng;
    }

    public final void setLatLng(LatLng latLng) {
        this.mLatLng = latLng;
    }
}
