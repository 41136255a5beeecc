/*
 * Builds the JSON text of the start message from a Bundle of session options. It holds type
 * "started", the mode, the request id as a string, an asr_info object and the nlu and business
 * info strings. Errors are logged and give an empty string.
 */
package com.vivo.speechsdk.core.vivospeech.asr.protocol;

import android.os.Bundle;

import com.vivo.speechsdk.base.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class AsrWebSocketUtils {
    private static final String TAG = "AsrWebSocketUtils";

    /**
     * mode defaults to 1. asr_info is left out if buildAsrInfo fails. Because org.json removes a
     * key when it is put with null, a missing nlu_info or business_info leaves that key absent.
     */
    public static String buildStartParams(Bundle params) {
        try {
            long requestId = params.getLong("request_id");
            int mode = params.getInt("mode", 1);
            String businessInfo = params.getString("business_info");
            String nluInfo = params.getString("nlu_info");
            JSONObject startObj = new JSONObject();
            startObj.put("type", "started");
            startObj.put("mode", mode);
            startObj.put("request_id", String.valueOf(requestId));
            JSONObject jsonObject = buildAsrInfo(params);
            if (jsonObject != null) {
                startObj.put("asr_info", jsonObject);
            }
            startObj.put("nlu_info", nluInfo);
            startObj.put("business_info", businessInfo);
            LogUtil.i(TAG, "startAsrParams = " + startObj.toString());
            return startObj.toString();
        } catch (JSONException e) {
            LogUtil.e(TAG, "getStartAsrParams error e =" + e.toString());
            // The caller sends this empty string as it is.
            return "";
        }
    }

    /**
     * The boolean flags become 1 or 0. A missing punctuation value becomes 0 and audio_type
     * defaults to opus. A missing VAD time is put as null, so its key is absent. nbest is written
     * only when it is positive; for example, 3 is written and 0 is omitted.
     */
    private static JSONObject buildAsrInfo(Bundle params) {
        try {
            JSONObject asrInfo = new JSONObject();
            asrInfo.put("front_vad_time",
                    params.getString("front_vad_time"));
            asrInfo.put("end_vad_time",
                    params.getString("end_vad_time"));
            asrInfo.put("audio_type",
                    params.getString("audio_type", "opus"));
            asrInfo.put("chinese2digital",
                    params.getBoolean("chinese2digital") ? 1 : 0);
            asrInfo.put("punctuation",
                    params.getInt("punctuation"));
            asrInfo.put("pinyin",
                    params.getBoolean("pinyin") ? 1 : 0);
            int nbest = params.getInt("nbest", 0);
            if (nbest > 0) {
                asrInfo.put("nbest", nbest);
            }
            return asrInfo;
        } catch (JSONException e) {
            LogUtil.e(TAG, "getAsrInfo error e =" + e.toString());
            return null;
        }
    }

}
