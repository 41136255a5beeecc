/*
 * Mutable holder for one map LatLng, which stays null until setLatLng is called.
 */
package app.map.location;

import com.amap.api.maps2d.model.LatLng;

public final class LocationHolder {

    LatLng latLng;

    public final LatLng getLatLng() {
        return this.latLng;
    }

    public final void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
