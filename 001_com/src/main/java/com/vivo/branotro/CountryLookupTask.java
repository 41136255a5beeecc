/*
 * Background job that reverse-geocodes one location fix to a country name and logs it; the
 * location listener runs it on its own thread because Geocoder lookups block on I/O.
 */
package com.vivo.branotro;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import java.io.IOException;
import java.util.List;

final class CountryLookupTask implements Runnable {
    final Location location;
    final GuideLocationListener locationListener;

    CountryLookupTask(GuideLocationListener listener, Location location) {
        this.locationListener = listener;
        this.location = location;
    }

    public void run() {
        String country;
        try {
            // Asks for at most one address; a null or empty result and an IOException both end
            // with an empty country.
            List<Address> addresses = new Geocoder(this.locationListener.guideActivity.context).getFromLocation(this.location.getLatitude(), this.location.getLongitude(), 1);
            if (addresses == null || addresses.size() <= 0) {
                Log.i("BranoTro.GuideActivity", "get address is null or size <=0 !");
                country = "";
            } else {
                country = ((Address) addresses.get(0)).getCountryName();
            }
        } catch (IOException e) {
            Log.i("BranoTro.GuideActivity", "exception!:" + e.getMessage());
            e.printStackTrace();
            country = "";
        }
        // The country stays local and is only written to the log.
        Log.i("BranoTro.GuideActivity", "country=" + country);
    }
}
