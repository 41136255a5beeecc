/*
 * Answers a page's location request. Nothing happens when the vendor browse-style preference is
 * on. When location services are off and a web view exists, the page gets {"hasGPS":false} at
 * once. Otherwise the callback name is queued on the fragment, and a fresh LocationInfoHelper,
 * replacing any earlier one, is attached for permission handling and asked to request a location.
 */
package com.vivo.space.web;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

import app.web.jsbridge.JsHandlerRegistry;
import app.location2.LocationAuthorityHelper;
import app.location2.LocationInfoHelper;

/**
 * getLocation JS 回调。定位服务关闭时回调 hasGPS=false，否则通过 LocationInfoHelper 请求定位。
 */
final class GetLocationCallback implements JsHandlerRegistry.ResultCallback {

    final WebFragment fragment;

    GetLocationCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        String callbackName = (String) value;

        if (LibPreferences.getInstance().isBrowseStyleEnabledForVendor()) {
            return;
        }
        boolean isOpenLocationService = LocationAuthorityHelper.isLocationServiceEnabled(fragment.context);
        LogUtils.d("WebFragment", "getLocation js onCall = " + callbackName + "  isOpenLocationService = " + isOpenLocationService);
        // If the web view is missing or building the reply throws, the code falls through and
        // still requests a location.
        if (!isOpenLocationService) {
            try {
                if (fragment.webView != null) {
                    JSONObject json = new JSONObject();
                    json.put("hasGPS", false);
                    fragment.webView.callJs(callbackName, null, json.toString());
                    return;
                }
            } catch (Exception e) {
                LogUtils.e("WebFragment", "getLocation js onCall", e);
            }
        }
        // Queued rather than stored singly, so callback names from repeated calls are kept in
        // order.
        WebFragment.getLocationQueue(fragment).offer(callbackName);
        FragmentActivity activity = fragment.getActivity();
        WebFragment.setLocationHelper(fragment,
                new LocationInfoHelper(fragment, activity));
        WebFragment.getLocationHelper(fragment).attachPermissionRequest(fragment);
        LocationInfoHelper helper = WebFragment.getLocationHelper(fragment);
        helper.requestLocationWithDialog(activity, helper);
    }
}
