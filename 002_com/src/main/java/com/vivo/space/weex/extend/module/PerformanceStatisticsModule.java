/*
 * Weex module with one script-callable method, which logs its entry and then checks whether the
 * host is a BaseWeexActivity.
 */
package com.vivo.space.weex.extend.module;

import com.vivo.space.lib.utils.LogUtils;

import com.vivo.space.weex.core.BaseWeexActivity;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class PerformanceStatisticsModule extends WXModule {
    private static final String TAG = "PerformanceStatisticsModule";

    /**
     * With uiThread false, Weex runs this on its script thread rather than the main thread.
     */
    @JSMethod(uiThread = false)
    public void setInteractivityTime() {
        LogUtils.verbose(TAG, "method setInteractivityTime in");
        if (mWXSDKInstance != null &&
                mWXSDKInstance.getContext() != null &&
                mWXSDKInstance.getContext() instanceof BaseWeexActivity) {
            // The current time is read but not stored on the activity.
            System.currentTimeMillis();

        }
    }
}
