/*
 * Header above the offline store list that shows the located city, a nearby-stores entry and an
 * optional banner. bindPageItem sets texts and visibility according to whether the page item has a
 * located city, and stores that city in a CityLocationHolder. Tapping the city or location label
 * records a statistics event and opens a new CityPickerDialog built on the same holder, whose
 * picks go to the CityPickListener; tapping the nearby-stores entry calls the StoreHeaderCallback.
 * Both callbacks come from setCallbacks; until it is called, a nearby-stores tap does nothing.
 */
package com.vivo.space.ui.shop.offline;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.ui.shop.ClassifyHeader;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.PreferenceHelper2;

public class ClassifyStoreHeader extends LinearLayout implements View.OnClickListener {
    private CityPickerDialog cityDialog;
    private TextView titleText;
    private CityLocationHolder locationHolder;
    private ClassifyHeader headerView;
    private CityPickListener cityListener;
    private StoreHeaderCallback headerCallback;
    private View nearStoreView;
    private TextView cityText;
    private TextView locationButton;
    private TextView subtitleText;

    public ClassifyStoreHeader(Context context) {
        this(context, null);
    }

    public ClassifyStoreHeader(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClassifyStoreHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation into this view must happen before the findViewById calls below.
        inflate(getContext(), R.layout.classify_store_header, this);
        setOrientation(LinearLayout.VERTICAL);

        cityText = (TextView) findViewById(R.id.name_text);
        locationButton = (TextView) findViewById(R.id.level_text);
        titleText = (TextView) findViewById(R.id.distance_type_text);
        subtitleText = (TextView) findViewById(R.id.address_text);

        headerView = (ClassifyHeader) findViewById(R.id.header_view);
        // The title starts empty; bindPageItem fills the banner through bindItem when it has an
        // image.
        headerView.bindTitle("");

        nearStoreView = findViewById(R.id.near_store_layout);
        nearStoreView.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        cityText.setOnClickListener(this);
        locationHolder = new CityLocationHolder();
        // The holder starts with no selected city; bindPageItem only updates its location city.
        locationHolder.setSelectedCity(null);
    }

    /**
     * 绑定PageItem到头部
     */
    public final void bindPageItem(ClassifyAdapterStorePageItem pageItem) {
        if (pageItem.mLocationItem != null) {
            locationHolder.setLocationCity(pageItem.mLocationItem);
            // With a located city, the nearby-stores entry is shown only while the page lists a
            // chosen city's stores rather than nearby ones.
            if (!pageItem.mIsNearStore) {
                nearStoreView.setVisibility(VISIBLE);
                titleText.setText(getResources().getString(R.string.shop_offline_city_select_title));
                subtitleText.setVisibility(GONE);
            } else {
                nearStoreView.setVisibility(GONE);
            }
            String province = pageItem.mLocationItem.mProvince;
            String city = pageItem.mLocationItem.mCity;
            // An empty province or city shows an unknown-location label; equal names show once, so
            // province "A" and city "A" give "A", while "A" and "B" give "A B".
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                cityText.setText(getContext().getResources().getString(R.string.shop_offline_location_unknown_title));
            } else if (province.equals(city)) {
                cityText.setText(city);
            } else {
                cityText.setText(province + " " + city);
            }
            locationButton.setText(getResources().getString(R.string.shop_offline_location_city_text));
        } else {
            // Without a located city the holder's location city is cleared and both the nearby
            // entry and the subtitle are shown.
            locationHolder.setLocationCity((ClassifyStoreCityItem) null);

            nearStoreView.setVisibility(VISIBLE);
            subtitleText.setVisibility(VISIBLE);

            boolean isNetworkConnected = StatusBarUtils.isNetworkConnected(getContext());
            boolean locationPermissionOpen = PreferenceHelper2.getInstance()
                    .getBoolean("com.vivo.space.spkey.KEY_OPEN_LACATION_AUTHORITY", false);
            // The texts depend on network state and the stored location flag: both true picks the
            // no-location pair, and either false picks the other pair.
            if (isNetworkConnected && locationPermissionOpen) {
                titleText.setText(getResources().getString(R.string.shop_offline_no_location_sub_title));
                subtitleText.setText(getResources().getString(R.string.shop_offline_no_location_tip));
            } else {
                titleText.setText(getResources().getString(R.string.shop_offline_no_location_open_sub_title));
                subtitleText.setText(getResources().getString(R.string.shop_offline_no_location_open_tip));
            }
            cityText.setText(getResources().getString(R.string.shop_offline_no_location_title));
            locationButton.setText(getResources().getString(R.string.shop_offline_location_text));
        }

        // The banner is shown only when the page item has a first image.
        if (TextUtils.isEmpty(pageItem.mImage1)) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(VISIBLE);
            headerView.bindItem(pageItem);
        }
    }

    public final void setCallbacks(CityPickListener cityListener, StoreHeaderCallback headerCallback) {
        this.cityListener = cityListener;
        this.headerCallback = headerCallback;
    }

    @Override
    public void onClick(View view) {
        if (view == nearStoreView) {
            if (headerCallback != null) {
                headerCallback.onNearStoreClick();
            }
        } else if (view == locationButton || view == cityText) {
            //埋点
            StatisticsReporter.beginEvent();
            StatisticsReporter.recordEvent("1188");
            // The context must be an Activity or this cast throws; a new dialog is created on
            // every tap.
            cityDialog = new CityPickerDialog((Activity) getContext(), locationHolder);
            cityDialog.setCityPickListener(cityListener);
            cityDialog.show();
        }
    }

}
