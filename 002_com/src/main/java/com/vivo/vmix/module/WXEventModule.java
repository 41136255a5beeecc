/*
 * Gives JS two event helpers. openURL keeps only http, https, file or scheme-less URLs and pushes
 * them through the global navigator as a JSON {"url": ...} string. When the instance registered
 * for this module's events, it then fires a module event with fixed sample parameters.
 * fireNativeGlobalEvent fires a named global event on the calling instance and answers the
 * callback with ok set to true.
 */
package com.vivo.vmix.module;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.col._2sl.n3_2;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.WXSDKManager;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

public class WXEventModule extends WXModule {

    public static final String MODULE_NAME = "event";

    /**
     * 通过 navigator 打开 url
     */

    @JSMethod(uiThread = true)
    public void openURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // 只有 http、https、file 的 url 会继续跳转
        if (!TextUtils.isEmpty(scheme) && !"http".equalsIgnoreCase(scheme)
                && !"https".equalsIgnoreCase(scheme) && !"file".equalsIgnoreCase(scheme)) {
            return;
        }
        JSONObject param = new JSONObject();
        param.put("url", url);
        // When the context is not an Activity, nothing is pushed and no module event is fired.
        if (mWXSDKInstance.getContext() instanceof Activity){
            WXSDKManager.getInstance().getNavigator().push((Activity)mWXSDKInstance.getContext(), param.toJSONString());
            // send module event to js
            if (mWXSDKInstance.checkModuleEventRegistered(MODULE_NAME, WXEventModule.this)) {//@desc check if the module is registered for event
                HashMap msg = unnamed.MapUtils.hashMapOf("param1", "param1", "param2", "param2");
                msg.put("param3", "param3");
                mWXSDKInstance.fireModuleEvent(MODULE_NAME, WXEventModule.this, msg);//@desc send event to jsfm side
            }
        }
    }

    @JSMethod(uiThread = true)
    public void fireNativeGlobalEvent(String name, JSCallback callback) {
        HashMap msg = n3_2.a("eventParam", "value");
        mWXSDKInstance.fireGlobalEventCallback(name, msg);
        // The callback receives ok true whenever it is given, without regard to how the event was
        // handled.
        if (null != callback) {
            Map<String, Object> result = new HashMap<>();
            result.put("ok", Boolean.TRUE);
            callback.invoke(result);
        }
    }
}
