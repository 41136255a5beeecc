/*
 * Lets the user search for a place by keyword. The fragment reads a starting city, an encoded
 * earlier selection and reference coordinates from its arguments. It then runs an AMap POI search
 * when the address text changes or when the location picker returns a region. Results go into one
 * list that the adapter was built on, and each row shows its distance from the reference point.
 * The picker selection is kept encoded in selectData, so reopening the picker starts from the last
 * choice. onCreateView must run before onResume and onPause, which use the input manager and the
 * input field it sets up.
 */
package com.vivo.space.shop.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.vivo.space.component.BaseFragment;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.SearchResultBean;

import java.util.ArrayList;

import location.LocationDataUtils;
import picker.LocationPicker;
import picker.LocationPickerListener;

public class MapPositionSearchFragment extends BaseFragment {

    private Resources resources;
    private EditText addressInput;
    private ImageView deleteButton;
    private ImageView searchIcon;
    private SmartLoadView loadView;
    private TextView cityText;
    private TextView cloneText;
    private RelativeLayout searchContainer;
    private RecyclerView addressList;

    /**
     * Initialised before the adapter field, so the adapter wraps this exact list. searchPoi only
     * clears and refills it and never replaces it, which is why notifyDataSetChanged picks up the
     * new rows.
     */
    private ArrayList<SearchResultBean> searchResults = new ArrayList<>();
    private InputMethodManager inputMethodManager;

    /**
     * Extra search term taken from the third element of a picker result. It stays empty until the
     * picker reports one.
     */
    private String searchKey = "";
    /**
     * Encoded picker selection, first taken from the arguments and then replaced by each picker
     * result. It is decoded again whenever the picker asks for its starting data.
     */
    private String selectData;

    private LocationPicker locationHelper;
    /**
     * Reference point for the distance shown in every address row. A missing latitude or longitude
     * argument falls back to 0.0.
     */
    private LatLng location;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.vivoshop_activity_map_postioning_search, null, false);

        resources = getResources();
        String cityTextData = getArguments().getString("com.vivo.space.ikey.MAP_SEARCH_CITY");
        selectData = getArguments().getString("com.vivo.space.ikey.MAP_SEARCH_SELECTDATA");
        double latitude = getArguments().getDouble("com.vivo.space.ikey.MAP_SEARCH_LATITUDE",0.0);
        double longitude = getArguments().getDouble("com.vivo.space.ikey.MAP_SEARCH_LONGITUDE",0.0);
        location = new LatLng(latitude,longitude);

        LocationPicker.Builder builder = new LocationPicker.Builder(getActivity());

        builder.setListener(new LocationPickerListener() {
            @Override
            public void onLocationResult(String[] locationData) {
                // Index 1 of the picker result holds the city. A null or too-short array yields
                // empty text, which is not applied, so the current label stays.
                String cityText = "";
                if (null != locationData && locationData.length >= 2) {
                    cityText = locationData[1];
                }
                if(!TextUtils.isEmpty(cityText)){
                    MapPositionSearchFragment.this.cityText.setText(cityText);
                }

                // Index 2 holds the search key. It is stored even when empty, which drops any
                // earlier key, but a search starts only for a non-empty key.
                String searchKey = "";
                if (null != locationData && locationData.length >= 3) {
                    searchKey = locationData[2];
                }

                MapPositionSearchFragment.this.searchKey = searchKey;

                if(!TextUtils.isEmpty(MapPositionSearchFragment.this.searchKey)){
                    MapPositionSearchFragment.this.searchPoi(MapPositionSearchFragment.this.searchKey);
                }
                // Stored after the search so the next getLocationData call decodes this selection.
                selectData = LocationDataUtils.encode(locationData);
            }

            @Override
            public String[] getLocationData() {
                return LocationDataUtils.decode(selectData);
            }
        });
        locationHelper = builder.build();

        SpaceVToolbar toolbar = (SpaceVToolbar) rootView.findViewById(R.id.simple_title_bar);
        toolbar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapPositionSearchFragment.this.getActivity().onBackPressed();
            }
        });

        addressList = (RecyclerView) rootView.findViewById(R.id.address_search_list);
        cityText = (TextView) rootView.findViewById(R.id.search_city_text);
        cityText.setText(cityTextData);
        addressInput = (EditText) rootView.findViewById(R.id.search_address_input);
        searchContainer = (RelativeLayout)rootView.findViewById(R.id.search_address_container);
        deleteButton = (ImageView) rootView.findViewById(R.id.search_address_text_delete);
        deleteButton.setOnClickListener(v -> clearSearchText(this));
        searchIcon = (ImageView)rootView.findViewById(R.id.search_address_icon);
        loadView = (SmartLoadView)rootView.findViewById(R.id.load_view);
        cloneText = (TextView)rootView.findViewById(R.id.clone_text);
        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the list and the delete button but leaves the old results in
                // the shared list.
                if(TextUtils.isEmpty(s)){
                    addressList.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                }else{
                    deleteButton.setVisibility(View.VISIBLE);
                    // At 100 or more characters a toast is shown and no search runs; for example
                    // 99 characters still searches. The value 100 both picks the plural form and
                    // fills its format argument.
                    int maxTextSize = 100;
                    if(s.toString().length() >= maxTextSize){
                        Toast toast = Toast.makeText(getContext(), getResources().getQuantityString(R.plurals.vivoshop_address_edit_max_textsize_toast,maxTextSize, maxTextSize), Toast.LENGTH_LONG);
                        toast.show();
                    }else {
                        // Passes the picker's key; the typed text itself is read inside searchPoi.
                        searchPoi(searchKey);
                    }
                }
            }
        });

        cloneText.setOnClickListener(v -> getActivity().onBackPressed());
        cityText.setOnClickListener(v -> refreshLocation(this));
        addressList.setLayoutManager(new LinearLayoutManager(getContext()));
        addressList.setAdapter(adapter);

        // Background and icons are chosen once, from the night mode state at creation. In day mode
        // the icons set by the layout are kept.
        searchContainer.setBackground(getResources().getDrawable(NightModeUtils.isNightMode(getActivity())? R.drawable.vivoshop_atom_search_top_layout_dark_mode_bg:R.drawable.vivoshop_atom_search_top_layout_bg));
        if(NightModeUtils.isNightMode(getActivity())){
            searchIcon.setImageResource(R.drawable.vivoshop_search_dark_icon);
            deleteButton.setImageResource(R.drawable.vivoshop_input_dark_delete);
        }

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        return rootView;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Forwarded only once onCreateView has built the picker.
        if(locationHelper != null) {
            locationHelper.onConfigurationChanged(configuration);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when leaving, so it does not stay open over the next screen.
        inputMethodManager.hideSoftInputFromWindow(addressInput.getWindowToken(),0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focuses the field and asks for the keyboard each time the fragment returns, so typing
        // can start at once.
        addressInput.requestFocus();
        inputMethodManager.showSoftInput(addressInput,0);
    }

    private void searchPoi(String seachKey){
        //联合搜索文本
        String searchAreaText = "";
        // The query is built from three parts: the city label, the trimmed typed text and the
        // picker key.
        if(addressInput.getText() != null) {
            searchAreaText = addressInput.getText().toString().trim();
        }
        String cityCode = "";
        if(cityText.getText() != null) {
            cityCode = cityText.getText().toString().trim();
        }
        String searchText = androidx.concurrent.futures.b_2.a(cityCode,searchAreaText,seachKey);
        // A null result from b_2.a skips the search and only logs.
        if (null != searchText) {
            PoiSearchV2.Query query = new PoiSearchV2.Query(searchText, "", "");
            // Asks for every hit in one page, starting at page 1.
            query.setPageSize(Integer.MAX_VALUE);
            query.setPageNum(1);
            try {
                PoiSearchV2 poiSearch = new PoiSearchV2(getContext(), query);
                poiSearch.setOnPoiSearchListener(new PoiSearchV2.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResultV2 result, int code) {
                        // Only code 1000 is handled as success. Any other code leaves the list
                        // unchanged and shows a network toast, and only while an activity is
                        // attached.
                        if (1000 == code) {
                            ArrayList<PoiItemV2> pois = result.getPois();
                            int resultSize = pois.size();
                            if (resultSize > 0) {
                                searchResults.clear();
                                for (PoiItemV2 poi : pois) {

                                    // The address line joins the province, city and district names
                                    // with no separators.
                                    SearchResultBean result1 = new SearchResultBean(false,poi.getTitle(),poi.getProvinceName() + poi.getCityName() + poi.getAdName(),poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
                                    searchResults.add(result1);
                                }
                            }else{
                                // With no hits the list holds a single tip row flagged true, which
                                // onBindItem shows in place of address content.
                                searchResults.clear();
                                SearchResultBean tipResult = new SearchResultBean(true,resources.getString(R.string.vivoshop_search_tips),"",0,0);
                                searchResults.add(tipResult);
                                LogUtils.debug("MapPositionSearchFragment","resultSize == 0");
                            }
                            // Reached for both hits and no hits, so the list becomes visible with
                            // either the results or the tip row.
                            adapter.notifyDataSetChanged();
                            addressList.setVisibility(View.VISIBLE);
                            loadView.setLoadState(LoadState.SUCCESS);

                        }else{
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), R.string.vivoshop_network_connect_exception, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {


                    }
                });

                poiSearch.searchPOIAsyn();
            } catch (AMapException ex) {
                // A failed search construction is only logged; the user sees no toast and the list
                // keeps its previous rows.
                LogUtils.error("MapPositionSearchFragment", "ex=", ex);
            }
        } else {
            LogUtils.debug("MapPositionSearchFragment", "getAddressBayTarget:  null == seachKey || null == seachIdentification || null == cityCode");
        }
    }

    /**
     * Single-layout adapter over the shared result list. Each row is either a tip row or an
     * address row with its distance.
     */
    RecyclerViewQuickAdapter<SearchResultBean> adapter = new RecyclerViewQuickAdapter<SearchResultBean>(searchResults) {
        @Override
        public int getLayoutId(int i) {
            return R.layout.vivoshop_address_search_item;
        }

        @Override
        public final void onBindItem(VH vh, SearchResultBean searchResultBean, int i) {
            // Reads from the shared list by position rather than from the bound item argument.
            SearchResultBean s = searchResults.get(i);
            if (s != null) {
                TextView addressView = (TextView) vh.getView(R.id.address);
                TextView streetNumberView = (TextView) vh.getView(R.id.street_num);
                TextView distanceView = (TextView) vh.getView(R.id.distance_num);
                TextView searchTipsView = (TextView) vh.getView(R.id.search_tips);
                RelativeLayout searchContentView = (RelativeLayout) vh.getView(R.id.search_content);

                // Tip rows show only the tip text and get no click listener; address rows hide the
                // tip view.
                if(s.isIsSearchTipShow()){
                    searchTipsView.setVisibility(View.VISIBLE);
                    searchContentView.setVisibility(View.GONE);
                }else{
                    searchTipsView.setVisibility(View.GONE);
                    searchContentView.setVisibility(View.VISIBLE);
                    double latitude = s.getLatitude();
                    double longitude = s.getLongitude();
                    LatLng endLatLng = new LatLng(latitude,longitude);
                    // calculateLineDistance returns metres and the division converts to kilometres
                    // with one decimal; for example 1234.5 m is shown as 1.2.
                    float distance = AMapUtils.calculateLineDistance(location,endLatLng);
                    distanceView.setText(resources.getString(R.string.vivoshop_address_location_distance,String.format("%.1f",(float)distance/1000)));
                    LogUtils.debug("MapPositionSearchFragment","distance == "+distance);

                    addressView.setText(s.getAddress());
                    streetNumberView.setText(s.getStreetNum());
                    streetNumberView.setText(s.getStreetNum());
                    // The listener receives the adapter and this row's bean.
                    vh.itemView.setOnClickListener(new AddressItemClickListener(this,s));
                }
            }
        }
    };

    /**
     * Opens the picker; its choice comes back through onLocationResult, which may update the city
     * and start a search.
     */
    public static void refreshLocation(MapPositionSearchFragment fragment) {
        fragment.locationHelper.show();
    }

    /**
     * Setting empty text fires afterTextChanged, which hides the list and the delete button.
     */
    public static void clearSearchText(MapPositionSearchFragment fragment) {
        fragment.addressInput.setText("");
    }

}
