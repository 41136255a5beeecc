/*
 * Listens to NetStatusMonitor dialog events and marks the activity as back from settings only when
 * the event is exactly "onPositive" or "onNegative". Any other string, or null, changes nothing,
 * since TextUtils.equals handles null.
 */
package com.vivo.space.service.activity;

import android.text.TextUtils;

import app.obveto.NetStatusMonitor;

public final class ServiceCenterDialogCallback implements NetStatusMonitor.NetDialogListener {
    final ServiceCenterPageActivity activity;

    ServiceCenterDialogCallback(ServiceCenterPageActivity serviceCenterPageActivity) {
        this.activity = serviceCenterPageActivity;
    }

    @Override
    public final void onDialogEvent(String event) {
        if (TextUtils.equals(event, "onPositive") || TextUtils.equals(event, "onNegative")) {
            ServiceCenterPageActivity.markBackFromSettings(activity);
        }
    }
}
