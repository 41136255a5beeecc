package com.vivo.space.shop.address;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.vivo.space.lib.utils.LogUtils;

import java.util.List;

/**
 * Reacts only to forward-geocode results, for the region picked in the selector: the map moves
 * to its first match, and the camera move ending there searches the places around it. Reverse
 * geocode results are ignored.
 */
final class CommentActionEvent implements GeocodeSearch.OnGeocodeSearchListener {
    final MapPositionFragment fragment;

    CommentActionEvent(MapPositionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        List<GeocodeAddress> addresses = geocodeResult != null ? geocodeResult.getGeocodeAddressList() : null;
        if (addresses == null || addresses.isEmpty() || addresses.get(0).getLatLonPoint() == null) {
            LogUtils.error("MapPositioningActivity", "getLatlonByName no result, rCode=" + rCode);
            return;
        }
        LatLonPoint point = addresses.get(0).getLatLonPoint();
        MapPositionFragment.moveCameraTo(fragment, new LatLng(point.getLatitude(), point.getLongitude()));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
}
