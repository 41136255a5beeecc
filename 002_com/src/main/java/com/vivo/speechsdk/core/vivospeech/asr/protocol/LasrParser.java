/*
 * Parses the data string of a long-audio result into LasrData: the onebest text, recvid, var, the
 * bg and ed values and the speaker. Missing fields become an empty string or 0. Malformed JSON is
 * logged and gives null. parse serves the ResultParser interface, and AsrWebSocketProtocolParser
 * calls the static method directly in mode 0.
 */
package com.vivo.speechsdk.core.vivospeech.asr.protocol;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.vivospeech.net.bean.WsLasrResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class LasrParser implements ResultParser {
    private static final String TAG = "LasrParser";

    @Override
    public final Object parse(String message) {
        return parseLasrData(message);
    }

    public static WsLasrResult.LasrData parseLasrData(String message) {

        try {
            JSONObject dataObj = new JSONObject(message);
            String oneBest = dataObj.optString("onebest");
            String recvid = dataObj.optString("recvid");
            String var = dataObj.optString("var");
            int bg = dataObj.optInt("bg");
            int ed = dataObj.optInt("ed");
            int speaker = dataObj.optInt("speaker");

            WsLasrResult.LasrData data = new WsLasrResult.LasrData();
            data.setBg(bg);
            data.setEd(ed);
            data.setSpeaker(speaker);
            data.setOneBest(oneBest);
            data.setRecvid(recvid);
            data.setVar(var);
            return data;
        } catch (JSONException e) {
            LogUtil.e(TAG, "onMessage", e);
        }
        // Reached only after a JSONException; the caller wraps this null in a WsLasrResult as it
        // is.
        return null;
    }

}
