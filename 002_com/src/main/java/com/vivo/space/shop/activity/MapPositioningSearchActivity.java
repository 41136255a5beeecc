/*
 * Searches for places by the chosen city, the typed text and a picked district, and lists them
 * with their straight-line distance from a starting coordinate passed in the Intent. onCreate
 * reads the city, the saved province/city/district selection and the coordinates from the Intent,
 * then wires the address selector, the text watcher and the list adapter. Each qualifying text
 * change or district pick calls searchPoi, which builds one query string and starts an
 * asynchronous search whose results go to a PoiSearchListener holding this activity. The adapter
 * reads its rows from searchResults. The static helpers reach into a given instance's fields, so
 * they need onCreate to have run.
 */
package com.vivo.space.shop.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.vivo.space.component.address.select.AddressSelectDialog;
import com.vivo.space.component.address.select.AddressSelectListener;
import com.vivo.space.core.utils.SafeIntent;
import com.vivo.space.core.widget.input.ClearTextClickListener;
import com.vivo.space.core.widget.recyclerview.RecyclerViewQuickAdapter;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.lib.widget.ToastMaker;
import com.vivo.space.shop.ShopBaseActivity;
import com.vivo.space.shop.R;
import com.vivo.space.shop.bean.SearchResultBean;

import address.AddressSplitUtils;
import click.ViewClickListener;
import listener.CityClickListener;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;

import java.util.ArrayList;

public class MapPositioningSearchActivity extends ShopBaseActivity {
    /**
     * Origin for every distance shown; set in onCreate from the coordinate extras, which default
     * to 0 so missing extras give a 0,0 origin.
     */
    private LatLng currentLatLng = null;
    RecyclerView addressList;
    /**
     * Backing list of the adapter; bindData reads each row from here by position.
     */
    ArrayList<SearchResultBean> searchResults = new ArrayList<>();

    private EditText addressInput;

    private ImageView searchIcon;
    private ImageView deleteButton;
    /**
     * District text appended to every query; empty until a district is picked, so earlier searches
     * use only the city and the typed text.
     */
    private String areaCode ="";
    private TextView cityText;
    /**
     * Province, city and district joined by single spaces after a pick; getSelectedAddress passes
     * it to AddressSplitUtils.splitAddress for the selector's current selection.
     */
    private String selectData;

    private RelativeLayout searchContainer;
    private TextView cloneText;

    ImageView emptyImage;
    TextView emptyText;

    private Resources resources;
    public static final int DEFAULT_CODE = 0;

    /**
     * Every row uses one layout: it shows either a search tip with no click handling, or a place's
     * name, street number and distance with a click listener.
     */
    RecyclerViewQuickAdapter<SearchResultBean> resultAdapter = new RecyclerViewQuickAdapter<SearchResultBean>(searchResults) {
        @Override
        public final int getLayoutId(int viewType) {
            return R.layout.vivoshop_address_search_item;
        }

        @Override
        public final void bindData(final VH vh, SearchResultBean data, int position) {
            // The row is re-read from searchResults by position, replacing the passed-in item.
            data = searchResults.get(position);
            if (null != data) {
                TextView name = (TextView) vh.findView(R.id.address);
                TextView addressTxt = (TextView) vh.findView(R.id.street_num);
                TextView centerNum = (TextView) vh.findView(R.id.distance_num);
                TextView searchTips = (TextView) vh.findView(R.id.search_tips);
                RelativeLayout searchContent = (RelativeLayout) vh.findView(R.id.search_content);
                // The listener is cleared because a recycled view holder may still carry one from
                // a place row.
                if (data.isIsSearchTipShow()) {
                    searchTips.setVisibility(View.VISIBLE);
                    searchContent.setVisibility(View.GONE);
                    vh.itemView.setOnClickListener(null);
                } else {
                    searchTips.setVisibility(View.GONE);
                    searchContent.setVisibility(View.VISIBLE);
                    double itemLatitude = data.getLatitude();
                    double itemLonggtitude = data.getLongitude();
                    LatLng itemLatLng = new LatLng(itemLatitude, itemLonggtitude);
                    // calculateLineDistance gives metres; dividing by 1000 and formatting to one
                    // decimal turns 1560 m into "1.6".
                    float distance = AMapUtils.calculateLineDistance(currentLatLng, itemLatLng);
                    String kLength = String.format("%.1f", distance / 1000);
                    centerNum.setText(resources.getString(R.string.vivoshop_address_location_distance, kLength));
                    LogUtils.log("MapPositioningSearchActivity", "distance == " + distance);
                    name.setText(data.getAddress());
                    addressTxt.setText(data.getStreetNum());
                    addressTxt.setText(data.getStreetNum());
                    // The listener receives the adapter and this row's item.
                    vh.itemView.setOnClickListener(new ResultItemClickListener(this, data));
                }
            }
        }
    };

    private AddressSelectDialog addressSelector;

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Cached before the adapter is attached, because bindData reads it.
        resources = getResources();
        setContentView(R.layout.vivoshop_activity_map_postioning_search);
        Intent intent = getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);
        String city = safeIntent.getStringExtra("com.vivo.space.ikey.MAP_SEARCH_CITY");
        selectData = safeIntent.getStringExtra("com.vivo.space.ikey.MAP_SEARCH_SELECTDATA");
        double latitude = safeIntent.getDoubleExtra("com.vivo.space.ikey.MAP_SEARCH_LATITUDE", 0);
        double longitude = safeIntent.getDoubleExtra("com.vivo.space.ikey.MAP_SEARCH_LONGITUDE", 0);

        currentLatLng = new LatLng(latitude, longitude);
        // The dialog is always dismissed first; a new search runs only when the picked city has
        // text, while selectData is rebuilt whenever city and district are both non-null.
        addressSelector = new AddressSelectDialog(MapPositioningSearchActivity.this, new AddressSelectListener() {
            @Override
            public void onAddressSelected(AddressSelectDialog.AddressItem province, AddressSelectDialog.AddressItem city2, AddressSelectDialog.AddressItem district) {
                AddressSelectDialog.AddressItem addressItem = province;
                addressSelector.dismiss();
                if (city2 != null && district != null) {
                    if (!TextUtils.isEmpty(city2.getText())) {
                        cityText.setText(city2.getText());
                        areaCode = district.getText();
                        searchPoi(MapPositioningSearchActivity.this, areaCode);
                    }
                    selectData = addressItem.getText() + " " + city2.getText() + " " + district.getText();
                }
            }

            @Override
            public String[] getSelectedAddress() {
                return AddressSplitUtils.splitAddress(selectData);
            }
        });
        // The dialog is bound to a view built by createView before it can be shown.
        addressSelector.bindTo(AddressSelectDialog.createView(this));

        SimpleTitleBar simpleTitleBar = findViewById(R.id.simple_title_bar);
        simpleTitleBar.setLeftImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addressList = findViewById(R.id.address_search_list);
        cityText = findViewById(R.id.search_city_text);

        // This text becomes the first part of every query string.
        cityText.setText(city);
        addressInput = findViewById(R.id.search_address_input);
        searchContainer = findViewById(R.id.search_address_container);
        deleteButton = findViewById(R.id.search_address_text_delete);
        deleteButton.setOnClickListener(new ClearTextClickListener(this, 22));
        searchIcon = findViewById(R.id.search_address_icon);
        emptyImage = findViewById(R.id.empty);
        emptyText = findViewById(R.id.empty_text);
        cloneText = findViewById(R.id.clone_text);

        // Only afterTextChanged acts: empty text hides the list and the clear button; text of 100
        // or more characters shows a toast and skips the search; any other edit starts a new
        // search, one per change.
        addressInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    addressList.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                    if (editable.toString().length() >= 100) {
                        ToastMaker.makeText(MapPositioningSearchActivity.this, 1, getResources().getString(R.string.vivoshop_address_edit_max_textsize_toast, 100)).show();
                    } else {
                        searchPoi(MapPositioningSearchActivity.this, areaCode);
                    }
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        cloneText.setOnClickListener(new ViewClickListener(this, 17));
        cityText.setOnClickListener(new CityClickListener(this, 19));
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.setAdapter(resultAdapter);
        // The background follows the current theme; the icons and empty image are replaced only in
        // dark mode and keep the layout's defaults otherwise.
        searchContainer.setBackground(getResources().getDrawable(ThemeUtils.isDarkMode(MapPositioningSearchActivity.this) ? R.drawable.vivoshop_atom_search_top_layout_dark_mode_bg : R.drawable.vivoshop_atom_search_top_layout_bg));
        if (ThemeUtils.isDarkMode(MapPositioningSearchActivity.this)) {
            searchIcon.setImageResource(R.drawable.vivoshop_search_dark_icon);
            emptyImage.setImageResource(R.drawable.vivospace_search_load_dark_mode_empty);
            deleteButton.setImageResource(R.drawable.vivoshop_input_dark_delete);
        }
    }

    /**
     * Setting empty text fires the watcher's empty branch, which hides the list and the clear
     * button.
     */
    public static void clearSearchInput(MapPositioningSearchActivity activity) {
        activity.addressInput.setText("");
    }

    /**
     * Shows the selector created in onCreate; before that the field is still null.
     */
    public static void showAddressSelector(MapPositioningSearchActivity activity) {
        activity.addressSelector.show();
    }

    // Starts an asynchronous POI search for the city text, the typed text and the area code
    static void searchPoi(MapPositioningSearchActivity activity, String areaCode) {
        PoiSearchV2.Query query;
        String cityName = "";
        String inputText = activity.addressInput.getText() != null ? activity.addressInput.getText().toString().trim() : cityName;
        String seachKey = activity.cityText.getText() != null ? activity.cityText.getText().toString().trim() : cityName;
        // Parts are joined with no separator, e.g. city "Shenzhen", input "Park" and area
        // "Nanshan" give "ShenzhenParkNanshan".
        String str = seachKey + inputText + areaCode;
        if (null != str) {
            query = new PoiSearchV2.Query(str, "", "");
        } else {
            LogUtils.log("MapPositioningSearchActivity", "getAddressBayTarget:  null == seachKey || null == seachIdentification || null == cityCode");
            return;
        }
        // Requests the first page with the page size set to Integer.MAX_VALUE.
        query.setPageSize(Integer.MAX_VALUE);
        query.setPageNum(1);
        try {
            PoiSearchV2 poiSearch = new PoiSearchV2(activity, query);
            // Results arrive later through the listener; if constructing the search throws
            // AMapException, the trace is printed and no search starts.
            poiSearch.setOnPoiSearchListener(new PoiSearchListener(activity));
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }
}
