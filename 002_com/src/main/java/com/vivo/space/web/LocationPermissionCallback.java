/*
 * Checks location authority for a page. The JS callback name is stored on the fragment first,
 * because LocationAuthorityAdapter reads it back if the user cancels the dialog.
 */
package com.vivo.space.web;

import app.web.jsbridge.JsHandlerRegistry;
import app.location2.LocationAuthorityHelper;

/**
 * 定位权限 JS 回调，记录回调名后检查定位权限。
 */
final class LocationPermissionCallback implements JsHandlerRegistry.ResultCallback {

    final WebFragment fragment;

    LocationPermissionCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        String callbackName = (String) value;
        WebFragment.setPendingLocationCallback(fragment, callbackName);
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        LocationAuthorityHelper.getInstance().checkLocationAuthority(
                fragment.requireActivity(),
                new LocationAuthorityAdapter(this));
    }

}
