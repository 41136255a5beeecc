/*
 * Lets page script change host UI state for its own Weex instance. It passes a new title or a
 * back-flag number to WebGeneralManager, keyed by the instance id.
 */
package com.vivo.vmix.module;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

/**
 * 提供给上层使用的接口
 */
public class WebGeneralModule extends WXModule {

    private static final String TAG = "WebGeneralModule";
    public static final String MODULE_NAME = "webGeneralModule";


    @JSMethod(uiThread = true)
    public void updateTitle(String title) {
        LogUtils.debug(TAG, "set title text ");
        if (mWXSDKInstance == null && TextUtils.isEmpty(title)) {
            return;
        }
        WebGeneralManager.Holder.INSTANCE.updateTitle(mWXSDKInstance.getInstanceId(), title);
    }

    @JSMethod(uiThread = true)
    public void updateBackFlag(int number, JSCallback callback) {
        LogUtils.debug(TAG, "set title text ");
        if (mWXSDKInstance == null) {
            return;
        }
        // The manager decides success from the number and the instance id.
        boolean success = WebGeneralManager.Holder.INSTANCE.updateBackFlag(number, mWXSDKInstance.getInstanceId());
        if (callback != null) {
            // Unlike the other modules, the callback gets a bare Boolean, not a map.
            callback.invoke(Boolean.valueOf(success));
        }
    }
}
