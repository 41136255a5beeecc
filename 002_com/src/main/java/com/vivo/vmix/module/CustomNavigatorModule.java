/*
 * Exposes a JS method that asks NavigatorManager to push a page for the calling Weex instance. It
 * reports the boolean outcome back to JS as a map under the key "value".
 */
package com.vivo.vmix.module;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.vivo.space.lib.utils.LogUtils;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

public class CustomNavigatorModule extends WXModule {

    private static final String TAG = "CustomNavigatorModule";

    public static final String MODULE_NAME = "customNavigatorModule";

    @JSMethod(uiThread = true)
    public void push(String param, JSCallback callback) {
        LogUtils.debug("CustomNavigatorModule", "push, param: " + param);
        boolean ret = false;
        // An empty param or a missing instance skips the manager, but the callback still receives
        // false.
        if (!TextUtils.isEmpty(param) && mWXSDKInstance != null) {
            ret = NavigatorManager.Holder.INSTANCE.push(mWXSDKInstance.getInstanceId(), param);
        }
        if (callback != null) {
            final Map<String, Object> rMap = new HashMap();
            rMap.put("value", Boolean.valueOf(ret));
            callback.invoke(rMap);
        }
    }
}
