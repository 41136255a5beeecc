/*
 * Location callbacks for the guide activity. Each fix delivered is stored on the activity as
 * lastLocation and handed to a CountryLookupTask on a new thread, and then location updates are
 * stopped.
 */
package com.vivo.branotro;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

final class GuideLocationListener implements LocationListener {
    final GuideActivity guideActivity;

    GuideLocationListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onLocationChanged(Location location) {
        Log.i("BranoTro.GuideActivity", "--------------------onLocationChanged-----");
        this.guideActivity.lastLocation = location;
        Log.i("BranoTro.GuideActivity", "d=" + location.getLatitude() + ",l=" + location.getLongitude());
        // Geocoding runs off the callback thread because Geocoder blocks on I/O; stopping updates
        // right after handing off the fix ends this location request.
        new Thread(new CountryLookupTask(this, location)).start();
        this.guideActivity.stopLocationUpdates();
    }

    /**
     * The status and provider callbacks here only write to the log.
     */
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.i("BranoTro.GuideActivity", "--------------------onStatusChanged-----");
    }

    public void onProviderEnabled(String provider) {
        Log.i("BranoTro.GuideActivity", "--------------------onProviderEnabled-----\u6a3d");
    }

    public void onProviderDisabled(String provider) {
        Log.i("BranoTro.GuideActivity", "--------------------onProviderDisabled-----");
    }
}
