/*
 * Forwards each outcome of a location authorization prompt to a static CustomServiceActivity
 * helper, passing along the activity held since construction.
 */
package com.vivo.space.service.customservice;

import app.location2.LocationAuthorityHelper;

/**
 * Implementation of LocationAuthorityHelper.LocationAuthorityListener
 * that handles location authorization callbacks for custom service page.
 */
final class CustomServiceCallback2 implements LocationAuthorityHelper.LocationAuthorityListener {

    private final CustomServiceActivity activity;

    CustomServiceCallback2(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationEnabled() {
        // Location service state is checked again here; if it is still off, the callback returns
        // without requesting push permission.
        if (!LocationAuthorityHelper.isLocationServiceEnabled(activity)) {
            return;
        }
        CustomServiceActivity.requestPushPermissionFromOutside(activity);
    }

    @Override
    public void onDialogCancelled() {
        CustomServiceActivity.sendChooseAddressItem(activity);
    }

    @Override
    public void onSettingsOpened() {
        CustomServiceActivity.markResumeOrderCard(activity);
    }
}
