/*
 * Location strategy backed by Android's LocationManager. onInitialize fetches the manager from the
 * app context. getRealCacheLocation returns the last known fix of the first enabled provider if it
 * is recent enough, and startRealLocation registers a listener on that provider that turns each
 * fix into a LocationResult.Success for the callback. stopRealLocation and onRelease unregister
 * the listener, and onRelease also clears both fields, so until onInitialize runs again every
 * request reports LocationDisable. Failures such as no enabled provider or a refused request reach
 * the callback as LocationResult.Failure values.
 */
package com.vivo.space.component.vlocation.strategy.impl;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.space.component.vlocation.model.VLocation;
import com.vivo.space.lib.utils.LogUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;



import location.result.LocationResult;

import app.tags.TypeTag;

import util.AliasUtils;

@TypeTag("SystemLocationStrategy")
public final class SystemLocationStrategy extends VLocationBaseStrategy {

    /**
     * Listener from the latest startRealLocation call, kept so stopRealLocation and onRelease can
     * pass the same object to removeUpdates.
     */
    private LocationListener locationListener;
    /**
     * Null before onInitialize, after onRelease, or when the app context is null; every use checks
     * for null.
     */
    private LocationManager locationManager;

    /**
     * Returns true only when the manager exists and reports both gps and network disabled. A null
     * manager yields false at the first check. Example: gps off and network on continues past gps,
     * then returns false at network.
     */
    public static final boolean areAllProvidersDisabled(SystemLocationStrategy strategy) {
        Iterable iterableListOf = CollectionsKt.listOf((Object[]) new String[]{"gps", "network"});
        // The list is always built with two entries, so this guard always passes and the loop
        // runs.
        if (!(iterableListOf instanceof Collection) || !((Collection) iterableListOf).isEmpty()) {
            Iterator it = iterableListOf.iterator();
            while (it.hasNext()) {
                LocationManager locationManager = strategy.locationManager;
                Boolean boolValueOf = locationManager != null ? Boolean.valueOf(locationManager.isProviderEnabled((String) it.next())) : null;
                if (boolValueOf == null || boolValueOf.booleanValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks network before gps and returns the first provider the manager reports enabled, or
     * null when neither is or the manager is null. Each candidate and the final choice are logged.
     */
    private final String findAvailableProvider() {
        List<String> listOf = CollectionsKt.listOf("network", "gps");
        String str = null;
        for (String str2 : listOf) {
            String message = AliasUtils.concat("location provider :", str2);
            VLocationLogKt.logd("VLocationClient", message, false, SystemLocationStrategy.class);
            LocationManager locationManager = this.locationManager;
            if (locationManager != null && locationManager.isProviderEnabled(str2)) {
                str = str2;
                break;
            }
        }
        String message = AliasUtils.concat("getBestProvider provider  =  ", str);
        VLocationLogKt.logd("VLocationClient", message, false, SystemLocationStrategy.class);
        return str;
    }

    @Override
    public final void onInitialize() {
        Context appContext = getAppContext();
        this.locationManager = (LocationManager)(appContext != null ? appContext.getSystemService("location") : null);
    }

    @Override
    public final VLocation getRealCacheLocation() {
        try {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(1);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(3);
            criteria.setSpeedRequired(false);
            String strFindAvailableProvider = findAvailableProvider();
            // isEmpty also covers the null returned when no provider is enabled.
            if (TextUtils.isEmpty(strFindAvailableProvider)) {
                return null;
            }
            String message = "getRealCacheLocation：getLastKnownLocation provider:" + strFindAvailableProvider;
            VLocationLogKt.logd("VLocationClient", message, false, SystemLocationStrategy.class);
            LocationManager locationManager = this.locationManager;
            Location lastKnownLocation = locationManager != null ? locationManager.getLastKnownLocation(strFindAvailableProvider) : null;
            if (lastKnownLocation == null) {
                return null;
            }
            // Only use the last known fix while it is not older than the cache expiry time.
            long cacheExpireTime = getCacheExpireTime();
            long age = System.currentTimeMillis() - lastKnownLocation.getTime();
            if (age < 0L || age > cacheExpireTime) {
                return null;
            }
            // Only latitude, longitude, accuracy and time are filled. The final argument is true
            // here, while fixes from the listener pass false.
            return new VLocation(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), lastKnownLocation.getAccuracy(), null, null, null, null, null, null, null, lastKnownLocation.getTime(), true);
        } catch (Throwable th) {
            Throwable error = th;
            if (error != null) {
                error.printStackTrace();
                String message = AliasUtils.concat("getRealCacheLocation ex:", error.getMessage());
                VLocationLogKt.logd("VLocationClient", message, false, SystemLocationStrategy.class);
            }
            return null;
        }
    }

    @Override
    public final void startRealLocation(LocationTaskCallback locationTaskCallback) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(1);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(3);
        criteria.setSpeedRequired(false);
        String strFindAvailableProvider = findAvailableProvider();
        // Unlike getRealCacheLocation, this path reports the missing provider through the callback
        // as LocationDisable rather than returning.
        if (strFindAvailableProvider == null) {
            VLocationLogKt.logd("VLocationClient", "no available provider", false, SystemLocationStrategy.class);
            locationTaskCallback.invoke(LocationResult.Failure.LocationDisable.INSTANCE);
            return;
        }
        // The listener is stored before the request so stopRealLocation and onRelease can hand the
        // same object to removeUpdates.
        this.locationListener = new SystemLocationListener(locationTaskCallback);
        try {
            LocationManager locationManager = this.locationManager;
            if (locationManager != null) {
                // Fixes arrive on the main looper at getIntervalMillis() intervals, and a minimum
                // distance of 0 means movement never gates them. With a null manager nothing is
                // requested and the callback is never invoked.
                locationManager.requestLocationUpdates(strFindAvailableProvider, getIntervalMillis(), 0.0f, this.locationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            String message = AliasUtils.concat("location exception :", e.getMessage());
            VLocationLogKt.logd("VLocationClient", message, false, SystemLocationStrategy.class);
            locationTaskCallback.invoke(LocationResult.Failure.PermissionDenied.INSTANCE);
        } catch (IllegalArgumentException e2) {
            String message = AliasUtils.concat("location exception :", e2.getMessage());
            VLocationLogKt.logd("VLocationClient", message, false, SystemLocationStrategy.class);
            locationTaskCallback.invoke(LocationResult.Failure.LocationDisable.INSTANCE);
        } catch (Exception e3) {
            String message = AliasUtils.concat("location exception :", e3.getMessage());
            VLocationLogKt.logd("VLocationClient", message, false, SystemLocationStrategy.class);
            locationTaskCallback.invoke(new LocationResult.Failure.BizError(AliasUtils.concat("定位失败", e3.getMessage())));
        }
    }

    @Override
    public final void stopRealLocation() {
        VLocationLogKt.logd("VLocationClient", "stopRealLocation", false, SystemLocationStrategy.class);
        if (this.locationListener != null) {
            LocationManager locationManager = this.locationManager;
            if (locationManager != null) {
                locationManager.removeUpdates(this.locationListener);
            }
        }
    }

    @Override
    public final void onRelease() {
        VLocationLogKt.logd("VLocationClient", "releaseResources", false, SystemLocationStrategy.class);
        if (this.locationListener != null) {
            LocationManager locationManager = this.locationManager;
            if (locationManager != null) {
                locationManager.removeUpdates(this.locationListener);
            }
        }
        this.locationListener = null;
        this.locationManager = null;
    }

    /**
     * Inner rather than static, because onProviderDisabled needs the enclosing strategy's manager
     * through areAllProvidersDisabled.
     */
    private final class SystemLocationListener implements LocationListener {
        private final LocationTaskCallback callback;

        @Override // android.location.LocationListener
        @kotlin.Deprecated(message = "Deprecated in Java")
        public final void onStatusChanged(String str, int i, Bundle bundle) {
        }

        public SystemLocationListener(LocationTaskCallback callback) {
            this.callback = callback;
        }

        @Override // android.location.LocationListener
        public final void onLocationChanged(Location location) {
            String message = "onLocationChanged:" + location;
            VLocationLogKt.logd("VLocationClient", message, false, SystemLocationStrategy.class);
            // Each fix becomes a Success carrying latitude, longitude, accuracy and time, with the
            // final flag false. There is no age check here, unlike the last-known path.
            LocationResult.Success success = new LocationResult.Success(new VLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(), null, null, null, null, null, null, null, location.getTime(), false));
            this.callback.invoke(success);
        }

        @Override // android.location.LocationListener
        public final void onProviderEnabled(String provider) {
        }

        @Override // android.location.LocationListener
        public final void onProviderDisabled(String provider) {
            String message = AliasUtils.concat("onProviderDisabled:", provider);
            VLocationLogKt.logd("VLocationClient", message, false, SystemLocationStrategy.class);
            // A single provider going off is not reported. LocationDisable is sent only when both
            // gps and network are off; for example, network turning off while gps stays on sends
            // nothing.
            if (areAllProvidersDisabled(SystemLocationStrategy.this)) {
                this.callback.invoke(LocationResult.Failure.LocationDisable.INSTANCE);
            }
        }
    }
}
