/*
 * Reacts to network changes reported by NetStatusMonitor. When the connection comes back and the
 * activity reports it is back from settings, it asks the activity's view model to reload cached
 * data using the activity reference.
 */
package com.vivo.space.service.activity;

import android.content.Context;
import android.content.Intent;

import app.obveto.NetStatusMonitor;

public final class NetworkChangeCallback implements NetStatusMonitor.NetChangeListener {
    final ServiceCenterPageActivity activity;

    NetworkChangeCallback(ServiceCenterPageActivity serviceCenterPageActivity) {
        this.activity = serviceCenterPageActivity;
    }

    @Override
    public final void onNetChanged(boolean isConnected, Context context, Intent intent) {
        // Disconnect events are ignored and reload nothing.
        if (isConnected) {
            ServiceCenterPageActivity serviceCenterPageActivity = activity;
            // Reloads only while ServiceCenterPageActivity.isBackFromSettings is true;
            // ServiceCenterDialogCallback calls markBackFromSettings on the network dialog's
            // positive or negative event.
            if (ServiceCenterPageActivity.isBackFromSettings(serviceCenterPageActivity)) {
                ServiceCenterPageActivity.getViewModelOf(serviceCenterPageActivity)
                        .loadCacheData(ServiceCenterPageActivity.getActivityRef(serviceCenterPageActivity));
            }
        }
    }
}
