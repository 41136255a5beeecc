/*
 * Object exposed to the captcha page's JavaScript. Its getters return the props the VmixCaptcha
 * component last stored plus a computed viewport scale, and postMessage sends page events back to
 * the component through TaskDispatcher.
 */
package com.vivo.vmix.component;

import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;

import core.VmixInstance;

import thread.TaskDispatcher;

import com.vivo.space.lib.utils.LogUtils;

final class VmixCaptchaBridge {
    final VmixCaptcha component;

    /**
     * Scales the page down when the Vmix viewport is narrower than 2.25 × densityDpi pixels,
     * otherwise returns 1.0. Example: densityDpi 480 gives a minimum of 1080, so a viewport width
     * of 720 yields about 0.667. Any exception leaves the default 1.0.
     */
    @JavascriptInterface
    public String getViewportScale() {
        double scale = 1.0f;
        try {
            DisplayMetrics dm = component.getContext().getResources().getDisplayMetrics();
            float density = dm.density;
            int densityDpi = dm.densityDpi;
            
            int vmixWidth = VmixInstance.viewportWidth;
            double minWidth = 2.25 * densityDpi;
            if (vmixWidth < minWidth) {
                scale = vmixWidth / minWidth;
            }

            LogUtils.debug("VmixCaptcha", "getViewportScale: density: " + density + ", densityDpi:" + densityDpi + ", scale:" + scale + ", viewPortWidth:" + VmixInstance.viewportWidth);
        } catch (Exception ex) {
        }
        return scale + "";
    }

    VmixCaptchaBridge(VmixCaptcha component) {
        this.component = component;
    }

    @JavascriptInterface
    public String getSdkParams() {
        return component.mSdkParams;
    }

    @JavascriptInterface
    public String getSdkUrl() {
        return component.mSdkUrl;
    }
    
    @JavascriptInterface
    public String getSdkOptions() {
        return component.mSdkOptions;
    }
    
    @JavascriptInterface
    public boolean divAlignBottom() {
        return component.mDivAlignBottom;
    }
    
    @JavascriptInterface
    public String getSdkEvents() {
        return component.mSdkEvents;
    }

    /**
     * Wraps the message in an EventDispatchTask and posts it to TaskDispatcher instead of firing
     * the event on the JavaScript calling thread.
     */
    @JavascriptInterface
    public void postMessage(String eventName, String data) {
        TaskDispatcher.getInstance().post(new EventDispatchTask(this, eventName, data));
    }
}
