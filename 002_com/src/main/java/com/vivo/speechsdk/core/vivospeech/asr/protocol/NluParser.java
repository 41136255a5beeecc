/*
 * Turns the data string of an NLU result into NluData holding result_id, nlu_info and is_last.
 * Missing fields become 0, an empty string and false. Invalid JSON is logged and gives null. parse
 * delegates to the static method for the ResultParser interface.
 */
package com.vivo.speechsdk.core.vivospeech.asr.protocol;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.vivospeech.net.bean.WsNluResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class NluParser implements ResultParser {
    private static final String TAG = "AsrParser";

    @Override
    public final Object parse(String message) {
        return parseNluData(message);
    }

    public static WsNluResult.NluData parseNluData(String message) {

        try {
            JSONObject dataObj = new JSONObject(message);
            int resultId = dataObj.optInt("result_id");
            boolean isLast = dataObj.optBoolean("is_last");
            // nlu_info stays a raw string; nothing here parses it further.
            String nluInfo = dataObj.optString("nlu_info");
            WsNluResult.NluData nluData = new WsNluResult.NluData(resultId, nluInfo, isLast);
            return nluData;
        } catch (JSONException e) {
            LogUtil.e(TAG, "onMessage", e);
        }
        return null;
    }
}
