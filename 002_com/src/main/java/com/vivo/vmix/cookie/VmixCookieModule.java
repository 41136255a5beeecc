/*
 * Weex module that lets a page read, set and remove cookies held by the VmixCookieManager
 * singleton, each call scoped by the bundle URL of the calling instance. Only get filters here;
 * set and remove hand the raw params and that URL to the manager. get and set run off the UI
 * thread, while remove runs on it.
 */
package com.vivo.vmix.cookie;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vivo.vmix.bean.VmixCookie;
import com.vivo.vmix.manager.VmixCallbackHelper;

import bridge.JsCallbackWrapper;

import java.util.Iterator;
import java.util.List;

import util.UrlUtils;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

public class VmixCookieModule extends WXModule {
    public static final String MODULE_NAME = "WeiwoCookie";

    @JSMethod(uiThread = false)
    public String get(JSONObject params, JSCallback callback) {
        String cookieSource = mWXSDKInstance.getBundleUrl();
        VmixCookieManager manager = VmixCookieManager.Holder.INSTANCE;
        JsCallbackWrapper wrapper = new JsCallbackWrapper(callback);
        // Locks on the shared manager so two concurrent get calls do not read and trim the cookie
        // list at the same time.
        synchronized (manager) {
            JSONObject responseBody = new JSONObject();
            JSONArray cookieNames = params.getJSONArray("names");
            // An empty names array is answered at once with {}.
            if (cookieNames.size() == 0) {
                return VmixCallbackHelper.invoke(wrapper, true, responseBody.toJSONString());
            }

            String domain = UrlUtils.getDomain(cookieSource);
            List<VmixCookie> cookies = manager.getCookies(cookieSource);
            for (Iterator<VmixCookie> i = cookies.iterator(); i.hasNext();) {
                VmixCookie item = i.next();
                // A cookie is returned only if its name was requested and its domain equals the
                // bundle URL's domain, ignoring case. A name seen twice keeps the later value, and
                // matched entries are removed from the list getCookies returned.
                if (cookieNames.contains(item.getName()) && domain.equalsIgnoreCase(item.getDomain())) {
                    responseBody.put(item.getName(), item.getValue());
                    i.remove();
                }
            }
            return VmixCallbackHelper.invoke(wrapper, true, responseBody.toJSONString());
        }
    }

    @JSMethod(uiThread = true)
    public void remove(JSONObject params) {
        String cookieSource = mWXSDKInstance.getBundleUrl();
        VmixCookieManager manager = VmixCookieManager.Holder.INSTANCE;
        manager.removeCookies(params, cookieSource);
    }

    @JSMethod(uiThread = false)
    public void set(JSONObject params) {
        String cookieSource = mWXSDKInstance.getBundleUrl();
        VmixCookieManager manager = VmixCookieManager.Holder.INSTANCE;
        manager.setCookies(params, cookieSource);
    }
}
