/*
 * Weex module through which script turns back-press interception on the hosting BaseWeexActivity
 * on or off, and any other context ignores the call. The module only logs and forwards the flag,
 * so what interception means is left to the activity.
 */
package com.vivo.space.weex.extend.module;

import com.vivo.space.lib.utils.LogUtils;

import com.vivo.space.weex.core.BaseWeexActivity;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class BackPressModule extends WXModule {
    public static final String GLOBAL_EVENT_BACK_INTERCEPT = "backInterceptEvent";
    private static final String TAG = "BackPressModule";

    @JSMethod(uiThread = true)
    public void setBackPressedFlag(boolean backPressFlag) {
        LogUtils.verbose(TAG, "setBackPressedFlag=" + backPressFlag);
        if (mWXSDKInstance != null &&
                mWXSDKInstance.getContext() != null &&
                mWXSDKInstance.getContext() instanceof BaseWeexActivity) {
            BaseWeexActivity baseWeexActivity = (BaseWeexActivity) mWXSDKInstance.getContext();
            // true enables interception and false disables it; the value is passed on unchanged.
            baseWeexActivity.setBackInterceptEnabled(backPressFlag);
        }
    }
}
