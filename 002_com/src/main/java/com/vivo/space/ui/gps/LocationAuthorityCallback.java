/*
 * Reacts to the location permission flow for the GPS detection activity: it does nothing on
 * cancel, resumes detection only if location is actually enabled, and flags a recheck on resume
 * when settings were opened.
 */
package com.vivo.space.ui.gps;

import com.vivo.space.lib.utils.LogUtils;

import app.location2.LocationAuthorityHelper;

public final class LocationAuthorityCallback implements LocationAuthorityHelper.LocationAuthorityListener {
    final GPSDetectionActivity activity;

    LocationAuthorityCallback(GPSDetectionActivity gPSDetectionActivity) {
        this.activity = gPSDetectionActivity;
    }

    @Override
    public final void onDialogCancelled() {
        // Nothing to do here.
    }

    @Override
    public final void onLocationEnabled() {
        LogUtils.debug("GPSDetectionActivity", "showLocationAuthorityDialog = " + LocationAuthorityHelper.isLocationServiceEnabled(this.activity));
        // The helper is asked again rather than trusting the callback, so detection resumes only
        // if the service really is on.
        if (!LocationAuthorityHelper.isLocationServiceEnabled(this.activity)) {
            return;
        }
        GPSDetectionActivity.resumeGpsDetection(this.activity);
    }

    @Override
    public final void onSettingsOpened() {
        // Leaving for settings means the outcome is unknown here, so the activity is marked to
        // check again when it resumes.
        GPSDetectionActivity.setNeedCheckOnResume(this.activity);
    }
}
