/*
 * Turns the response JSON into an UploadResultBean by reparsing its string with Gson and logs the
 * time taken; ActionReporter pairs it with UploadResponseCallback, which receives the bean.
 */
package com.vivo.pointsdk.core.report;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.vivo.pointsdk.bean.UploadResultBean;

import http.JsonResponseParser;
import org.json.JSONObject;
import point.sdk.LogUtils;

final class UploadResultParser extends JsonResponseParser {

    @Override
    public Object parseData(JSONObject jsonObject) {
        long step = SystemClock.elapsedRealtime();
        UploadResultBean result = new Gson().fromJson(jsonObject.toString(), UploadResultBean.class);
        LogUtils.debug("ReportExecutor", "parse upload result bean done. cost: " +  (SystemClock.elapsedRealtime() - step));
        return result;
    }
}
