/*
 * Fills the keyword-search list of the map position search screen from a POI search. A null or
 * empty result shows the search-error empty state and hides the list. Otherwise each non-null POI
 * becomes a SearchResultBean with its name, snippet, region names and coordinates. The fragment's
 * items are replaced by these beans plus one trailing tip entry, the adapter is refreshed and the
 * item count is sent as a tracking event.
 */
package com.vivo.space.shop.address;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.R;
import com.vivo.space.shop.address.data.SearchResultBean;

import app.stats.VivoDataReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class SearchPoiListener implements PoiSearchV2.OnPoiSearchListener {
    final MapPositionSearchFragment fragment;

    SearchPoiListener(MapPositionSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPoiSearched(PoiResultV2 poiResultV2, int rCode) {
        List<SearchResultBean> searchResultList = new ArrayList<>();
        // Null and empty results are handled the same way: same empty text, EMPTY state and hidden
        // list, with no report sent.
        if (poiResultV2 == null) {
            MapPositionSearchFragment.getLoadView(fragment).setEmptyText(R.string.vivoshop_address_location_search_err);
            MapPositionSearchFragment.getLoadView(fragment).setLoadState(LoadState.EMPTY);
            MapPositionSearchFragment.getAddressList(fragment).setVisibility(View.GONE);
            return;
        }
        if (ArouterLogger.isListEmpty(poiResultV2.getPois())) {
            MapPositionSearchFragment.getLoadView(fragment).setEmptyText(R.string.vivoshop_address_location_search_err);
            MapPositionSearchFragment.getLoadView(fragment).setLoadState(LoadState.EMPTY);
            MapPositionSearchFragment.getAddressList(fragment).setVisibility(View.GONE);
            return;
        }
        // The load state and list visibility switch before the beans are built, so the list is
        // already shown when the adapter refreshes.
        MapPositionSearchFragment.getLoadView(fragment).setLoadState(LoadState.SUCCESS);
        MapPositionSearchFragment.getAddressList(fragment).setVisibility(View.VISIBLE);
        for (PoiItemV2 poi : poiResultV2.getPois()) {
            if (poi == null) {
                continue;
            }
            SearchResultBean bean = new SearchResultBean();
            bean.setAddress(poi.getTitle());
            bean.setStreetNum(poi.getSnippet());
            bean.setProvinceName(poi.getProvinceName());
            bean.setCityName(poi.getCityName());
            LatLonPoint latLonPoint = poi.getLatLonPoint();
            bean.setAdName(poi.getAdName());
            bean.setLatitude(latLonPoint.getLatitude());
            bean.setLongitude(latLonPoint.getLongitude());
            bean.setAdName(poi.getAdName());
            // Real results carry the tip flag false; only the extra bean added after the loop has
            // it true.
            bean.setIsSearchTipShow(false);
            searchResultList.add(bean);
        }
        // Removing the list's own contents empties it, so earlier results are replaced instead of
        // appended.
        MapPositionSearchFragment.getItems(fragment).removeAll(MapPositionSearchFragment.getItems(fragment));
        MapPositionSearchFragment.getItems(fragment).addAll(searchResultList);
        // The tip bean has only its flag set and is always the last item.
        SearchResultBean bean = new SearchResultBean();
        bean.setIsSearchTipShow(true);
        MapPositionSearchFragment.getItems(fragment).add(bean);
        fragment.adapter.setDataList(MapPositionSearchFragment.getItems(fragment));
        fragment.adapter.notifyDataSetChanged();
        // The count includes the tip bean, e.g. 10 POIs report "11".
        String reportSearchNum = String.valueOf(MapPositionSearchFragment.getItems(fragment).size());
        HashMap<String, String> map = new HashMap<>();
        map.put("stateval", reportSearchNum);
        VivoDataReportUtils.reportImmediateEvent("00117|077", map);
    }

    @Override
    public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {

    }
}
