/*
 * Chain link that claims entries whose main_type is "asr" and prints each one at warning level,
 * one line per entry, with no state kept between entries.
 */
package com.vivo.speechsdk.module.speechgpt2.manager.log;

import com.vivo.speechsdk.common.utils.LogUtil;

import org.json.JSONObject;

public class AsrLogFilter extends AbstractLogFilter {

    private static final String TAG = "AsrLogFilter";

    @Override
    protected String getFilterName() {
        return "";
    }

    @Override
    protected boolean canHandle(JSONObject log) {
        if (log == null) return false;
        String mainType = log.optString("main_type");
        // A missing main_type reads as an empty string, so such entries pass on.
        return "asr".equals(mainType);
    }

    @Override
    protected void handleLog(JSONObject log) {
        LogUtil.w(TAG, log.toString());
    }

    private class TtsLogInfo {

    }

}
