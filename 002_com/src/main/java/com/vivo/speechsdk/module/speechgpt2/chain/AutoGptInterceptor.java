/*
 * Forwards chain events to the GptKitAdapter singleton and turns its responses into data and end
 * responses passed on with proceed(response). onIntercept dispatches on the event id. Start merges
 * config and business info into the request, then sends it. Data frames, stop-tts and stop
 * commands go through sendChat, which drops requests lacking a main type, sub type or trace id.
 * Cancel, release, and a stop that arrives before any data response, cancel the chat and
 * synthesize an end response. onResponse keeps mSubTitle and the ability status current, and stop
 * and makeEndResponse read both.
 */
package com.vivo.speechsdk.module.speechgpt2.chain;

import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.speechsdk.common.utils.ILog;
import com.vivo.speechsdk.common.utils.LoggerManager;
import com.vivo.speechsdk.common.utils.StringUtils;
import com.vivo.speechsdk.module.speechgpt2.adapter.agent.GptKitAdapter;
import com.vivo.speechsdk.module.speechgpt2.base.GptRequest;
import com.vivo.speechsdk.module.speechgpt2.base.GptResponse;

import java.util.Map;

import org.json.JSONObject;

public class AutoGptInterceptor extends BaseInterceptor { // NO_UCD

    private final String TAG = "AutoGptInterceptor";

    private ILog mLog;

    /**
     * Counts EVENT_DATA sends since the last EVENT_START; it is only read for the log line at
     * stop.
     */
    private int mFrameCount = 0;

    /**
     * subs_type of the latest "data" response, "talk" by default; synthesized end responses echo
     * it so they match the stream they close.
     */
    private String mSubTitle = "talk";

    /**
     * Continue flag captured at EVENT_START; while true, a response of type 4 no longer finishes
     * the ability, only type 3 does.
     */
    private boolean mIsContinue = false;

    /**
     * Builds a fresh param from the request's own fields; sendChat later overlays protocol data
     * and input mode on it, so this copy must come first.
     */
    private GptKitParam getParams(GptRequest request) {
        GptKitParam param = new GptKitParam();
        param.setMainType(request.getMainType());
        param.setTraceId(request.getTraceId());
        param.setRequestId(request.getRequestId());
        param.setSid(request.getSessionId());
        param.setSubsType(request.getSubType());
        param.setData(request.getRequestData());
        param.autoTts(request.isAutoTts());
        param.autoNlu(request.isAutoNlu());
        param.setIsContinue(request.isContinue());
        param.setProId(request.getProId());
        return param;
    }

    /**
     * Builds a successful end response of the given type (code 0, empty message), or null for a
     * null request; trace and request ids are read from the raw bundle keys, not the getters.
     * Cancel, for example, passes the start request with type 3.
     */
    private GptResponse makeEndResponse(GptRequest request, int type) {
        if (request == null) {
            return null;
        }
        Bundle bundle = request.getRequestRawData();
        GptResponse response = new GptResponse();
        response.setResponseType(type);
        response.setMainType("data");
        response.setSubType(mSubTitle);
        response.setCode(0);
        response.setMessage("");
        response.setTraceId(bundle.getString("key_trace_id"));
        response.setRequestId(bundle.getString("key_request_id"));
        response.setRequest(request);
        // The JSON object and the result string carry the same content, so a consumer reading
        // either sees is_last and multi_task_end set.
        JSONObject object = makeFakeGptJson(request);
        response.setSpeechJson(object);
        response.setResultString(object.toString());
        return response;
    }

    /**
     * Terminal data message with an empty data object; any exception yields an empty object so
     * makeEndResponse still returns a response.
     */
    private JSONObject makeFakeGptJson(GptRequest request) {
        try {
            Bundle bundle = request.getRequestRawData();
            JSONObject object = new JSONObject();
            object.put("sid", bundle.getString("key_session_id"));
            object.put("trace_id", bundle.getString("key_trace_id"));
            object.put("request_id", bundle.getString("key_request_id"));
            object.put("main_type", "data");
            object.put("subs_type", mSubTitle);
            object.put("data", new JSONObject());
            object.put("is_last", true);
            object.put("multi_task_end", true);
            return object;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Input-mode settings are always read from the start request, and nothing changes when there
     * is none. An explicit key_inputmode takes priority over the ASR fallback below.
     */
    private void maybeSetInputMode(GptRequest request, GptKitParam param) {
        GptRequest startRequest = request.getStartRequest();
        if (startRequest == null) {
            return;
        }
        String scene = startRequest.getRequestRawData().getString("key_inputmode_scene");
        if (!TextUtils.isEmpty(scene)) {
            param.setInputmodeScene(scene);
        }

        if (startRequest.getRequestRawData().containsKey("key_inputmode")) {
            param.setInputmode(startRequest.getRequestRawData().getString("key_inputmode"));
        }

        // Fallback only when no input mode is set yet and the start request has ability 1: the ASR
        // bundle's scene is used when auto ASR is on and the request is not a continuation.
        if (TextUtils.isEmpty(param.inputmode) && hasAbility(request, 1)) {
            Bundle asrBundle = startRequest.getBundle("key_asr_bundle");
            boolean autoAsr = asrBundle.getBoolean("key_auto_asr", false);
            boolean isContinue = request.isContinue();
            if (autoAsr && !isContinue) {
                param.setInputmode(asrBundle.getString("key_scene"));
            }
        }
    }

    /**
     * For each of six keys the passed bundle's value wins; otherwise the stored gpt bundle's value
     * is kept, and token and openid finally fall back to the top-level mBundle. Bundle.getString
     * returns the default for a missing or null mapping. The merged values are written back into
     * the shared gpt bundle before the adapter is reset. Nothing happens if either bundle is null.
     */
    private void resetConfig(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        Bundle gptBundle = mBundle.getBundle("key_gpt_bundle");
        if (gptBundle == null) {
            return;
        }

        String appId = bundle.getString("key_appid", gptBundle.getString("key_appid"));
        String appKey = bundle.getString("key_appkey", gptBundle.getString("key_appkey"));
        String token = bundle.getString("key_token", gptBundle.getString("key_token", mBundle.getString("key_token")));
        String openId = bundle.getString("key_openid", gptBundle.getString("key_openid", mBundle.getString("key_openid")));
        String name = bundle.getString("key_business_name", gptBundle.getString("key_business_name"));
        String protocol = bundle.getString("key_protocol_version", gptBundle.getString("key_protocol_version"));
        gptBundle.putString("key_appid", appId);
        gptBundle.putString("key_appkey", appKey);
        gptBundle.putString("key_token", token);
        gptBundle.putString("key_openid", openId);
        gptBundle.putString("key_business_name", name);
        gptBundle.putString("key_protocol_version", protocol);
        GptKitAdapter.getInstance().resetConfig(gptBundle);
    }

    /**
     * Invalid requests are only logged and dropped, with no response sent back.
     */
    private void sendChat(GptRequest request, Map<String, Object> info) {
        if (TextUtils.isEmpty(request.getMainType()) || TextUtils.isEmpty(request.getSubType()) || TextUtils.isEmpty(request.getTraceId())) {
            mLog.w(TAG, StringUtils.concat("params is empty !!! drop event ", " mainType=", request.getMainType(), " subsType=", request.getSubType(), " traceId=", request.getTraceId()));
            return;
        }
        GptKitParam params = getParams(request);
        if (info != null) {
            // Protocol keys are matched to param fields by name after conversion to camelCase;
            // keys with no matching field are skipped.
            populate(params, info);
        }
        maybeSetInputMode(request, params);
        GptKitAdapter.getInstance().sendMessage(params);
    }

    /**
     * For "data" responses, the text of the data object becomes the message and the ability moves
     * to processing. Type 3 always finishes the ability, and type 4 finishes it only when the
     * round is not a continuation. Every response is then passed on.
     */
    @Override
    public void onResponse(GptResponse response) {
        if ("data".equals(response.getMainType())) {
            JSONObject object = response.getResultJson();
            JSONObject dataObject = object.optJSONObject("data");
            mSubTitle = object.optString("subs_type", "talk");
            if (dataObject != null) {
                response.setMessage(dataObject.optString("text", ""));
            }
            setAbilityStatus(STATUS_PROCESSING);
            response.setSpeechJson(object);
        }

        if (response.getResponseType() == 3 || (response.getResponseType() == 4 && !mIsContinue)) {
            setAbilityStatus(STATUS_FINISHED);
        }
        proceed(response);
    }

    /**
     * Unlike the other interceptors here, it never calls proceed(event, ...); it always returns 0
     * and only emits responses through proceed(response).
     */
    @Override
    public int onIntercept(int event, GptRequest request, int arg1, int arg2) {
        if (event == GptEvent.EVENT_INIT) {
            // mLog is created here and used by sendChat and stop, so EVENT_INIT must arrive before
            // them.
            mLog = LoggerManager.getLogger(mEngineId);
        } else if (event == GptEvent.EVENT_MESSAGE) {
            // A raw key_message is forwarded as a bundle, bypassing sendChat's checks and param
            // building.
            if (request.getRequestRawData().containsKey("key_message")) {
                GptKitAdapter.getInstance().sendMessage(request.getRequestRawData(), null);
            } else {
                sendChat(request, null);
            }
        } else if (event == GptEvent.EVENT_RESET_CHAT) {
            GptKitAdapter.getInstance().resetChat();
        } else if (event == GptEvent.EVENT_RESET_CONNECT) {
            GptKitAdapter.getInstance().resetConnect();
        } else if (event == GptEvent.EVENT_CANCEL) {
            GptKitAdapter.getInstance().cancelChat(request.getTraceId());
            // The end response is built from the start request, so it is null when there is none.
            proceed(makeEndResponse(request.getStartRequest(), 3));
        } else if (event == GptEvent.EVENT_RELEASE) {
            GptKitAdapter.getInstance().cancelChat(request.getTraceId());
            proceed(makeEndResponse(request.getStartRequest(), 3));
        } else if (event == GptEvent.EVENT_STOP_TTS) {
            sendChat(request, null);
        } else if (event == GptEvent.EVENT_CONFIG) {
            resetConfig(request.getRequestRawData());
        } else if (event == GptEvent.EVENT_START) {
            // Per-round state resets here, before anything is sent.
            mFrameCount = 0;
            mIsContinue = request.isContinue();
            Bundle gptBundle = request.getRequestRawData().getBundle("key_gpt_bundle");
            Map<String, Object> protocolData = null;

            if (gptBundle != null) {
                // Types are defaulted from the gpt bundle, to "data" and "ask", only when the
                // request has none yet.
                if (TextUtils.isEmpty(request.getMainType())) {
                    request.setMainType(gptBundle.getString("main_type", "data"));
                    request.setSubType(gptBundle.getString("subs_type", "ask"));
                }
                resetConfig(gptBundle);
                // The business-info JSON is split in two. Its "data" object is merged into the
                // request data, and the remaining keys become protocolData for the param fields.
                // For example, {"data":{"a":1},"pro_id":"x"} adds a=1 to the request and yields
                // {pro_id:x}. Parse failures are swallowed and the send goes ahead.
                String extra = gptBundle.getString("key_business_info");
                if (!TextUtils.isEmpty(extra)) {
                    try {
                        JSONObject object = new JSONObject(extra);
                        if (object.has("data")) {
                            JSONObject data = object.optJSONObject("data");
                            request.getRequestData().putAll(jsonToMap(data));
                            object.remove("data");
                        }
                        protocolData = jsonToMap(object);
                    } catch (Exception e) {

                    }
                }

                // The presence of key_text also makes AutoTtsInterceptor.onlyTts return false.
                String text = gptBundle.getString("key_text");
                if (!TextUtils.isEmpty(text)) {
                    setAbilityStatus(STATUS_STARTED);
                    request.put("text", text);
                }
            } else {
                request.setAutoNlu(false);
            }
            sendChat(request, protocolData);
        } else if (event == GptEvent.EVENT_DATA) {
            mFrameCount++;
            sendChat(request, null);
        } else if (event == GptEvent.EVENT_STOP) {
            mLog.i(TAG, "send frame count = " + mFrameCount);
            // If no data response has arrived (status is not processing), the chat is cancelled
            // and a type-3 end is emitted. Otherwise a stop command is sent (cmd/stop when no type
            // is set) and a type-0 end is emitted. The ability ends up finished either way.
            if (getAbilityStatus() != STATUS_PROCESSING) {
                GptKitAdapter.getInstance().cancelChat(request.getTraceId());
                proceed(makeEndResponse(request.getStartRequest(), 3));
            } else {
                if (TextUtils.isEmpty(request.getMainType())) {
                    request.setMainType("cmd");
                    request.setSubType("stop");
                }
                sendChat(request, null);
                proceed(makeEndResponse(request.getStartRequest(), 0));
            }
            setAbilityStatus(STATUS_FINISHED);
        } else if (event == GptEvent.EVENT_ROUND_STOP) {
            // Types are always overwritten here and no end response is emitted, unlike EVENT_STOP.
            request.setMainType("cmd");
            request.setSubType("stop");
            sendChat(request, null);
        }

        return 0;
    }
}
