/*
 * Handles nearby POI search results for the map position screen and widens the search when nothing
 * is found. With results it shows the list and uses the first POI to set the selected region,
 * either directly or through an asynchronous reverse geocode handled by RegeocodeListener. Each
 * POI becomes a SearchResultBean, the beans are appended to the fragment's results and the count
 * is reported. An empty result retries through searchPois at radius 1000, then 5000, then shows an
 * empty state; radius and center are kept so each retry reuses the same point.
 */
package com.vivo.space.shop.address;

import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.R;
import com.vivo.space.shop.address.data.SearchResultBean;
import com.vivo.tipshelper.util.AddressUtils;

import java.util.ArrayList;
import java.util.List;

final class PoiSearchCallback implements PoiSearchV2.OnPoiSearchListener {
    final MapPositionFragment fragment;
    /**
     * The radius this search used; only 200, 1000 and 5000 have follow-up behaviour when nothing
     * is found.
     */
    final int radius;
    final LatLng center;

    PoiSearchCallback(int radius, LatLng center, MapPositionFragment fragment) {
        this.fragment = fragment;
        this.radius = radius;
        this.center = center;
    }

    @Override
    public void onPoiSearched(PoiResultV2 poiResultV2, int rCode) {
        // A null result returns without retrying or changing any view state.
        if (poiResultV2 == null) {
            return;
        }
        if (!ArouterLogger.isListEmpty(poiResultV2.getPois())) {
            // needGet becomes true only when a reverse geocode is started, and it switches the
            // loop below to take the district from the select data.
            boolean needGet = false;
            MapPositionFragment.getSearchList(fragment).setVisibility(View.VISIBLE);
            MapPositionFragment.getLoadView(fragment).setLoadState(LoadState.HIDE);
            PoiItemV2 poiItemV2 = poiResultV2.getPois().get(0);
            if (poiItemV2 != null) {
                // If the first POI's district name contains the default city, its coordinates are
                // reverse geocoded with a 200 search radius; otherwise the select data is set at
                // once as province, city and district joined by spaces.
                if (poiItemV2.getAdName().contains(MapPositionFragment.getDefaultCity(fragment))) {
                    LatLonPoint latLonPoint = poiItemV2.getLatLonPoint();
                    if (latLonPoint != null) {
                        needGet = true;
                        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                        try {
                            GeocodeSearch geocoderSearch = new GeocodeSearch(fragment.getContext());
                            geocoderSearch.setOnGeocodeSearchListener(new RegeocodeListener(fragment));
                            LatLonPoint latLonPoint2 = new LatLonPoint(latLng.latitude, latLng.longitude);
                            RegeocodeQuery query = new RegeocodeQuery(latLonPoint2, 200, GeocodeSearch.AMAP);
                            // The reverse-geocode result arrives later through RegeocodeListener,
                            // which then overwrites the select data.
                            geocoderSearch.getFromLocationAsyn(query);
                        } catch (AMapException e) {
                            LogUtils.errorWithThrowable("MapPositioningActivity", "getAddressByLatlng err ", e);
                        }
                    }
                } else {
                    MapPositionFragment.setSelectData(fragment, poiItemV2.getProvinceName() + " " + poiItemV2.getCityName() + " " + poiItemV2.getAdName());
                }
                LogUtils.debug("MapPositioningActivity", "getAddressByTarget  mSelectData == " + MapPositionFragment.getSelectData(fragment));
                MapPositionFragment.getCityText(fragment).setText(poiItemV2.getCityName());
            }
            List<SearchResultBean> searchResultList = new ArrayList<>();
            for (PoiItemV2 poi : poiResultV2.getPois()) {
                if (poi == null) {
                    continue;
                }
                SearchResultBean bean = new SearchResultBean();
                bean.setAddress(poi.getTitle());
                bean.setStreetNum(poi.getSnippet());
                bean.setProvinceName(poi.getProvinceName());
                bean.setCityName(poi.getCityName());
                String searchAdName = poi.getAdName();
                if (needGet) {
                    String selectName = MapPositionFragment.getSelectData(fragment);
                    // When needGet is set and splitAddress returns exactly three parts, the third
                    // part becomes every bean's district name, e.g. parts {A, B, C} give C for all
                    // beans; any other count keeps each POI's own district.
                    String[] names = AddressUtils.splitAddress(selectName);
                    if (names.length == 3) {
                        searchAdName = names[2];
                    }
                }
                bean.setAdName(searchAdName);
                searchResultList.add(bean);
            }
            // New beans are appended to the existing results, and the reported count is the total
            // after appending, e.g. 5 earlier plus 10 new reports "15".
            if (MapPositionFragment.getSearchResults(fragment) != null && fragment.addressAdapter != null) {
                MapPositionFragment.getSearchResults(fragment).addAll(searchResultList);
                fragment.addressAdapter.setDataList(MapPositionFragment.getSearchResults(fragment));
                fragment.addressAdapter.notifyDataSetChanged();
                String reportSearchNum = String.valueOf(MapPositionFragment.getSearchResults(fragment).size());
                MapPositionFragment.reportEvent(fragment, "00116|077", reportSearchNum);
            }
            // Returning here keeps a successful search out of the radius-widening code below.
            return;
        }
        // The radius steps from 200 to 1000 to 5000; an empty 5000 search hides the list and shows
        // the empty text, and any other radius does nothing.
        if (radius == 200) {
            MapPositionFragment.searchPois(1000, center, fragment);
        } else if (radius == 1000) {
            MapPositionFragment.searchPois(5000, center, fragment);
        } else if (radius == 5000) {
            MapPositionFragment.getSearchList(fragment).setVisibility(View.GONE);
            MapPositionFragment.getLoadView(fragment).setEmptyText(R.string.vivoshop_address_search_list_isempty_tips);
            MapPositionFragment.getLoadView(fragment).setLoadState(LoadState.EMPTY);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {

    }
}
