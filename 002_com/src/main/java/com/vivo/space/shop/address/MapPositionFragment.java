/*
 * Shows a map with a centre marker above a list of places near the map centre, so the user can
 * pick a delivery location. When the view is created, a one-shot high-accuracy location fix
 * centres the map, pins the marker to the screen centre, puts the fix's address at the head of the
 * list and fills the city text and selectData. After that first fix, each finished camera move
 * runs searchPois around the new centre with a 200-metre radius, and PoiSearchCallback handles the
 * results. Tapping the city opens an AddressSelector whose choice is geocoded through
 * CommentActionEvent, and tapping the search bar opens MapPositionSearchFragment, whose chosen
 * place comes back through onActivityResult. The resultPending flag links that returned place to
 * the next searchPois call, and static accessors give package helpers access to the private state.
 */
package com.vivo.space.shop.address;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.vivo.space.component.BaseFragment;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.shop.R;
import com.vivo.space.shop.address.data.SearchResultBean;
import com.vivo.tipshelper.util.AddressUtils;
import app.map.location.LocationHolder;
import app.stats.VivoDataReportUtils;
import app.device.SystemInfoUtils;
import address2.AddressSelector;
import address2.AddressSelectListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MapPositionFragment extends BaseFragment implements AddressSelectListener {

    /**
     * Log tag for every log call in this class.
     */
    private static final String TAG = "MapPositioningActivity";

    /**
     * Intent extra key under which the search page returns the chosen SearchResultBean.
     */
    private static final String ADDRESS = "com.vivo.space.ikey.MAP_SEARCH_RESULTBEAN";
    private MapView mapView = null;
    private AMap aMap;
    private TextView cityText;
    private RelativeLayout searchContainer;
    private ImageView goToLocationIcon;
    private RecyclerView searchList;
    private RelativeLayout mapLayout;
    private SpaceVToolbar titleBar;
    private String defaultCity;
    private ImageView searchIcon;
    private SmartLoadView loadView;

    /**
     * The same list instance backs addressAdapter, so any change here shows only after the adapter
     * is notified. It is cleared by onActivityResult and searchPois and is appended to by the
     * location listener.
     */
    private ArrayList<SearchResultBean> searchResults = new ArrayList<>();
    /**
     * Space-separated region text such as "P C D". It is set by a location fix, the address
     * selector or setSelectData, is passed to the search page and is split back by
     * getSelectedAddress.
     */
    private String selectData;
    private LatLng currentLatLng;
    /**
     * Created only on a successful fix, so it is null until then, and the locate button and search
     * bar both check for that.
     */
    private LocationHolder locationHelper;
    private AddressSelector presenter = null;
    /**
     * The first-fix marker, pinned to screen-centre pixels so it stays in the middle while the map
     * pans under it.
     */
    private Marker centerMarker;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Stays false until the first successful fix, so camera moves before that never start a place
     * search.
     */
    private boolean located = false;
    /**
     * Set when a place returned by the search page has replaced the list. It tells the next
     * searchPois call to keep that list once, and that call resets it.
     */
    private boolean resultPending = false;

    /**
     * Uses one row layout for every row. Row 0 gets the location icon and red text, and the other
     * rows get the periphery icon with white text at night or black text by day.
     */
    RecyclerViewQuickAdapter<SearchResultBean> addressAdapter =
            new RecyclerViewQuickAdapter<SearchResultBean>(searchResults) {

        @Override
        public int getLayoutId(int position) {
            return R.layout.vivoshop_address_periphery_item;
        }

        @Override
        public void onBindView(VH vh, SearchResultBean t, int position) {
            // Reads from searchResults by position rather than using t. This works because the
            // adapter was built on this same list.
            SearchResultBean searchResultBean = searchResults.get(position);
            if (searchResultBean != null) {
                TextView address = (TextView) vh.getView(R.id.address);
                LibExtendHelper.setViewNightMode(0, address);
                TextView street = (TextView) vh.getView(R.id.street_num);
                ImageView icon = (ImageView) vh.getView(R.id.address_image);
                address.setText(searchResultBean.getAddress());
                street.setText(searchResultBean.getStreetNum());
                // The highlight depends only on position, so whatever entry sits first is styled
                // as the current position.
                if (position == 0) {
                    icon.setImageResource(R.drawable.vivoshop_icon_location);
                    if (LibExtendHelper.isContextNightMode(vh.itemView.getContext())) {
                        address.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a));
                    } else {
                        address.setTextColor(
                                getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                    }
                } else {
                    icon.setImageResource(R.drawable.vivoshop_access_periphery_icon);
                    if (LibExtendHelper.isContextNightMode(vh.itemView.getContext())) {
                        address.setTextColor(getResources().getColor(
                                com.vivo.space.lib.R.color.color_e6ffffff));
                    } else {
                        address.setTextColor(
                                getResources().getColor(com.vivo.space.lib.R.color.color_000000));
                    }

                }
                // A new listener is set on each bind, so a recycled row always carries the bean it
                // now shows.
                vh.itemView.setOnClickListener(
                        new SearchResultClickListener(MapPositionFragment.this, searchResultBean));
            }
        }
    };

    @Override
    public void onAddressSelected(String[] selectedAddresses) {

        // The city is the second element. With null or fewer than two parts it is empty and the
        // city text is left as it was, so ["A","B","C"] shows "B".
        String city = (selectedAddresses != null && selectedAddresses.length >= 2)
                ? selectedAddresses[1] : "";
        if (!TextUtils.isEmpty(city)) {
            cityText.setText(city);
        }
        // selectData is overwritten even when formatting yields an empty string, and in that case
        // no geocode runs.
        selectData = AddressUtils.formatAddressArray(selectedAddresses);
        if (!TextUtils.isEmpty(selectData)) {
            String locationName = selectData;
            // Geocodes the region text with an empty city string, asynchronously, and the answer
            // goes to CommentActionEvent. Any exception is only logged, so the map then stays
            // where it was.
            try {
                GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
                geocoderSearch.setOnGeocodeSearchListener(new CommentActionEvent(this));
                GeocodeQuery query = new GeocodeQuery(locationName.trim(), "");
                geocoderSearch.getFromLocationNameAsyn(query);
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "getLatlonByName err ", e);
            }
        }


    }

    @Override
    public String[] getSelectedAddress() {
        // Returns selectData split back into parts by AddressUtils.
        return AddressUtils.splitAddress(selectData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // 6483 matches the request code set on the search fragment in the search bar handler.
        // Results with any other code pair are ignored.
        if (requestCode == 6483 && resultCode == 6484) {
            SafeIntent intent = new SafeIntent(data);
            SearchResultBean searchResultBean =
                    (SearchResultBean) intent.getSerializableExtra(ADDRESS);
            if (searchResultBean != null) {
                if (searchResults != null) {
                    // removeAll on the list itself empties it, so the returned place becomes the
                    // only row. resultPending then stops the search started by the camera move
                    // below from clearing that row.
                    searchResults.removeAll(searchResults);
                    searchResults.add(searchResultBean);
                    resultPending = true;
                }
                currentLatLng = new LatLng(searchResultBean.getLatitude(),
                        searchResultBean.getLongitude());
                // The move ends in onCameraChangeFinish, which searches around this place once a
                // fix has been made.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Re-pins the marker to the centre using the new screen width and the map height, before
        // the map height is recomputed below.
        if (centerMarker != null) {
            int width = getResources().getDisplayMetrics().widthPixels;
            centerMarker.setPositionByPixels(width / 2, mapView.getHeight() / 2);
        }
        super.onConfigurationChanged(newConfig);
        if (presenter != null) {
            presenter.onConfigurationChanged(newConfig);
        }
        updateMapHeight();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root is inflated with no parent, so layout params are resolved only when the
        // fragment is attached.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.vivoshop_activity_map_postioning_fragment, null,
                false);
        // Privacy flags and API keys are set here before the location client and any search object
        // are created, both below and in later searches.
        ServiceSettings.updatePrivacyShow(getContext(), true, true);
        ServiceSettings.updatePrivacyAgree(getContext(), true);
        String apiKey;
        // Chooses the key by the app's keystore and gives that same key to the map, search
        // services and location SDKs.
        if (AppInfoUtils.isNewKeyStore()) {
            apiKey = "YOUR_AMAP_API_KEY_NEW_KEYSTORE";
        } else {
            apiKey = "YOUR_AMAP_API_KEY";
        }
        MapsInitializer.setApiKey(apiKey);
        ServiceSettings.getInstance().setApiKey(apiKey);
        AMapLocationClient.setApiKey(apiKey);
        // Read only through getDefaultCity by package helpers.
        defaultCity = getResources().getString(R.string.vivoshop_address_location_city);
        // The selector is built only once and reused if the view is created again, since the field
        // outlives the view.
        if (presenter == null) {
            AddressSelector.Builder builder =
                    new AddressSelector.Builder(getActivity());
            builder.setListener(this);
            presenter = builder.build();
        }
        mapLayout = (RelativeLayout) root.findViewById(R.id.map_layout);
        mapView = (MapView) root.findViewById(R.id.address_map);
        titleBar = (SpaceVToolbar) root.findViewById(R.id.simple_title_bar);
        searchIcon = (ImageView) root.findViewById(R.id.search_icon);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        searchContainer = (RelativeLayout) root.findViewById(R.id.search_container);
        cityText = (TextView) root.findViewById(R.id.city_text);
        goToLocationIcon = (ImageView) root.findViewById(R.id.go_to_loction);
        goToLocationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before the first fix. After that it returns the camera to the
                // stored fix and does not request a new location.
                if (locationHelper != null) {
                    LatLng latLng = locationHelper.getLatLng();
                    if (aMap != null) {
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    }
                }

            }
        });
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showAddressSelector();
            }
        });
        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug(TAG, "mSearchContainer onClick ");
                // Latitude and longitude of 0 are sent when no fix has been made yet.
                double latitude = 0;
                double longitude = 0;
                if (locationHelper != null) {
                    LatLng latlng = locationHelper.getLatLng();
                    latitude = latlng.latitude;
                    longitude = latlng.longitude;
                }
                String city = cityText.getText().toString().trim();

                // Passes the city text, selectData and fix coordinates to the search page. Target
                // code 6483 routes its result back into onActivityResult, and the back stack entry
                // lets back return to this map.
                Fragment fragment = new MapPositionSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("com.vivo.space.ikey.MAP_SEARCH_CITY", city);
                bundle.putString("com.vivo.space.ikey.MAP_SEARCH_SELECTDATA",
                        selectData);
                bundle.putDouble("com.vivo.space.ikey.MAP_SEARCH_LATITUDE", latitude);
                bundle.putDouble("com.vivo.space.ikey.MAP_SEARCH_LONGITUDE", longitude);
                fragment.setArguments(bundle);
                fragment.setTargetFragment(MapPositionFragment.this, 6483);

                FragmentActivity activity = getActivity();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragment_container_view, fragment,
                        "MapPositionSearchFragment");
                transaction.addToBackStack("MapPositionSearchFragment");
                transaction.attach(fragment);
                transaction.commit();
                // Cleared so that a flag left over from an earlier result cannot stop the next
                // search from clearing the list.
                resultPending = false;
            }
        });
        searchList = (RecyclerView) root.findViewById(R.id.address_search_list);
        searchList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchList.setAdapter(addressAdapter);
        loadView = (SmartLoadView) root.findViewById(R.id.load_view);
        // MapView needs its lifecycle forwarded: onCreate here, then onResume, onPause,
        // onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            if (uiSettings != null) {
                uiSettings.setZoomControlsEnabled(false);// 设置为false即不需要地图上显示缩放工具;默认为true显示
            }
            // Starts at zoom level 18 and turns the zoom buttons off.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            // 对amap添加ma移动监听器
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Every finished move records the new centre. For example, a drag after the
                    // first fix ends here and calls searchPois(200, centre, this).
                    currentLatLng = cameraPosition.target;
                    if (located) {
                        searchPois(200, currentLatLng, MapPositionFragment.this);
                    }
                }
            });
        }

        // Requests a single high-accuracy fix delivered to locationListener. If setup throws, the
        // error is only logged, located stays false and no automatic search ever starts.
        try {
            locationClient = new AMapLocationClient(getContext());
            locationOption = new AMapLocationClientOption();
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode
                    .Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "init aMap err  ", e);
        }
        LibExtendHelper.setViewNightMode(0, goToLocationIcon);
        LibExtendHelper.setViewNightMode(0, mapView);
        // The search bar background and icon follow night mode, which is checked when the view is
        // created.
        searchContainer.setBackground(getResources().getDrawable(
                LibExtendHelper.isContextNightMode(getActivity()) ?
                        com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_16_bg :
                        R.drawable.vivoshop_atom_search_top_layout_bg));
        if (LibExtendHelper.isContextNightMode(getActivity())) {
            searchIcon.setImageResource(R.drawable.vivoshop_search_dark_icon);
        }

        updateMapHeight();
        return root;
    }

    /**
     * Sets the map area to 120dp in split-window mode and 220dp otherwise. It returns without
     * change if the layout, its params or the context is missing.
     */
    private void updateMapHeight() {
        if (mapLayout == null) {
            return;
        }
        ViewGroup.LayoutParams params = mapLayout.getLayoutParams();
        if (params == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (SystemInfoUtils.isInSplitWindowMode(getContext())) {
            params.height =
                    getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp120);
        } else {
            params.height = getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp220);
        }
        mapLayout.setLayoutParams(params);
    }

    /**
     * 搜索poi
     */
    static void searchPois(int radius, LatLng pt, MapPositionFragment fragment) {
        // Builds a query with empty keyword, type and city, a page size of Integer.MAX_VALUE and
        // page 1, so every result comes in one page. Results are handled by a PoiSearchCallback
        // that receives the radius, centre and fragment, and an AMapException is only logged.
        LogUtils.debug(TAG, "cityCode == searchKey == searchIdentification == ");
        PoiSearchV2.Query query = new PoiSearchV2.Query("", "", "");
        query.setPageSize(Integer.MAX_VALUE);
        query.setPageNum(1);
        // Normally clears the list, including the located first row, before searching. If
        // resultPending is set, the list is kept and the flag is reset, so a returned place
        // survives one search and is cleared by the next.
        if (!fragment.resultPending && fragment.searchResults != null &&
                fragment.addressAdapter != null) {
            fragment.searchResults.removeAll(fragment.searchResults);
            fragment.addressAdapter.setDataList(fragment.searchResults);
            fragment.addressAdapter.notifyDataSetChanged();
        } else {
            fragment.resultPending = false;
        }
        PoiSearchV2 poiSearch = null;
        try {
            poiSearch = new PoiSearchV2(fragment.getContext(), query);
            poiSearch.setOnPoiSearchListener(new PoiSearchCallback(radius, pt, fragment));
            // With a null point the search has no circular bound. Otherwise the bound is radius
            // metres around pt.
            if (pt != null) {
                poiSearch.setBound(
                        new PoiSearchV2.SearchBound(new LatLonPoint(pt.latitude, pt.longitude),
                                radius));
            }
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            LogUtils.debugWithThrowable(TAG, "PoiSearchV2 err", e);
        }
    }

    /**
     * Reports the error code on every callback, or "-1" when no location arrives. On code 0 it
     * centres the map, sets located and the holder, adds the centre marker, appends the fix's
     * address as a row and sets the city text and selectData.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                reportEvent("00115|077", String.valueOf(aMapLocation.getErrorCode()));
                if (aMapLocation.getErrorCode() == 0) {
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    currentLatLng = new LatLng(latitude, longitude);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                    located = true;
                    locationHelper = new LocationHolder();
                    locationHelper.setLatLng(currentLatLng);
                    // The marker is titled with the fix's address and then pinned to the middle of
                    // the map view in pixels, so later camera moves pan under it.
                    Marker locationMarker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.vivoshop_map_location))
                            .position(new LatLng(latitude, longitude)).draggable(true)
                            .title(aMapLocation.getAddress()).period(1000));
                    centerMarker = locationMarker;
                    centerMarker.setPositionByPixels(mapView.getWidth() / 2,
                            mapView.getHeight() / 2);
                    SearchResultBean searchResultBean = new SearchResultBean();
                    searchResultBean.setStreetNum(aMapLocation.getStreetNum());
                    searchResultBean.setAddress(aMapLocation.getAddress());
                    // The list starts empty, so at the first fix this row becomes row 0 and gets
                    // the highlighted style.
                    searchResults.add(searchResultBean);
                    addressAdapter.notifyDataSetChanged();
                    cityText.setText(aMapLocation.getCity());
                    // Joins province, city and district with single spaces, the same form
                    // getSelectedAddress splits.
                    selectData = aMapLocation.getProvince() + " " + aMapLocation.getCity() + " "
                            + aMapLocation.getDistrict();
                    aMapLocation.getAdCode();


                } else {
                    LogUtils.error(TAG,
                            "location Error, ErrCode:" + aMapLocation.getErrorCode()
                                    + ", errInfo:" + aMapLocation.getErrorInfo());
                }

            } else {
                reportEvent("00115|077", "-1");
                LogUtils.error(TAG, "aMapLocation is null");
            }
        }
    };

    /**
     * Sends an immediate event whose only parameter is "stateval".
     */
    private void reportEvent(String eventId, String stateVal) {
        HashMap<String, String> reportMap = new HashMap<String, String>();
        reportMap.put("stateval", stateVal);
        VivoDataReportUtils.reportImmediateEvent(eventId, reportMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map and the location client are torn down after super.onDestroy.
        mapView.onDestroy();
        if (locationOption != null) {
            locationOption.clone();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Adds page_type to the exposure event only when the fragment's arguments carry one.
        HashMap<String, String> hashMap = new HashMap<>();
        if (getArguments() != null &&
                getArguments().getString("page_type") != null) {
            hashMap.put("page_type",
                    getArguments().getString("page_type"));
        }
        VivoDataReportUtils.reportTraceImmediateEvent(2, "099|009|02|077", hashMap);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    // For this class's listeners and helpers in its package.

    static TextView getCityText(MapPositionFragment owner) {
        // Each accessor reads or writes the owner's private field directly, without extra checks.
        return owner.cityText;
    }

    static String getDefaultCity(MapPositionFragment owner) {
        return owner.defaultCity;
    }

    static SmartLoadView getLoadView(MapPositionFragment owner) {
        return owner.loadView;
    }

    static RecyclerView getSearchList(MapPositionFragment owner) {
        return owner.searchList;
    }

    static ArrayList<SearchResultBean> getSearchResults(MapPositionFragment owner) {
        // Returns the live list, not a copy, so changes made by callers change the adapter's rows.
        return owner.searchResults;
    }

    static String getSelectData(MapPositionFragment owner) {
        return owner.selectData;
    }

    static void setSelectData(MapPositionFragment owner, String value) {
        // Changing this alters what getSelectedAddress returns and what the search page receives
        // next.
        owner.selectData = value;
    }

    static void reportEvent(MapPositionFragment owner, String eventId, String stateVal) {
        owner.reportEvent(eventId, stateVal);
    }

    /**
     * The move ends in onCameraChangeFinish, which searches the places around the new centre.
     */
    static void moveCameraTo(MapPositionFragment owner, LatLng latLng) {
        // Does nothing before the map exists. Otherwise it records the target as currentLatLng
        // before moving.
        if (owner.aMap == null) {
            return;
        }
        owner.currentLatLng = latLng;
        owner.aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }
}
