/*
 * Weex module that asks a BaseWeexActivity host to start fetching the location. It returns nothing
 * to script by itself, so any result has to come back through the activity.
 */
package com.vivo.space.weex.extend.module;

import com.vivo.space.lib.utils.LogUtils;

import com.vivo.space.weex.core.BaseWeexActivity;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class LocationInfoModule extends WXModule {
    private static final String TAG = "LocationInfoModule";

    @JSMethod(uiThread = true)
    public void startGetLocationInfo() {
        LogUtils.verbose(TAG, "in startGetLocationInfo");
        // The early returns cover a null instance or a null context, and a context of any other
        // type also leaves the call a no-op.
        if (mWXSDKInstance == null) {
            return;
        }
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        if (mWXSDKInstance.getContext() instanceof BaseWeexActivity) {
            BaseWeexActivity baseWeexActivity = (BaseWeexActivity) mWXSDKInstance.getContext();
            baseWeexActivity.fetchLocation();
        }
    }
}
