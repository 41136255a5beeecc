/*
 * A LocationListener with four empty callbacks; LocationActivity registers it for network updates,
 * so new fixes are ignored and only the last known location is used.
 */
package com.vivo.space.forum.personal;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class NoOpLocationListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
