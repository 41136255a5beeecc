/*
 * Receives reverse-geocode results for the map position screen. It parses the formatted address
 * into province, city and district and stores the result as the fragment's select data. Forward
 * geocode results are ignored, and a missing result or address is only logged.
 */
package com.vivo.space.shop.address;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.address.addressparse.AddressParser;
import com.vivo.space.shop.address.addressparse.ParseResult;

final class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final MapPositionFragment fragment;

    RegeocodeListener(MapPositionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            // The whole formatted address goes to the parser, and any ParseResult field may come
            // back null.
            ParseResult parseResult = AddressParser.getParseResult(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            StringBuffer buffer = new StringBuffer();
            // Missing parts become empty strings, so the text always has two separating spaces.
            // The parts are joined in the order province, city, district.
            buffer.append(parseResult.getProvince() == null ? "" : parseResult.getProvince()).append(" ");
            buffer.append(parseResult.getCity() == null ? "" : parseResult.getCity()).append(" ");
            buffer.append(parseResult.getDistrict() == null ? "" : parseResult.getDistrict());
            // The stored text follows the same space-separated order as PoiSearchCallback's direct
            // branch, e.g. "Guangdong Shenzhen Nanshan", or " Shenzhen " when province and
            // district are missing.
            MapPositionFragment.setSelectData(fragment, buffer.toString());
        } else {
            LogUtils.error("MapPositioningActivity", "getAddressByLatlng err ");
        }
    }
}
