/*
 * Watches a global setting for GNSS jamming and, on each change, reads it and tells the GPS
 * detection activity whether jamming is on; only the value 1 counts as jammed.
 */
package com.vivo.space.ui.gps;

import android.database.ContentObserver;
import android.provider.Settings;

import logging.LogHelper;

public final class GpsJammerObserver extends ContentObserver {
    final GPSDetectionActivity activity;

    GpsJammerObserver(GPSDetectionActivity gPSDetectionActivity) {
        // With a null handler, change notifications are not posted to any particular thread's
        // looper.
        super(null);
        this.activity = gPSDetectionActivity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        int gnssJammerState = Settings.Global.getInt(GPSDetectionActivity.getContext(this.activity).getContentResolver(), "vivo_gnss_jammer", 0);
        LogHelper.logWithPrefix(gnssJammerState, "vivo_gnss_jammer = ", "GPSDetectionActivity");
        // A missing setting reads as 0, so it reports no jamming.
        GPSDetectionActivity.setVivoGnssJammer(this.activity, gnssJammerState == 1);
    }
}
