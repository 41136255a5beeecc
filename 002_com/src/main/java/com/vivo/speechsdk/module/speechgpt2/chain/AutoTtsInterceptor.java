/*
 * Attaches TTS protocol data to requests and tracks TTS status from "tts" responses, passing every
 * event and response on. Init must come first, since it builds the TTSRequestProtocol used for
 * start, message and no-talk events. Cancel and stop-tts rewrite the request types to a tts_stop
 * command.
 */
package com.vivo.speechsdk.module.speechgpt2.chain;

import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.speechsdk.common.utils.SessionUtils;
import com.vivo.speechsdk.module.speechgpt2.base.GptRequest;
import com.vivo.speechsdk.module.speechgpt2.base.GptResponse;

import org.json.JSONObject;

public class AutoTtsInterceptor extends BaseInterceptor { // NO_UCD

    private TTSRequestProtocol mRequestProtocol;

    /**
     * True when there is no gpt bundle, or it has no key_text, meaning the request carries no text
     * for the chat side.
     */
    private boolean onlyTts(Bundle bundle) {
        if (!bundle.containsKey("key_gpt_bundle")) {
            return true;
        }
        Bundle gptBundle = bundle.getBundle("key_gpt_bundle");
        if (gptBundle == null) {
            return true;
        }
        return !gptBundle.containsKey("key_text");
    }

    @Override
    public void onResponse(GptResponse response) {
        // A data type of "end" finishes the ability and anything else keeps it processing; the
        // speech JSON becomes the data object, which may be null.
        if ("tts".equals(response.getMainType())) {
            JSONObject object = response.getResultJson();
            JSONObject dataObject = object.optJSONObject("data");
            if (dataObject != null) {
                String type = dataObject.optString("type");
                if ("end".equals(type)) {
                    setAbilityStatus(STATUS_FINISHED);
                } else {
                    setAbilityStatus(STATUS_PROCESSING);
                }
            } else {
                setAbilityStatus(STATUS_PROCESSING);
            }
            response.setSpeechJson(dataObject);
        }
        proceed(response);
    }

    @Override
    public int onIntercept(int event, GptRequest request, int arg1, int arg2) {

        if (event == GptEvent.EVENT_INIT) {
            mRequestProtocol = new TTSRequestProtocol(mBundle, isOversea());
        } else if (event == GptEvent.EVENT_START || event == GptEvent.EVENT_MESSAGE) {
            Bundle requestBundle = request.getRequestRawData();
            Bundle bundle = requestBundle.getBundle("key_tts_bundle");

            if (bundle != null) {
                // A pure TTS request with no type becomes tts/ask. Any other case, including pure
                // TTS with a type already set, takes auto-play from key_auto_play, defaulting to
                // true.
                if (onlyTts(requestBundle) && TextUtils.isEmpty(request.getMainType())) {
                    request.setMainType("tts");
                    request.setSubType("ask");
                } else {
                    Bundle gptBundle = requestBundle.getBundle("key_gpt_bundle");
                    if (gptBundle != null) {
                        request.setAutoTts(gptBundle.getBoolean("key_auto_play", true));
                    }
                }
                setAbilityStatus(STATUS_STARTED);
                // Start and message get a freshly generated request id, while no-talk reuses the
                // raw key_request_id.
                request.put("tts_info", mRequestProtocol.gpt_tts_protocol(bundle, String.valueOf(SessionUtils.generateReqId())));
            }
        } else if (event == GptEvent.EVENT_CANCEL || event == GptEvent.EVENT_STOP_TTS) {
            request.setMainType("cmd");
            request.setSubType("tts_stop");
        } else if (event == GptEvent.EVENT_NO_TALK) {
            Bundle requestBundle = request.getRequestRawData();
            Bundle bundle = requestBundle.getBundle("key_tts_bundle");
            if (bundle != null) {
                Bundle gptBundle = requestBundle.getBundle("key_gpt_bundle");
                request.put("tts_info", mRequestProtocol.gpt_tts_protocol(bundle, requestBundle.getString("key_request_id")));
                if (gptBundle != null) {
                    request.setAutoTts(gptBundle.getBoolean("key_auto_play", true));
                }
            }
        }
        // Every event is passed on whatever branch ran.
        return proceed(event, request, arg1, arg2);
    }
}
