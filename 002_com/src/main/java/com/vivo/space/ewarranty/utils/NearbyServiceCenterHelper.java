/*
 * Gets the device location and then fetches nearby service centres, reporting each outcome as a
 * LocationState plus a store list to the LocationListener set through setDetailView. startLocation
 * or requestLocationUpdate lazily creates a LocationInfoHelper with this object as its listener,
 * and fixes arrive in onLocationResult. That method stores the coordinates and, on the first
 * complete fix, calls requestNearbyStores. requestNearbyStores signs the parameters and runs the
 * Retrofit call on the IO scheduler, delivering on the main thread; when offline, it calls
 * onNearbyStoresLoaded with null instead. onDestroy disposes the shared CompositeDisposable and
 * releases the location client.
 */
package com.vivo.space.ewarranty.utils;

import static com.vivo.space.branotro.customview.LocationState.STATE_LOADING;
import static com.vivo.space.branotro.customview.LocationState.STATE_NO_LOCATION;
import static com.vivo.space.branotro.customview.LocationState.STATE_NO_NET;
import static com.vivo.space.branotro.customview.LocationState.STATE_NO_RESULT;
import static com.vivo.space.branotro.customview.LocationState.STATE_OK;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import account2.UserInfoManager;
import app.data.NearestStoreBean;
import app.location2.LocationAuthorityHelper;
import app.location2.LocationInfoHelper;
import mainthread.MainScheduler;
import app.obveto.CommonNetParams;
import app.obveto.NetConnectUtil;
import app.network2.RetrofitClients;
import ioscheduler.IoScheduler;

import com.vivo.ic.space.Wave;
import com.vivo.space.component.vlocation.model.VLocation;
import com.vivo.space.branotro.customview.LocationState;
import com.vivo.space.ewarranty.network.EwRetrofitService;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 附近服务中心获取
 */
public final class NearbyServiceCenterHelper implements LocationInfoHelper.LocationListener {

    /** Told the location state and the nearby service centres found (null when there are none). */
    public interface LocationListener {
        /**
         * storeList is null with STATE_NO_NET or STATE_NO_LOCATION, empty with STATE_NO_RESULT,
         * and non-empty with STATE_OK.
         */
        void onLocationComplete(LocationState state, List<NearestStoreBean> storeList);
    }

    /**
     * Last fix from onLocationResult, stored even when it is incomplete; 0.0 until then, and read
     * by requestNearbyStores.
     */
    private double longitude;
    private double latitude;
    /**
     * Province and city of the last fix; null before any fix and sent to the server as "" when
     * empty.
     */
    private String province;
    private String city;
    /**
     * Receives every report; each report is skipped while this is null.
     */
    private LocationListener detailView;
    /**
     * Created by the first startLocation or requestLocationUpdate; null before that, which is why
     * onDestroy and onRequestPermissionsResult check it.
     */
    private LocationInfoHelper locationClient;

    public NearbyServiceCenterHelper(FragmentActivity view) {
        this.activity = view;

    }

    /**
     * Gives package-level access to the subscriptions that onDestroy disposes.
     */
    static CompositeDisposable getDisposables(NearbyServiceCenterHelper helper) {
        return helper.disposables;
    }

    /**
     * 定位和联网都没有准备好的状态，且保持定位尝试的，显示的状态
     *
     * @param isHaveLocation checkLocationPermission
     * @return LocationState
     */
    public static LocationState getLocationState(boolean isHaveLocation) {
        // Permission is tested before network, so a missing permission wins: (false, offline)
        // gives STATE_NO_LOCATION, (true, offline) gives STATE_NO_NET, and (true, online) gives
        // STATE_LOADING.
        boolean isNoNetwork = NetConnectUtil.isNoNetwork(BaseApplication.getApp());
        if (!isHaveLocation) {
            return STATE_NO_LOCATION;
        } else if (isNoNetwork) {
            return STATE_NO_NET;
        } else {
            return STATE_LOADING;
        }
    }

    private FragmentActivity activity;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * onDestroy
     */
    public void onDestroy() {
        // A disposed CompositeDisposable disposes anything added to it later at once, so work
        // started after this point does not deliver.
        disposables.dispose();

        if (locationClient != null) {
            locationClient.stopPermissionRequest();
            locationClient.release();
        }
        // Dismisses any location dialog still shown for the activity.
        LocationAuthorityHelper.getInstance().dismissDialog();
    }

    /**
     * onRequestPermissionsResult
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // 只处理附近服务中心的定位权限请求码
        if (requestCode == 5) {
            // Results for other request codes are dropped, and so is any result that arrives
            // before a location client exists.
            if (locationClient != null) {
                locationClient.onRequestPermissionsResult2(requestCode, permissions,
                        grantResults);
            }
        }
    }

    /**
     * call服务中心列表接口
     */
    public void requestNearbyStores() {
        // 经度
        double longitude = this.longitude;
        // 纬度
        double latitude = this.latitude;

        // Copied from the last stored fix; these may still be 0.0 or null if this method is called
        // before a complete fix.
        String province = this.province;
        String city = this.city;

        // When offline, the server is not called; the null list maps to STATE_NO_NET.
        if (NetConnectUtil.isNoNetwork(BaseApplication.getApp())) {
            onNearbyStoresLoaded(null);
        } else {
            HashMap<String, String> params = CommonNetParams.buildCommonParams();
            String openId = UserInfoManager.getInstance().getOpenId();
            String accountCheckSum = UserInfoManager.getInstance().getAccountCheckSum();

            params.put("openid", openId);
            params.put("checksum", accountCheckSum);
            params.put("longitude", String.valueOf(longitude));
            params.put("latitude", String.valueOf(latitude));
            params.put("province", TextUtils.isEmpty(province) ? "" : province);
            params.put("city", TextUtils.isEmpty(city) ? "" : city);
            params.put("number", String.valueOf(3));
            // The signature covers every parameter put so far, so "sign" is added after all of
            // them and nothing may change the map afterwards.
            String sign = Wave.getValueForPostRequest(activity,
                    "YOUR_SIGN_KEY", params);
            params.put("sign", sign);
            // The network call and ServiceListMapper run on the IO scheduler; the observer
            // receives the mapped result on the main thread.
            RetrofitClients.getDefaultRetrofit()
                    .create(EwRetrofitService.class)
                    .getNearestServiceCenterList(params)
                    .subscribeOn(IoScheduler.io())
                    .map(new ServiceListMapper())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new NearbyServiceObserver(NearbyServiceCenterHelper.this));
        }
    }

    /**
     * startLocation
     */
    public void startLocation() {
        // Creation is lazy and shared with requestLocationUpdate; markPermissionRequested runs
        // only when the client is first created.
        if (locationClient == null) {
            locationClient = new LocationInfoHelper(NearbyServiceCenterHelper.this,
                    activity);
            locationClient.markPermissionRequested();
        }
        boolean locationOn = LocationAuthorityHelper.getInstance().isLocationOpen2(activity);
        // With location switched off, nothing is requested and no state is reported from here.
        if (locationOn) {
            locationClient.requestLocationWithDialog(activity, locationClient);
        }
    }

    public void requestLocationUpdate() {
        if (locationClient == null) {
            locationClient = new LocationInfoHelper(NearbyServiceCenterHelper.this,
                    activity);
            locationClient.markPermissionRequested();
        }
        // Unlike startLocation, this does not check the location switch first.
        locationClient.onStateChanged(true);
    }

    /**
     * onNearbyStoresLoaded
     */
    public void onNearbyStoresLoaded(List<NearestStoreBean> storeBeanList) {
        LogUtils.debug("NearbyServiceCenterHelper", "responseNearByStore() storeBeanList= " + storeBeanList);
        if (detailView != null) {
            // A null list, as passed by the offline branch, maps to STATE_NO_NET, an empty list to
            // STATE_NO_RESULT, and a list of three stores to STATE_OK.
            if (storeBeanList == null) {
                detailView.onLocationComplete(STATE_NO_NET, null);
            } else if (storeBeanList.isEmpty()) {
                detailView.onLocationComplete(STATE_NO_RESULT, storeBeanList);
            } else {
                detailView.onLocationComplete(STATE_OK, storeBeanList);
            }
        }
    }

    /**
     * Asks for the location permission and switch; once both are on, the location is requested
     * again, and a refusal reports STATE_NO_LOCATION.
     */
    public void openLocationSettings() {
        LocationAuthorityHelper.getInstance().checkLocationAuthority(activity, new LocationAuthorityHelper.LocationAuthorityListener() {
            @Override
            public void onLocationEnabled() {
                // Requests an update only if the system location service is actually on; otherwise
                // nothing is reported.
                if (LocationAuthorityHelper.isLocationServiceEnabled(activity)) {
                    requestLocationUpdate();
                }
            }

            @Override
            public void onDialogCancelled() {
                if (detailView != null) {
                    detailView.onLocationComplete(STATE_NO_LOCATION, null);
                }
            }

            @Override
            public void onSettingsOpened() {
                LogUtils.debug("NearbyServiceCenterHelper", "location settings opened");
            }
        });
    }

    public void setDetailView(LocationListener detailView) {
        this.detailView = detailView;
    }

    /**
     * location result
     *
     * @param vLocation location
     */
    @Override
    public void onLocationResult(VLocation vLocation) {
        // A fix, or a null result, closes any location dialog still on screen.
        if (LocationAuthorityHelper.getInstance().isDialogShowing()) {
            LocationAuthorityHelper.getInstance().dismissDialog();
        }
        if (vLocation != null) {
            // 经度
            double longitude = vLocation.getLongitude();
            // 纬度
            double latitude = vLocation.getLatitude();
            String loc_province = vLocation.getProvince();
            //市
            String loc_city = vLocation.getCity();
            // Stored before the check below, so a later requestNearbyStores call uses even a
            // partial fix.
            this.longitude = longitude;
            this.latitude = latitude;
            this.province = loc_province;
            this.city = loc_city;
            // An exact 0.0 coordinate or a missing province or city stops here with no report; for
            // example, a fix with city "" neither requests stores nor changes the shown state.
            if (0.0 == longitude || 0.0 == latitude || TextUtils.isEmpty(loc_province) || TextUtils.isEmpty(loc_city)) {
                return;
            }
            // Only the first complete fix requests stores; the flag is set afterwards, so later
            // fixes only update the stored fields.
            if (!hasRequestedStores) {
                requestNearbyStores();
            }
            hasRequestedStores = true;
        } else if (detailView != null) {
            boolean isNoNetwork = NetConnectUtil.isNoNetwork(BaseApplication.getApp());
            // A null fix is reported as STATE_NO_NET when offline and as STATE_NO_LOCATION
            // otherwise.
            LocationState myBranotroState = isNoNetwork ? STATE_NO_NET : STATE_NO_LOCATION;
            detailView.onLocationComplete(myBranotroState, null);
        }
    }

    //只主动定位拉取一次附近服务数据，后续定位结果不再触发请求
    private boolean hasRequestedStores;
}
