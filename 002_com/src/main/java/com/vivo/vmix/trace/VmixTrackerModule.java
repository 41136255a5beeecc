/*
 * Bridges tracking calls from JS to the trace client and VmixTrackManager. config initialises
 * TraceClient and remembers an appId. The three report methods share one flow: skip a null param,
 * fill in the remembered appId when the param lacks one, log, then forward to the manager with the
 * JS callback wrapped in JsCallbackWrapper. The appId is kept per module object, so reports made
 * before config send a null appId when the param lacks one.
 */
package com.vivo.vmix.trace;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.vivo.vmix.manager.VmixTrackManager;

import im.JsCallbackWrapper;

import nm.TraceClient;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

import vivo.util.VLog;

public class VmixTrackerModule extends WXModule {
    private static final String TAG = "VmixTrackerModule";

    public static final String MODULE_NAME = "WeiwoTracer";

    /**
     * Set only by config, and null until it runs.
     */
    private String appId;

    /**
     * 初始化 打点客户端
     */

    @JSMethod(uiThread = true)
    public void config(JSONObject param) {
        appId = param.getString("appId");
        TraceClient.init(mWXSDKInstance.getContext(), appId);
        VLog.d(TAG, "config：" + param);
    }

    /**
     * 打点上报
     */

    @JSMethod(uiThread = true)
    public void monitorReport(JSONObject param, JSCallback callback) {
        if (param == null) {
            return;
        }
        String appId = param.getString("appId");
        // An absent or empty appId, for example {"appId": ""}, is replaced in place by the stored
        // one before logging and forwarding.
        if (TextUtils.isEmpty(appId)) {
            param.put("appId", this.appId);
        }
        VLog.d(TAG, "monitorReport：" + param);
        VmixTrackManager manager = VmixTrackManager.getInstance();
        mWXSDKInstance.getContext();
        // The JS callback goes to the manager inside a JsCallbackWrapper.
        manager.monitorReport(param, new JsCallbackWrapper(callback));
    }

    /**
     * 事件上报
     */

    @JSMethod(uiThread = true)
    public void singleReport(JSONObject param, JSCallback callback) {
        if (param == null) {
            return;
        }
        String appId = param.getString("appId");
        // Same fill-in rule as monitorReport.
        if (TextUtils.isEmpty(appId)) {
            param.put("appId", this.appId);
        }
        VLog.d(TAG, "singleReport：" + param);
        VmixTrackManager manager = VmixTrackManager.getInstance();
        mWXSDKInstance.getContext();
        manager.singleReport(param, new JsCallbackWrapper(callback));
    }

    /**
     * 流程上报
     */

    @JSMethod(uiThread = true)
    public void traceReport(JSONObject param, JSCallback callback) {
        if (param == null) {
            return;
        }
        String appId = param.getString("appId");
        // Same fill-in rule as monitorReport, then the param goes to traceReport.
        if (TextUtils.isEmpty(appId)) {
            param.put("appId", this.appId);
        }
        VLog.d(TAG, "traceReport：" + param);
        VmixTrackManager manager = VmixTrackManager.getInstance();
        mWXSDKInstance.getContext();
        manager.traceReport(param, new JsCallbackWrapper(callback));
    }
}
