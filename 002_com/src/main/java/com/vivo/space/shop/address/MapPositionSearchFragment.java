/*
 * Lets the user search points of interest by keyword within a city and pick a result. The
 * arguments supply the starting city label, a stored region selection and a latitude/longitude.
 * The region selector's callback updates the city label and the selection text, and it can start a
 * search. Each non-empty edit of the input under 100 characters starts an asynchronous AMap POI
 * search whose query joins the city label, the input and the last region key. Result rows show
 * their distance from the starting position and pass a tap to SearchResultSelectListener. The
 * static getters at the end give package helpers access to the list, its items and the load view.
 */
package com.vivo.space.shop.address;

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
import androidx.concurrent.futures.TextConcatenator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import address2.AddressSelectListener;
import address2.AddressSelector;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.vivo.space.component.BaseFragment;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.forum.activity.ForumClickListener2;
import com.vivo.space.forum.activity.fragment.DialogActionClickListener;
import com.vivo.space.forum.widget.LiveNoticeOrNavigationClickListener;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.shop.address.data.SearchResultBean;
import com.vivo.tipshelper.util.AddressUtils;

import java.util.ArrayList;

public class MapPositionSearchFragment extends BaseFragment {

    private EditText searchInput;
    private TextView cityText;
    private RelativeLayout searchContainer;
    private RecyclerView addressList;
    private ImageView deleteButton;
    private ImageView searchIcon;
    private SmartLoadView loadView;
    private TextView cloneText;
    /**
     * Backing list handed to the adapter below; rows are read from it by position.
     */
    private ArrayList<SearchResultBean> items = new ArrayList<>();
    /**
     * Last region name taken from the selector (third entry) and added to every search query; it
     * is empty until a selection is made.
     */
    private String searchKey = "";
    /**
     * Start position from the arguments; every result's distance is measured from it.
     */
    private LatLng position;
    /**
     * Selected region in AddressUtils string form. It is fed back to the selector through
     * getSelectedAddress and replaced on each selection.
     */
    private String selectData;
    private InputMethodManager inputMethodManager;
    private Resources resources;

    /**
     * Built in onCreateView, so it is null before then; onConfigurationChanged checks for that.
     */
    private AddressSelector presenter;

    RecyclerViewQuickAdapter<SearchResultBean> adapter = new RecyclerViewQuickAdapter<SearchResultBean>(items) {
        @Override
        public int getItemLayout(int position) {
            return com.vivo.space.shop.R.layout.vivoshop_address_search_item;
        }

        @Override
        public void onBindItem(VH holder, SearchResultBean data, int position) {
            // A null entry skips binding and leaves the recycled row's views as they were.
            SearchResultBean item = items.get(position);
            if (item != null) {
                TextView address = holder.findView(com.vivo.space.shop.R.id.address);
                TextView streetNum = holder.findView(com.vivo.space.shop.R.id.street_num);
                TextView distance = holder.findView(com.vivo.space.shop.R.id.distance_num);
                TextView tipsView = holder.findView(com.vivo.space.shop.R.id.search_tips);
                RelativeLayout contentView = holder.findView(com.vivo.space.shop.R.id.search_content);
                // A tip row hides the result content and removes any click listener left over from
                // a recycled result row.
                if (item.isIsSearchTipShow()) {
                    tipsView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(null);
                } else {
                    tipsView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    // calculateLineDistance gives meters, which are divided by 1000 and formatted
                    // to one decimal in the default locale, e.g. 2345 m shows as 2.3.
                    distance.setText(resources.getString(com.vivo.space.shop.R.string.vivoshop_address_location_distance, String.format("%.1f", AMapUtils.calculateLineDistance(MapPositionSearchFragment.this.position, new LatLng(item.getLatitude(), item.getLongitude())) / 1000)));
                    LogUtils.debug("MapPositionSearchFragment","distance == " + AMapUtils.calculateLineDistance(MapPositionSearchFragment.this.position, new LatLng(item.getLatitude(), item.getLongitude())));

                    address.setText(item.getAddress());
                    streetNum.setText(item.getStreetNum());
                    streetNum.setText(item.getStreetNum());
                    holder.itemView.setOnClickListener(new SearchResultSelectListener(MapPositionSearchFragment.this, item));
                }
            }

        }
    };


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change before onCreateView has built the presenter is not forwarded.
        if (presenter != null) {
            presenter.onConfigurationChanged(newConfig);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(com.vivo.space.shop.R.layout.vivoshop_activity_map_postioning_search, null, false);
        resources = getResources();

        // getArguments() must be set by the creator; the city, selection and coordinates are all
        // read from it.
        String city = getArguments().getString("com.vivo.space.ikey.MAP_SEARCH_CITY");

        selectData = getArguments().getString("com.vivo.space.ikey.MAP_SEARCH_SELECTDATA");

        // Missing coordinates default to 0, which puts the start position, and so every distance
        // origin, at 0,0.
        double lat = getArguments().getDouble("com.vivo.space.ikey.MAP_SEARCH_LATITUDE", 0);
        double lng = getArguments().getDouble("com.vivo.space.ikey.MAP_SEARCH_LONGITUDE", 0);

        position = new LatLng(lat, lng);

        AddressSelector.Builder builder = new AddressSelector.Builder(getActivity());

        builder.setListener(new AddressSelectListener() {
            @Override
            public void onAddressSelected(String[] addresses) {
                // Index 1 of the selected names is the city and index 2 is the search key; null or
                // shorter arrays give empty strings. An empty city keeps the old label, but an
                // empty key still overwrites searchKey and skips the search.
                String cityName = addresses != null && addresses.length >= 2 ? addresses[1] : "";
                if(!TextUtils.isEmpty(cityName)){
                    cityText.setText(cityName);
                }
                searchKey = addresses != null && addresses.length >= 3 ? addresses[2] : "";
                if (!TextUtils.isEmpty(searchKey)) {
                    searchPoi(searchKey);
                }
                // Stored even when no search runs, so the selector reopens at this selection.
                selectData = AddressUtils.formatAddressArray(addresses);
            }

            @Override
            public String[] getSelectedAddress() {
                return AddressUtils.splitAddress(selectData);
            }
        });
        presenter = builder.build();


        SpaceVToolbar toolbar = root.findViewById(com.vivo.space.shop.R.id.simple_title_bar);

        toolbar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        addressList = root.findViewById(com.vivo.space.shop.R.id.address_search_list);
        cityText = root.findViewById(com.vivo.space.shop.R.id.search_city_text);
        cityText.setText(city);
        searchInput = root.findViewById(com.vivo.space.shop.R.id.search_address_input);
        searchContainer = root.findViewById(com.vivo.space.shop.R.id.search_address_container);
        deleteButton = root.findViewById(com.vivo.space.shop.R.id.search_address_text_delete);
        // These shared listeners each take an int that picks the action they perform for this
        // fragment.
        deleteButton.setOnClickListener(new DialogActionClickListener(this, 2));
        searchIcon = root.findViewById(com.vivo.space.shop.R.id.search_address_icon);
        loadView = root.findViewById(com.vivo.space.shop.R.id.load_view);
        cloneText = root.findViewById(com.vivo.space.shop.R.id.clone_text);

        searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the list and the delete button without searching.
                if (TextUtils.isEmpty(s)) {
                    addressList.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                    // Input of 100 or more characters shows a toast and skips the search, e.g. 99
                    // characters searches and 100 warns.
                    if (s.toString().length() >= 100) {
                        Toast.makeText(getContext(), getResources().getQuantityString(com.vivo.space.shop.R.plurals.vivoshop_address_edit_max_textsize_toast, 100, 100), Toast.LENGTH_LONG).show();
                    } else {
                        // Passes the stored region key; searchPoi reads the typed text itself from
                        // searchInput.
                        searchPoi(searchKey);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        cloneText.setOnClickListener(new ForumClickListener2(this, 3));
        cityText.setOnClickListener(new LiveNoticeOrNavigationClickListener(this, 3));

        addressList.setLayoutManager(new LinearLayoutManager(getContext()));
        addressList.setAdapter(adapter);

        // The search box background and, in night mode, the dark icons follow the current theme.
        searchContainer.setBackground(getResources().getDrawable(LibExtendHelper.isContextNightMode(getActivity()) ? com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_16_bg : com.vivo.space.shop.R.drawable.vivoshop_atom_search_top_layout_bg));

        if (LibExtendHelper.isContextNightMode(getActivity())) {
            searchIcon.setImageResource(com.vivo.space.shop.R.drawable.vivoshop_search_dark_icon);
            deleteButton.setImageResource(com.vivo.space.shop.R.drawable.vivoshop_input_dark_delete);

        }

        // Kept for onPause and onResume, which run after onCreateView has set it.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        return root;
    }

    private void searchPoi(String seW) {
        // Null text becomes empty, and surrounding whitespace is trimmed before joining.
        String cityName = cityText.getText() != null ? cityText.getText().toString().trim() : "";
        String inputTxt = searchInput.getText() != null ? searchInput.getText().toString().trim() : "";
        String searchKeyword = TextConcatenator.concat(cityName, inputTxt, seW);


        // Only a null keyword skips the search and is logged; an empty keyword is still sent.
        if (searchKeyword != null) {
            PoiSearchV2.Query query = new PoiSearchV2.Query(searchKeyword, "", "");
            // Asks for page 1 with the page size at Integer.MAX_VALUE; no later page is requested
            // here.
            query.setPageSize(Integer.MAX_VALUE);
            query.setPageNum(1);

            PoiSearchV2 poiSearch = null;
            try {
                poiSearch = new PoiSearchV2(getContext(), query);
                // Results arrive asynchronously at SearchPoiListener, which is given this
                // fragment.
                poiSearch.setOnPoiSearchListener(new SearchPoiListener(this));
                poiSearch.searchPOIAsyn();
            } catch (AMapException e) {
                // A failure to create the search is only logged, and the list keeps its previous
                // content.
                LogUtils.e("MapPositionSearchFragment", "ex=", e);
            }
        } else {
            LogUtils.debug("MapPositionSearchFragment", "getAddressBayTarget:  " + "null == seachKey || " + "null == seachIdentification || " + "null == cityCode");
        }
    }

    public void onPause() {
        super.onPause();
        // Hides the keyboard on pause; onResume focuses the input and shows it again.
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        searchInput.requestFocus();
        inputMethodManager.showSoftInput(searchInput, 0);
    }

    public static void clearSearchInput(MapPositionSearchFragment object) {
        // Setting empty text runs the input watcher, which hides the list and the delete button.
        object.searchInput.setText("");

    }

    public static void refreshPresenter(MapPositionSearchFragment object) {
        // Opens the region selector, which requires onCreateView to have built the presenter.
        object.presenter.showAddressSelector();
    }

    // For this class's listeners and helpers in its package.

    static RecyclerView getAddressList(MapPositionSearchFragment owner) {
        return owner.addressList;
    }

    static ArrayList<SearchResultBean> getItems(MapPositionSearchFragment owner) {
        return owner.items;
    }

    static SmartLoadView getLoadView(MapPositionSearchFragment owner) {
        return owner.loadView;
    }
}
