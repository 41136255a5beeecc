/*
 * Relays the outcome of LocationPermissionCallback's location-authority check back to its
 * fragment.
 */
package com.vivo.space.web;

import app.location2.LocationAuthorityHelper;

final class LocationAuthorityAdapter implements LocationAuthorityHelper.LocationAuthorityListener {
    final LocationPermissionCallback permissionCallback;

    LocationAuthorityAdapter(LocationPermissionCallback argPermissionCallback) {
        permissionCallback = argPermissionCallback;
    }

    @Override
    public final void onLocationEnabled() {
    }

    @Override
    public final void onDialogCancelled() {
        // Cancelling reports services as closed to the callback name that
        // LocationPermissionCallback stored before the check.
        WebFragment fragment = permissionCallback.fragment;
        WebFragment.notifyLocationServiceClosed(fragment, WebFragment.getPendingLocationCallback(fragment));
    }

    @Override
    public final void onSettingsOpened() {
        // Only flags the fragment as pending resume; no reply goes to the page here.
        WebFragment.setPendingResume(permissionCallback.fragment);
    }
}
