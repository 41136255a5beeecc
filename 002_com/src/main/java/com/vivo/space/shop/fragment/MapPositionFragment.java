/*
 * Shows a map for picking a location and lists nearby places under it. Creating the view sets the
 * SDK keys and consent flags, then starts one high-accuracy location fix. When the fix arrives,
 * the listener centres the camera, pins a marker, puts the current address in the list and fills
 * the city label and selectedData. Only after that does each finished camera move run a 200-metre
 * POI search around the new centre. A place chosen on the search page comes back through
 * onActivityResult and sets searchSuppressed so the next camera search keeps it, and city-picker
 * choices reach applyLocation, which geocodes the address.
 */
package com.vivo.space.shop.fragment;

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
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.AppUtils;
import com.vivo.space.lib.utils.CommonConstants;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.LocationResultBean;
import com.vivo.space.shop.bean.SearchResultBean;

import app.stats.VivoDataReportUtils;
import bundle.BundleUtils;
import address.AddressUtils;
import device.DeviceUtils;
import location.LocationCallback;
import location.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * As the LocationCallback, LocationHelper's city picker hands its choice to applyLocation and
 * reads the current choice back through getLocationData.
 */
public class MapPositionFragment extends BaseFragment implements LocationCallback {
    /**
     * Backing list shared by the adapter, the location listener (appends), searchPoi (clears) and
     * onActivityResult (replaces). Whatever sits at index 0 is drawn as the highlighted
     * current-location row.
     */
    private ArrayList<SearchResultBean> searchResults = new ArrayList<>();
    private MapView mAddressMap = null;
    private ImageView mSearchIcon;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private LatLng latLng;
    private LocationHelper presenter = null;
    private TextView cityTextView;
    private String cityName;
    private ImageView mGoToLocation;
    private LocationResultBean locationResult;
    private SpaceVToolbar mtoolbar;
    private String selectedData;
    /**
     * Stays false until the first successful fix, so camera moves before that, including the
     * initial zoom, never start a POI search.
     */
    private boolean located = false;
    /**
     * Set only by onActivityResult and consumed by the next searchPoi call, which then keeps the
     * list instead of clearing it. Opening the search page resets it.
     */
    private boolean searchSuppressed = false;
    private Marker marker;
    private RelativeLayout mAddressMapLayout;
    private RelativeLayout mSearchContainer;
    private AMap aMap;
    private RecyclerView mSearchList;
    private SmartLoadView mLoadView;
    RecyclerViewQuickAdapter<SearchResultBean> resultAdapter = new RecyclerViewQuickAdapter<SearchResultBean>(searchResults) {
        @Override
        public final int getLayoutId(int viewType) {
            return R.layout.vivoshop_address_periphery_item;
        }

        @Override
        public final void convert(VH holder, SearchResultBean t, int position) {
            // The row is read from searchResults by position, not from the t argument. A null
            // entry leaves its views unbound.
            SearchResultBean searchResultBean = searchResults.get(position);
            if (searchResultBean != null) {
                TextView tvName = holder.findViewById(R.id.address);
                CommonConstants.setViewVisibility(View.VISIBLE, tvName);
                TextView streetNum = holder.findViewById(R.id.street_num);
                ImageView icon = holder.findViewById(R.id.address_image);
                tvName.setText(searchResultBean.getAddress());
                streetNum.setText(searchResultBean.getStreetNum());
                // The first row gets the location icon and an accent text colour, and other rows
                // the periphery icon with plain text. Each picks its colour resource by dark mode.
                if (position == 0) {
                    icon.setImageResource(R.drawable.vivoshop_icon_location);
                    tvName.setTextColor(CommonConstants.isDarkMode(holder.itemView.getContext()) ? MapPositionFragment.this.getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a) : MapPositionFragment.this.getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                } else {
                    icon.setImageResource(R.drawable.vivoshop_access_periphery_icon);
                    tvName.setTextColor(CommonConstants.isDarkMode(holder.itemView.getContext()) ? MapPositionFragment.this.getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff) : MapPositionFragment.this.getResources().getColor(com.vivo.space.lib.R.color.color_000000));
                }
                // Each bind installs a fresh PoiItemClickListener holding this adapter and the
                // row's bean.
                holder.itemView.setOnClickListener(new PoiItemClickListener(this, searchResultBean));
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the layout's root layout params are not applied against
        // container.
        View view = inflater.inflate(R.layout.vivoshop_activity_map_postioning_fragment, null, false);
        // Consent flags are set before the location client and search objects below are built.
        ServiceSettings.updatePrivacyShow(getContext(), true, true);
        ServiceSettings.updatePrivacyAgree(getContext(), true);
        String apiKey;
        // One key chosen by build type is passed to all three SDK entry points: maps, services and
        // location.
        if (AppUtils.isDebugVersion()) {
            apiKey = "YOUR_AMAP_DEBUG_API_KEY";
        } else {
            apiKey = "YOUR_AMAP_RELEASE_API_KEY";
        }
        MapsInitializer.setApiKey(apiKey);
        ServiceSettings.getInstance().setApiKey(apiKey);
        AMapLocationClient.setApiKey(apiKey);
        cityName = this.getResources().getString(R.string.vivoshop_address_location_city);
        //定位工具初始化
        if (presenter == null) {
            // Built only once per fragment instance. Registering this as the callback routes
            // city-picker results to applyLocation.
            final LocationHelper.LocationHelperBuilder builder = new LocationHelper.LocationHelperBuilder(getActivity());
            builder.setLocationCallback(this);
            presenter = builder.build();
        }
        mAddressMapLayout = view.findViewById(R.id.map_layout);
        mAddressMap = view.findViewById(R.id.address_map);
        mtoolbar = view.findViewById(R.id.simple_title_bar);
        mSearchIcon = view.findViewById(R.id.search_icon);
        mtoolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mSearchContainer = view.findViewById(R.id.search_container);
        cityTextView = view.findViewById(R.id.city_text);
        mGoToLocation = view.findViewById(R.id.go_to_loction);
        mGoToLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the first fix has filled locationResult.
                if (locationResult != null) {
                    LatLng latlng = locationResult.getLatLng();
                    if (aMap != null) {
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                    }
                }
            }
        });
        cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showCityPicker();
            }
        });
        mSearchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.i("MapPositioningActivity", "mSearchContainer onClick ");
                // With no fix yet, the search page receives latitude and longitude 0.0.
                double latitude = 0;
                double longitude = 0;
                if (locationResult != null) {
                    LatLng latlng = locationResult.getLatLng();
                    latitude = latlng.latitude;
                    longitude = latlng.longitude;
                }
                String city = cityTextView.getText().toString().trim();
                String selectedDataS = selectedData;
                Fragment searchFragment = new MapPositionSearchFragment();
                Bundle bundle = BundleUtils.buildBundle("com.vivo.space.ikey.MAP_SEARCH_CITY", city,
                        "com.vivo.space.ikey.MAP_SEARCH_SELECTDATA", selectedDataS);
                bundle.putDouble("com.vivo.space.ikey.MAP_SEARCH_LATITUDE", latitude);
                bundle.putDouble("com.vivo.space.ikey.MAP_SEARCH_LONGITUDE", longitude);
                searchFragment.setArguments(bundle);
                // Request code 6483 is what onActivityResult checks, together with result code
                // 6484.
                searchFragment.setTargetFragment(MapPositionFragment.this, 6483);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Added on top of this fragment and pushed to the back stack, so Back pops the
                // search page and returns here.
                transaction.add(R.id.fragment_container_view, searchFragment, "MapPositionSearchFragment");
                transaction.addToBackStack("MapPositionSearchFragment");
                transaction.attach(searchFragment);
                transaction.commit();
                searchSuppressed = false;
            }
        });
        mSearchList = view.findViewById(R.id.address_search_list);
        mSearchList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchList.setAdapter(resultAdapter);
        // The MapView must receive the saved state before getMap is called below.
        mAddressMap.onCreate(savedInstanceState);
        //加载loading
        mLoadView = view.findViewById(R.id.load_view);
        //初始化AMap对象
        if (aMap == null) {
            aMap = mAddressMap.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            if (uiSettings != null) {
                uiSettings.setZoomControlsEnabled(false);
            }
            // Starts at zoom level 18. The camera target comes later from the location fix.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // The latest camera centre always overwrites latLng, so a later search or
                    // marker uses where the user panned.
                    LatLng latlng = cameraPosition.target;
                    latLng = latlng;
                    if (located) {
                        //定位完成后 滑动地图 自动搜索
                        searchPoi(200, latLng);
                    }
                }
            });
        }
        //高德设置
        try {
            //初始化定位
            locationClient = new AMapLocationClient(getContext());
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //只定位一次
            locationOption.setOnceLocation(true);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //设置定位回调监听
            locationClient.setLocationListener(locationListener);
            // With once-location set, locationListener is called a single time per fragment view
            // creation.
            locationClient.startLocation();
        } catch (Exception e) {
            AppLogger.d("MapPositioningActivity", "init aMap err  ", e);
        }
        CommonConstants.setViewVisibility(View.VISIBLE, mGoToLocation);
        CommonConstants.setViewVisibility(View.VISIBLE, mAddressMap);

        //设置搜索框背景
        mSearchContainer.setBackground(getResources().getDrawable(
                CommonConstants.isDarkMode(getActivity()) ? R.drawable.vivoshop_atom_search_top_layout_dark_mode_bg : R.drawable.vivoshop_atom_search_top_layout_bg));
        if (CommonConstants.isDarkMode(getActivity())) {
            mSearchIcon.setImageResource(R.drawable.vivoshop_search_dark_icon);
        }
        // Sizes the map container for the current orientation before the view is returned.
        updateMapHeight();
        return view;
    }

    /**
     * Sets the map container height from the dp120 resource in landscape or dp220 in portrait.
     * Returns quietly if the layout, its params or the context are missing.
     */
    private void updateMapHeight() {
        if (mAddressMapLayout == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mAddressMapLayout.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (DeviceUtils.isLandscape(getContext())) {
            layoutParams.height = getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp120);
        } else {
            layoutParams.height = getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp220);
        }
        mAddressMapLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view and the location client along with the fragment.
        mAddressMap.onDestroy();
        locationOption.clone();
        locationClient.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAddressMap.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAddressMap.onResume();
        // Reports a page event on every resume, adding page_type only when the arguments carry it.
        HashMap<String, String> map = new HashMap<>();
        if (getArguments() != null && getArguments().getString("page_type") != null) {
            map.put("page_type", getArguments().getString("page_type"));
        }
        VivoDataReportUtils.reportEvent(2, "099|009|02|077", map);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAddressMap.onSaveInstanceState(outState);
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Every callback reports the SDK error code as stateval, and a null location
                // reports "-1".
                trackEvent("00115|077", String.valueOf(aMapLocation.getErrorCode()));
                // Error code 0 means a valid fix. Any other code is only logged, and located stays
                // false.
                if (aMapLocation.getErrorCode() == 0) {
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    latLng = new LatLng(latitude, longitude);
                    // The camera move happens before located is set. Its finish callback therefore
                    // does not search unless it fires after the flag flips.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    located = true;
                    locationResult = new LocationResultBean();
                    locationResult.setLatLng(latLng);
                    // The marker title is the fix's address string.
                    marker = aMap.addMarker(addMarkerToMap(aMapLocation.getAddress(), latitude, longitude));
                    //调整marker位置
                    marker.setPositionByPixels(mAddressMap.getWidth() / 2, mAddressMap.getHeight() / 2);

                    SearchResultBean searchResultBean = new SearchResultBean();
                    searchResultBean.setStreetNum(aMapLocation.getStreetNum());
                    searchResultBean.setAddress(aMapLocation.getAddress());

                    // Appended, not replacing, so this row joins whatever the list already holds.
                    searchResults.add(searchResultBean);
                    resultAdapter.setData(searchResults);
                    resultAdapter.notifyDataSetChanged();
                    cityTextView.setText(aMapLocation.getCity());
                    // Builds "province city district" joined by single spaces. For example, parts
                    // P, C and D give "P C D", which getLocationData later passes to
                    // AddressUtils.splitAddress.
                    selectedData = aMapLocation.getProvince() + " " + aMapLocation.getCity() + " " + aMapLocation.getDistrict();
                    aMapLocation.getAdCode();
                } else {
                    AppLogger.w("MapPositioningActivity", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            } else {
                trackEvent("00115|077", "-1");
                AppLogger.w("MapPositioningActivity", "aMapLocation is null");
            }

        }
    };

    /**
     * Sends a single-entry map keyed "stateval" under the given event id.
     */
    private void trackEvent(String eventId, String stateval) {
        HashMap<String, String> map = new HashMap<>();
        map.put("stateval", stateval);
        VivoDataReportUtils.reportEvent(eventId, map);
    }

    //添加标记
    private MarkerOptions addMarkerToMap(String desc, double lat, double lng) {
        // Marker options: the location drawable as icon, draggable, desc as title, and a period of
        // 1000.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.vivoshop_map_location));
        markerOptions.position(new LatLng(lat, lng));
        markerOptions.draggable(true);
        markerOptions.title(desc);
        markerOptions.period(1000);
        return markerOptions;
    }

    @Override
    public void applyLocation(String[] selectData) {
        String city;
        // Index 1 is taken as the city. For example, {"A","B","C"} gives "B", while a null or
        // one-element array gives "" and leaves the label as it was.
        if (selectData != null && selectData.length >= 2) {
            city = selectData[1];
        } else {
            city = "";
        }
        if (!TextUtils.isEmpty(city)) {
            cityTextView.setText(city);
        }
        // selectedData is rebuilt from the whole array even when the city is empty. Geocoding runs
        // only if the rebuilt string is non-empty.
        selectedData = AddressUtils.buildAddress(selectData);
        if (!TextUtils.isEmpty(selectedData)) {
            getLatlonByName(selectedData);
        }
    }

    private void getLatlonByName(String address) {
        GeocodeSearch geocodeSearch;
        try {
            geocodeSearch = new GeocodeSearch(getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeCallback(MapPositionFragment.this));
            // Geocodes the trimmed address with an empty city argument. The result arrives
            // asynchronously in GeocodeCallback.
            GeocodeQuery query = new GeocodeQuery(address.trim(), "");
            geocodeSearch.getFromLocationNameAsyn(query);
        } catch (Exception e) {
            AppLogger.d("MapPositioningActivity", "getLatlonByName err ", e);
            // Construction or query errors are logged, and the lookup is dropped.
            return;
        }
    }

    @Override
    public String[] getLocationData() {
        return AddressUtils.splitAddress(selectedData);
    }

    /**
     * Nearby search with empty keyword, type and city code, asking for page 1 with page size
     * Integer.MAX_VALUE. The area is a circle of dis metres around latLng, or no bound at all when
     * latLng is null.
     */
    private void searchPoi(int dis, LatLng latLng) {
        String cityCode = "";
        String searchKey = "";
        String searchIdentification = "";
        AppLogger.i("MapPositioningActivity", "cityCode == searchKey == searchIdentification == ");
        PoiSearchV2.Query query = new PoiSearchV2.Query(searchKey, searchIdentification, cityCode);
        query.setPageSize(Integer.MAX_VALUE);
        query.setPageNum(1);
        // Clears the list unless a search-page result was just placed. In that case the flag is
        // consumed and the chosen row is kept while the new search runs.
        if (searchSuppressed == true || searchResults == null || resultAdapter == null) {
            searchSuppressed = false;
        } else {
            searchResults.removeAll(searchResults);
            resultAdapter.setData(searchResults);
            resultAdapter.notifyDataSetChanged();
        }
        try {
            PoiSearchV2 poiSearch = new PoiSearchV2(MapPositionFragment.this.getContext(), query);
            // PoiSearchCallback gets the radius and centre used for this query along with the
            // fragment.
            poiSearch.setOnPoiSearchListener(new PoiSearchCallback(dis, latLng, MapPositionFragment.this));
            if (latLng != null) {
                poiSearch.setBound(new PoiSearchV2.SearchBound(new LatLonPoint(
                        latLng.latitude, latLng.longitude), dis));
            }
            // Results arrive asynchronously in PoiSearchCallback. An AMapException from building
            // the search is only logged.
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            AppLogger.e("MapPositioningActivity", "PoiSearchV2 err", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only results from the search page started with request 6483 and finishing with 6484 are
        // handled. A null intent returns early.
        if (requestCode == 6483 && resultCode == 6484) {
            SafeIntent safeIntent = new SafeIntent(data);
            SearchResultBean searchResultMap = (SearchResultBean) safeIntent.getSerializableExtra("com.vivo.space.ikey.MAP_SEARCH_RESULTBEAN");
            if (searchResultMap != null) {
                if (searchResults != null) {
                    searchResults.removeAll(searchResults);
                    searchResults.add(searchResultMap);
                    // The list now holds only the chosen place, and the flag stops the
                    // camera-triggered search from wiping it.
                    searchSuppressed = true;
                }
                //移动地图到搜索相对应的位置
                double latitude = searchResultMap.getLatitude();
                double longitude = searchResultMap.getLongitude();
                latLng = new LatLng(latitude, longitude);
                // Moving the camera updates latLng again in onCameraChangeFinish, and once located
                // is true it also starts a search around the chosen point.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
        }
    }

    //处理横竖屏
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Re-pins the marker at half the display width and half the map view's current height,
        // since orientation changes the horizontal centre.
        if (marker != null) {
            int width = getResources().getDisplayMetrics().widthPixels;
            marker.setPositionByPixels(width / 2, mAddressMap.getHeight() / 2);
        }
        super.onConfigurationChanged(newConfig);
        // Lets the city picker adapt to the new configuration, then resizes the map container for
        // the new orientation.
        if (presenter != null) {
            presenter.onConfigurationChanged(newConfig);
        }
        updateMapHeight();
    }

}
