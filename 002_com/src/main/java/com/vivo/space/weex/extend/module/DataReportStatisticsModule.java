/*
 * Weex module that forwards statistics events from script. Each method parses a JSON object of
 * string pairs into a map and reports it at once under the given id, with type 2 from
 * dataReportForPvEvent and type 1 from clickEventForDataReport. A parse failure is logged and
 * leaves the map null, so the event is still reported, only without parameters.
 */
package com.vivo.space.weex.extend.module;

import com.vivo.space.lib.utils.LogUtils;

import android.support.v4.media.c;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class DataReportStatisticsModule extends WXModule {
    private static final String TAG = "DRSModule";

    @JSMethod(uiThread = false)
    public void dataReportForPvEvent(String id, String params) {
        LogUtils.verbose(TAG, "id==" + id + "  dataJson==" + params);

        HashMap<String, String> paramsMap = null;
        try {
            paramsMap = JSON.parseObject(params, new PvParamsType());
        } catch (Exception e) {
            c.d(e, new StringBuilder("dataReportForPvEvent e:"), TAG);
        }
        // An empty or null id skips the report entirely, even when the params parsed.
        if (!TextUtils.isEmpty(id)) {
            VivoDataReportUtils.reportTraceImmediateEvent(2, id, paramsMap);
        }
    }

    @JSMethod(uiThread = false)
    public void clickEventForDataReport(String id, String params) {
        LogUtils.verbose(TAG, "id==" + id + "  dataJson==" + params);

        HashMap<String, String> paramsMap = null;
        try {
            paramsMap = JSON.parseObject(params, new ClickParamsType());
        } catch (Exception e) {
            c.d(e, new StringBuilder("clickEventForDataReport e:"), TAG);
        }
        if (!TextUtils.isEmpty(id)) {
            VivoDataReportUtils.reportTraceImmediateEvent(1, id, paramsMap);
        }
    }
}
