/*
 * Supplies a "longitude_latitude" string for requests. On first use it takes the last known
 * location from GPS, or from the network provider when GPS is off or has none. Once non-zero
 * coordinates have been read, they are kept in static fields and reused.
 */
package com.vivo.live.baselibrary.netlibrary;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import vivo.util.VLog;

import app.util6.Helpers;
import app.util6.LiveSdkLog;
import appcontext.AppContextHolder;

public final class LbsManager {

    private static LbsManager inst = new LbsManager();

    /**
     * Stays null when no provider had a last known location or when the lookup threw.
     */
    private Location mLocation;
    //上次请求成功的经纬度
    private static double gLongitude = 0;
    /**
     * A value of 0 means "not yet known", so these are read again until a non-zero value arrives.
     */
    private static double gLatitude = 0;

    private static boolean mInited = false;

    public static synchronized LbsManager getInstance() {
        return inst;
    }

    public void init() {
        if (mInited) {
            return;
        }

        // The flag is set before the lookup, so a failed or empty lookup is never retried by later
        // init calls.
        mInited = true;

        Context mContext = AppContextHolder.getContext();
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }

        //检查GPS是否可用
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            VLog.d("LbsManager", "GPS Provider Enable");
            try {
                // A null GPS fix falls back to the network provider. Exceptions, for example a
                // missing location permission, are logged and leave mLocation null.
                mLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (mLocation == null) {
                    locateByNetwork();
                }
            } catch (Exception e) {
                LiveSdkLog.error("LbsManager", "init catch exception is :" + e.toString());
            }
        } else {
            locateByNetwork();
        }

    }

    private void locateByNetwork() {
        Context mContext = AppContextHolder.getContext();
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            mLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            LiveSdkLog.error("LbsManager", "getLocationByNetWork catch exception is :" + e.toString());
        }
    }

    /**
     * Returns "" when the feature is disabled. Otherwise it uses the cached coordinates or
     * triggers init once and reads mLocation.
     */
    public static String getLocationString() {
        if (!Helpers.isEnabled()) {
            return "";
        }
        double longitude = 0;
        double latitude = 0;
        LbsManager lbsManager = LbsManager.getInstance();

        // Each coordinate is cached on its own, so a location with longitude exactly 0 keeps
        // longitude uncached while latitude is stored.
        if (gLongitude == 0) {
            lbsManager.init();
            try {
                if (lbsManager.mLocation != null) {
                    longitude = lbsManager.mLocation.getLongitude();
                    gLongitude = longitude;
                }
            } catch (Exception e) {
                LiveSdkLog.error("LbsManager", "getLongitude catch exception is :" + e.toString());
            }
        } else {
            longitude = gLongitude;
        }

        if (gLatitude == 0) {
            lbsManager.init();
            try {
                if (lbsManager.mLocation != null) {
                    latitude = lbsManager.mLocation.getLatitude();
                    gLatitude = latitude;
                }
            } catch (Exception e) {
                LiveSdkLog.error("LbsManager", "getLatitude catch exception is :" + e.toString());
            }
        } else {
            latitude = gLatitude;
        }
        // Both magnitudes below 0.01 give "".
        if (Math.abs(longitude) < 0.01 && Math.abs(latitude) < 0.01) {
            return "";
        }
        // For example, longitude 116.4 and latitude 39.9 give "116.4_39.9". If only one value is
        // near zero, the string is still built, such as "0.0_39.9".
        return String.valueOf(longitude) + "_" + String.valueOf(latitude);
    }
}
