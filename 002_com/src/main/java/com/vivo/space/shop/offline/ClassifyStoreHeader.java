/*
 * Header row at the top of the store list: it shows the current region, a link to change it, and
 * an inline load view for failure or empty results. updateLocation either shows the address text
 * or picks a failure message from the location-service and permission state, and showEmptyState
 * shows the no-store message. A click on the address layout opens a LocationHelper picker, built
 * on first use from mAddressUrl and the current address parts; without a URL it shows a network
 * toast instead. The constructor registers a selector callback under
 * "address_selector_store_location" that routes picked addresses to AddressSelectHandler.
 * adjustExceptionHeight resizes the load view so the failure and empty states fill the remaining
 * list height.
 */
package com.vivo.space.shop.offline;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.vivo.playengine.engine.StoreRetryHandler;
import com.vivo.space.component.MainHandler;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.AppUtils;
import com.vivo.space.lib.utils.CommonConstants;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.shop.R;
import com.vivo.space.shop.widget.ClassifyListView;

import address.AddressUtils;

import addresspicker.LocationCallback;
import addresspicker.LocationHelper;

import device.DeviceUtils;

import location.LocationChecker;
import location.LocationReport;

import navbar.BottomBarHelper;
import navbar.DisplayUtils;

import network.NetworkUtils;

import registry.CallbackRegistry;

import screen.ScreenAdapter;

import selector.SelectorCallback;

import storeoffline.AddressSelectHandler;

public class ClassifyStoreHeader extends LinearLayout implements View.OnClickListener {
    /**
     * Set only through setListeners; getLoadCallback returns it to same-package code.
     */
    private StoreRetryHandler mRetryListener;
    /**
     * Null when the context is not an Activity; then clicks never open the picker and permission
     * counts as absent in updateLocation.
     */
    private Activity mActivity;
    private final Context mContext;
    private ImageView mLocationIcon;
    private SmartLoadView mLoadView;
    private TextView mAddressView;
    private TextView mChangeAddressView;
    private View mBlankView;
    private View mAddressLayout;

    /**
     * Built on the first click and reused afterwards, so its selected address is the one captured
     * at that first build.
     */
    private LocationHelper mLocationHelper = null;
    private LocationCallback mDialogListener;
    private String mAddressUrl = "";
    /**
     * Province, city and area joined by the last updateLocation that had a location;
     * getAddressParts splits it again.
     */
    private String mAddressText = "";
    /**
     * True until the first getAddressParts call, which always returns an empty array.
     */
    private boolean mFirstRequest = true;

    public ClassifyStoreHeader(final Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as the default style attribute to LinearLayout.
        this(context, attrs, -1);
    }

    public ClassifyStoreHeader(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        inflate(getContext(), R.layout.vivoshop_classify_store_header, this);
        setOrientation(VERTICAL);
        mBlankView = findViewById(R.id.store_header_blank);
        // The spacer is as tall as the status bar plus the title bar, e.g. 80 px + 140 px = 220
        // px, so the header content starts below both.
        int blurHeight = AppUtils.getStatusBarHeight() + ScreenAdapter.getTitleBarHeight();
        AppLogger.debug("ClassifyStoreHeader", "init blurHeight = " + blurHeight);
        if (mBlankView.getLayoutParams() != null) {
            mBlankView.getLayoutParams().height = blurHeight;
        } else {
            AppLogger.error("ClassifyStoreHeader", "init blurHeight = " + blurHeight);
        }
        mAddressLayout = findViewById(R.id.store_header_chose_address_layout);
        mAddressLayout.setOnClickListener(this);
        mAddressView = findViewById(R.id.store_header_address);
        mChangeAddressView = findViewById(R.id.store_header_chose_address);
        // The same accent rule picks the picker's theme color in onClick.
        if (DeviceUtils.useGoldAccent()) {
            mChangeAddressView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
        } else {
            mChangeAddressView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
        }
        mLoadView = findViewById(R.id.header_load_view);
        mLoadView.setOnRetryListener(new HeaderReloadListener(this));
        mLocationIcon = findViewById(R.id.local_icon_img);
        if (mLocationIcon != null && context != null) {
            mLocationIcon.setImageResource(CommonConstants.isNightMode(context) ? R.drawable.vivoshop_classify_store_header_pos_ic_dark : R.drawable.vivoshop_classify_store_header_pos_ic);
        }
        // Each constructed header registers its own callback, and the lambda keeps this header and
        // its handler for routing selected addresses.
        AddressSelectHandler locationRequester = new AddressSelectHandler();
        CallbackRegistry.register(new SelectorCallback(androidx.constraintlayout.motion.widget.e_2.a(),
                "address_selector_store_location",
                (str, newLocRawData) -> AddressSelectHandler.onAddressSelected(locationRequester, this, str, newLocRawData)));
    }

    private void adjustExceptionHeight() {
        if (mLoadView == null) {
            AppLogger.debug("ClassifyStoreHeader", "setExceptionHeight: mLoadView is null");
            return;
        }
        // Posted so the list height is read after layout. Load view height = list height - (status
        // bar + title bar + 52dp + bottom bar); e.g. 2400 - (80 + 140 + 156 + 200) = 1824 px.
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                final Context finalContext = mContext;
                // Only resizes when the header's direct parent is a ClassifyListView; otherwise
                // nothing changes.
                if (getParent() instanceof ClassifyListView) {
                    int listHeight = ((ClassifyListView) getParent()).getHeight();
                    // 底部栏高度：已测量则取实际高度，否则按计算值
                    int bottomHeight;
                    // Uses the bottom bar's measured height when its view exists, and otherwise
                    // the tab bar height plus the navigation bar height.
                    if (BottomBarHelper.getInstance().getBottomBarView() != null) {
                        bottomHeight = BottomBarHelper.getInstance().getBottomBarView().getMeasuredHeight();
                    } else {
                        bottomHeight = BottomBarHelper.getInstance().getTabBarHeight(mActivity)
                                + DisplayUtils.getNavBarHeight(BaseApplication.getInstance());
                    }
                    int realScreenHeight =
                            AppUtils.getStatusBarHeight() + ScreenAdapter.getTitleBarHeight() +
                                    finalContext.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp52) + bottomHeight;
                    int fixHeight = listHeight - realScreenHeight;

                    AppLogger.debug("ClassifyStoreHeader", "dev setExceptionHeight: realScreenHeight = " + listHeight +
                            " fixHeight = " + realScreenHeight);
                    if (mLoadView != null) {
                        ViewGroup.LayoutParams layoutParams = mLoadView.getLayoutParams();
                        layoutParams.height = fixHeight;
                        mLoadView.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    static Activity getActivity(ClassifyStoreHeader classifyStoreHeader){
        return classifyStoreHeader.mActivity;
    }

    static Context getHeaderContext(ClassifyStoreHeader classifyStoreHeader){
        return classifyStoreHeader.mContext;
    }

    static SmartLoadView getLoadView(ClassifyStoreHeader classifyStoreHeader){
        return classifyStoreHeader.mLoadView;
    }

    static LoadRetryCallback getLoadCallback(ClassifyStoreHeader classifyStoreHeader){
        return classifyStoreHeader.mRetryListener;
    }

    static void reportFailedLoad(ClassifyStoreHeader classifyStoreHeader){
        // Reports only while the load view is in FAILED; the type is "2" with location permission
        // and "1" without.
        if (classifyStoreHeader.mLoadView != null && classifyStoreHeader.mLoadView.getLoadState() == LoadState.FAILED) {
            String type = LocationChecker.getInstance().hasLocationPermission(classifyStoreHeader.mActivity) ? "2" : "1";
            LocationReport.reportFailed("1", type);
        }
    }

    public final String[] getAddressParts() {
        // Returns the split address only after the first call, when the text is non-empty and the
        // device is not in restricted mode; every other case gives an empty array.
        if (!mFirstRequest && !TextUtils.isEmpty(mAddressText) && !DeviceUtils.isRestrictedMode(mContext)) {
            return AddressUtils.splitAddress(mAddressText);
        }
        mFirstRequest = false;
        return new String[0];
    }

    public final void setAddressUrl(String addressUrl) {
        mAddressUrl = addressUrl;
    }

    public final void updateLocation(ClassifyAdapterStorePageItem pageItem) {
        // With a location item the load view is hidden, and the address reads "City Area", just
        // "City" when the area is empty, or the no-location string when the city is empty.
        if (pageItem.mLocationItem != null) {
            mLoadView.setLoadState(LoadState.HIDE);

            String province = pageItem.mLocationItem.mProvince;
            String cityName = pageItem.mLocationItem.mCity;
            String areaName = pageItem.mLocationItem.mArea;

            StringBuilder addressBuilder = new StringBuilder();
            addressBuilder.append(province).append("");
            addressBuilder.append(cityName).append("");
            addressBuilder.append(areaName);
            mAddressText = addressBuilder.toString();

            String addressDesc;
            if (!TextUtils.isEmpty(cityName)) {
                addressDesc = TextUtils.isEmpty(areaName) ? cityName : cityName + " " + areaName;
            } else {
                addressDesc = getContext().getResources().getString(R.string.vivoshop_classify_store_header_location_no);
            }

            mAddressView.setText(addressDesc);
            mChangeAddressView.setText(getResources().getString(R.string.vivoshop_classify_location_change));
        } else {
            adjustExceptionHeight();
            // Message priority: the open-location text by default; missing permission switches to
            // the permission text with a request button; service and permission both present give
            // the fetch-failed text with reload. Service off with permission keeps the default
            // text and the reload button.
            boolean hasLocationService = LocationChecker.isLocationServiceEnabled(getContext());
            boolean hasLocationPermission = mActivity != null && LocationChecker.getInstance().hasLocationPermission(mActivity);
            String loadingText = getResources().getString(R.string.vivoshop_classify_store_header_location_open);
            int buttonText = R.string.vivoshop_classify_store_header_reload;
            if (!hasLocationService) {
                loadingText = getResources().getString(R.string.vivoshop_classify_store_header_location_open);
            }
            if (!hasLocationPermission) {
                loadingText = getResources().getString(R.string.vivoshop_classify_store_header_no_location_permission);
                buttonText = R.string.vivoshop_classify_store_header_request_location_permission;
            }
            if (hasLocationPermission && hasLocationService) {
                loadingText = getResources().getString(R.string.vivoshop_classify_store_header_get_location_fail);
                buttonText = R.string.vivoshop_classify_store_header_reload;
            }
            mAddressView.setText(mContext.getString(R.string.vivoshop_classify_store_header_location,
                    getResources().getString(R.string.vivoshop_classify_store_header_location_no)));
            mChangeAddressView.setText(getResources().getString(R.string.vivoshop_classify_store_header_location_switch));
            mLoadView.showNetworkError(buttonText, loadingText);
            mLoadView.setLoadState(LoadState.FAILED);
        }
    }

    /**
     * Must run before the first click, since the picker builder copies mDialogListener when it is
     * built.
     */
    public final void setListeners(LocationCallback dialogListener, StoreRetryHandler loadCallback) {
        mDialogListener = dialogListener;
        mRetryListener = loadCallback;
    }

    public final void showEmptyState() {
        // A missing load view makes this a no-op.
        if (mLoadView == null) {
            return;
        }
        adjustExceptionHeight();
        mLoadView.setEmptyText(getResources().getString(R.string.vivoshop_classify_store_header_near_no_store));
        mLoadView.setLoadState(LoadState.EMPTY);
    }

    @Override
    public final void onClick(View v) {
        if (v == mAddressLayout) {
            // Without a URL the picker cannot open, so a toast shows a disconnected or
            // connection-exception message depending on network state.
            if (!TextUtils.isEmpty(mAddressUrl)) {
                String linkUrl = mAddressUrl;
                if (mActivity != null) {
                    if (mLocationHelper == null) {
                        int themeColor = mActivity.getResources().getColor(com.vivo.space.lib.R.color.color_415fff);
                        if (DeviceUtils.useGoldAccent()) {
                            themeColor = mActivity.getResources().getColor(com.vivo.space.lib.R.color.color_F0B419);
                        }
                        LocationHelper.LocationHelperBuilder builder = new LocationHelper.LocationHelperBuilder(mActivity);
                        builder.setCallback(mDialogListener);
                        builder.themeColor = themeColor;
                        builder.setDefaultAddress(new String[0]);
                        builder.setSelectedAddress(getAddressParts());
                        builder.setUrl(linkUrl);
                        mLocationHelper = builder.build();
                    }
                    mLocationHelper.show();
                }
            } else {
                String netErrorMsg = BaseApplication.getInstance()
                        .getResources()
                        .getString(com.vivo.space.lib.R.string.space_lib_net_connect_exception);
                if (NetworkUtils.isDisconnected(getContext())) {
                    netErrorMsg = BaseApplication.getInstance()
                            .getResources()
                            .getString(com.vivo.space.lib.R.string.space_lib_net_un_connect);
                }
                Toast.makeText(BaseApplication.getInstance(), netErrorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        // Forwards the change to an open picker, resizes the load view again, and swaps the
        // location icon for night or day mode.
        super.onConfigurationChanged(newConfig);
        if (mLocationHelper != null) {
            mLocationHelper.onConfigurationChanged(newConfig);
        }
        adjustExceptionHeight();

        if (mLocationIcon != null && mContext != null) {
            mLocationIcon.setImageResource(CommonConstants.isNightMode(mContext) ? R.drawable.vivoshop_classify_store_header_pos_ic_dark : R.drawable.vivoshop_classify_store_header_pos_ic);
        }
    }

    /**
     * Marker type that getLoadCallback returns mRetryListener as.
     */
    public interface LoadRetryCallback {
    }
}
