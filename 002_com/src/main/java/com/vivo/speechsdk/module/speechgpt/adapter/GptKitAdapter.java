/*
 * Connects the speech module to the GPT kit. init reads credentials from the call's bundle and the
 * global speech context, starts the kit, blocks until the kit answers, then registers a chat
 * listener on the socket it gets back. Tasks are made once per subscribe type and kept in a map
 * that feedAudioData, setGptParam, start and stop look up by their session-type argument. Each
 * chat result goes through sendResult, which routes it by main_type either to one callback found
 * from the trace id or to all callbacks; a nonzero code or a chat error goes to all of them.
 */
package com.vivo.speechsdk.module.speechgpt.adapter;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.ai.gpt.kit.agent.IGptAgent;
import com.vivo.ai.gpt.kit.core.GPTKit;
import com.vivo.ai.gpt.kit.core.IChatListener;
import com.vivo.ai.gpt.kit.core.init.GPTEngineType;
import com.vivo.ai.gpt.kit.core.init.InitListener;
import com.vivo.ai.gpt.kit.websocket.IWebSocket;
import com.vivo.ai.gpt.kit.websocket.bean.BaseRequestParams;
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest;
import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.utils.JsonUtils;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.common.utils.SessionUtils;
import com.vivo.speechsdk.module.speechgpt.api.SpeechGptParam;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于GptKit 的身份认证， 以及发起请求等操作
 */
public class GptKitAdapter extends AbsSpeechAdapter {

    private static final String TAG = "GptKitAdapter";

    public static final String ASR_INFO = "asr_info";
    public static final String ASR_URL = "asr_url";
    public static final String TTS_INFO = "tts_info";
    public static final String TTS_URL = "tts_url";
    public static final String EXPAND_PARAMS = "key_extend_params";

    /**
     * Read from the global params at init; createGptTask passes it to each new task, and when it
     * is true a usage-limit query is sent once the kit starts.
     */
    private boolean mOversea = false;
    /**
     * Set only inside the init success listener; most operations return early or do nothing while
     * it is null.
     */
    private IWebSocket mChatVoice;
    private IGptAgent mGptAgent;
    /**
     * Keyed by the subscribe type given to createGptTask, so later calls must pass that same
     * string as their session type to reach the task.
     */
    private final Map<String, ITask> mTaskMap = new ConcurrentHashMap<>();

    /**
     * Chosen at init and handed back to the kit on destroy, so release targets the same engine
     * that was started.
     */
    private GPTEngineType mGPTEngineType;

    private static GptKitAdapter sInstance;

    private GptKitAdapter() {
    }

    public static GptKitAdapter getInstance() {
        synchronized (GptKitAdapter.class) {
            if (sInstance == null) {
                sInstance = new GptKitAdapter();
            }
            return sInstance;
        }
    }

    /**
     * Builds the usage-limit query: main type "asr", subtype "usage-limit" and data {asr_info:
     * {type: "started"}}. No trace id is set, so its reply reaches a callback only through the
     * prefix fallback in getCallbackByTraceId.
     */
    private BaseRequestParams queryUsageParam() {
        BaseRequestParams params = new BaseRequestParams();
        params.setMainType("asr");
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> asrInfo = new LinkedHashMap<>();
        asrInfo.put("type", "started");
        data.put(ASR_INFO, asrInfo);
        params.setData(data);
        params.setSubsType("usage-limit");
        return params;
    }

    private BaseRequestParams getGptParams(Map<String, Object> params) {
        BaseRequestParams requestParam = new BaseRequestParams();
        requestParam.setMainType("data");
        requestParam.setData(params);
        // Each ask request gets a new trace id, so replies can be told apart per request.
        final String traceId = SessionUtils.generateTraceId();
        requestParam.setTraceId(traceId);
        requestParam.setSubsType("ask");
        return requestParam;
    }

    /**
     * Entry point for every chat result. Empty or non-JSON input is dropped. Otherwise it reads
     * main_type, subs_type, code, desc and trace_id, and a missing code reads as 0.
     */
    private void sendResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        final JSONObject resultObject;
        try {
            resultObject = new JSONObject(result);
        } catch (Exception e) {
            return;
        }
        final String mainType = resultObject.optString("main_type");
        final String subsType = resultObject.optString("subs_type");
        final int code = resultObject.optInt("code");
        final String description = resultObject.optString("desc");
        final String traceId = resultObject.optString("trace_id");
        // Looks up one callback from the trace id's last hyphen segment; the asr and tts branches
        // use only this callback, while "data" results and errors ignore it and go to every
        // callback.
        final ICallback callback = getCallbackByTraceId(traceId, mainType);

        if (code == 0) {
            if ("asr".equals(mainType)) {
                if (callback != null) {
                    JSONObject data = resultObject.optJSONObject("data");
                    // An asr reply is delivered only when it has a data.asr_package object;
                    // otherwise it is dropped even when a callback exists.
                    JSONObject package_data = data == null ? null : data.optJSONObject("asr_package");
                    if (package_data != null) {
                        // For usage-limit replies the subtype goes in the main-type argument, so
                        // the callback can tell the usage answer apart from recognition output.
                        if ("usage-limit".equals(subsType)) {
                            callback.onResult(traceId, subsType, package_data.toString());
                        } else {
                            callback.onResult(traceId, mainType, package_data.toString());
                        }
                    }
                }
            } else if ("tts".equals(mainType)) {
                final JSONObject data = resultObject.optJSONObject("data");
                if (callback != null && data != null) {
                    callback.onResult(traceId, mainType, data.toString());
                }
            } else if ("data".equals(mainType)) {
                // A "data" reply is sent to every callback, not only the one for its trace id; a
                // successful reply with any other main type is ignored.
                final JSONObject data = resultObject.optJSONObject("data");
                if (data != null) {
                    for (Map.Entry<String, ICallback> entry : getCallbacks().entrySet()) {
                        final ICallback cb = entry.getValue();
                        cb.onResult(traceId, mainType, data.toString());
                    }
                }
            }
        } else {
            // Any nonzero code goes to all callbacks with the reply's trace id, main type and
            // desc.
            for (Map.Entry<String, ICallback> entry : getCallbacks().entrySet()) {
                final ICallback cb = entry.getValue();
                cb.onError(traceId, mainType, code, description);
            }
        }
    }

    @Override
    public void createGptTask(int engineType, String mainType, String subscribeType) {
        // Tasks need the socket from a successful init; before that the call does nothing.
        if (mChatVoice == null) {
            return;
        }
        // If a task already exists for this subscribe type, it is kept and the new engine and main
        // type are ignored.
        ITask tts = mTaskMap.get(subscribeType);
        if (tts == null) {
            LogUtil.i(TAG, "createGptTask " + subscribeType + " ,task size:" + mTaskMap.size());
            tts = new GptTask(engineType, mOversea, subscribeType, mainType, mChatVoice);
            mTaskMap.put(subscribeType, tts);
        }
    }

    @Override
    public void destroy() {
        // Callbacks and tasks are dropped before the kit is released, so listener events that
        // still arrive find nothing to notify.
        removeAllCallbacks();
        mTaskMap.clear();
        GPTKit.INSTANCE.release(mGPTEngineType);
    }

    @Override
    public synchronized void feedAudioData(byte[] data, String sessionType) {
        // Synchronized so audio chunks from different threads reach a task one at a time and in
        // order; an unknown session type drops the data.
        final ITask tts = mTaskMap.get(sessionType);
        if (tts != null) {
            tts.feedAudioData(data, data.length);
        }
    }

    @Override
    public boolean init(Bundle params) {
        final Context context = ModuleManager.getInstance().getSpeechContext().context();
        BaseBundle globalParams = ModuleManager.getInstance().getSpeechContext().getParams();
        // Kit options may sit in a nested "key_gpt_bundle"; without it the top-level bundle is
        // read directly.
        Bundle gptParams = params.getBundle("key_gpt_bundle");
        if (gptParams == null) {
            LogUtil.w(TAG, "GptKit Initialization Parameters is Null");
            gptParams = params;
        }
        // Oversea
        mOversea = globalParams.getBoolean("key_over_sea");
        // Vaid
        String vaid = globalParams.getString("key_vaid");
        String appId = gptParams.getString("key_appid");
        String appKey = gptParams.getString("key_appkey");
        // 优先用 gptParam | sdkParams 中的vivoToken
        // OpenId
        String vivoToken = gptParams.getString("key_token", globalParams.getString("key_token"));
        String openId = gptParams.getString("key_openid", globalParams.getString("key_openid"));
        String businessName = gptParams.getString("key_business_name");
        String protocolVersion = gptParams.getString("key_protocol_version");
        // 构建一份参数
        Map<String, String> map = new HashMap<>();
        map.put("vaid", vaid);
        map.put("openId", openId);
        map.put("appId", appId);
        map.put("appKey", appKey);
        map.put("vivoToken", vivoToken);
        map.put("businessName", businessName);
        map.put("protocolVersion", protocolVersion);

        // 初始化gptkit
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // 优先通过反射取 ENGINE_SPEECH，不存在时回退到 ENGINE_AGENT
        try {
            // Reads ENGINE_SPEECH by reflection so the code still works with a kit that has no
            // such constant; in that case the catch picks ENGINE_AGENT.
            Class<?> type = GPTEngineType.class;
            Field speechType = type.getDeclaredField("ENGINE_SPEECH");
            speechType.setAccessible(true);
            mGPTEngineType = (GPTEngineType) speechType.get(null);
        } catch (Exception e) {
            mGPTEngineType = GPTEngineType.ENGINE_AGENT;
        }
        final GPTEngineType finalEngineType = mGPTEngineType;
        GPTKit.INSTANCE.init(context, mGPTEngineType, map, new InitListener() {
            @Override
            public void onSuccess() {
                try {
                    Class<?> clazz = GPTKit.INSTANCE.getClass();
                    Method method;
                    // The socket getter depends on the engine chosen above: getWs for the agent
                    // engine, getSpeech for any other.
                    if (finalEngineType == GPTEngineType.ENGINE_AGENT) {
                        method = clazz.getDeclaredMethod("getWs");
                    } else {
                        method = clazz.getDeclaredMethod("getSpeech");
                    }
                    mChatVoice = (IWebSocket) method.invoke(GPTKit.INSTANCE);
                } catch (Exception e) {
                    // If the getter can't be called, the latch is still released, mChatVoice stays
                    // null and init returns false.
                    countDownLatch.countDown();
                    return;
                }
                mGptAgent = GPTKit.INSTANCE.getGptAgent();
                countDownLatch.countDown();

                // Runs after countDown, so init may already have returned and registered its
                // listener before this usage query is sent.
                if (mOversea) {
                    // 查询当前语音用量包的接口
                    mChatVoice.sendChat(queryUsageParam());
                }
            }

            @Override
            public void onError(int i, @NonNull String s) {
                countDownLatch.countDown();
                LogUtil.e(TAG, "GptKit init failed !!! code = " + i + " msg = " + s);
            }
        });
        try {
            // Blocks the calling thread with no timeout until the kit calls back; an interrupt
            // ends the wait early and the result then depends on whether the socket was already
            // set.
            countDownLatch.await();
        } catch (InterruptedException e) {
            // ignore
        }
        // The chat listener is attached only after the wait, so results reach sendResult only from
        // this point on.
        if (mChatVoice != null) {
            mChatVoice.registerListener(mChatVoiceListener);
        }
        // Success means only that a socket was obtained; the agent handle may still be null.
        return mChatVoice != null;
    }

    @Override
    public void resetConfig(Bundle params) {
        // Needs the socket from a successful init; the credential map is built the same way as in
        // init and passed to the socket's resetConfig.
        if (mChatVoice == null) {
            return;
        }
        BaseBundle globalParams = ModuleManager.getInstance().getSpeechContext().getParams();
        Bundle gptParams = params.getBundle("key_gpt_bundle");
        if (gptParams == null) {
            LogUtil.w(TAG, "GptKit resetConfig Parameters is Null");
            gptParams = params;
        }
        // Vaid
        String vaid = globalParams.getString("key_vaid");
        String appId = gptParams.getString("key_appid");
        String appKey = gptParams.getString("key_appkey");
        // 优先用 gptParam | sdkParams 中的vivoToken
        // OpenId
        String vivoToken = gptParams.getString("key_token", globalParams.getString("key_token"));
        String openId = gptParams.getString("key_openid", globalParams.getString("key_openid"));
        String businessName = gptParams.getString("key_business_name");
        String protocolVersion = gptParams.getString("key_protocol_version");
        // 构建一份参数
        Map<String, String> map = new HashMap<>();
        map.put("vaid", vaid);
        map.put("openId", openId);
        map.put("appId", appId);
        map.put("appKey", appKey);
        map.put("vivoToken", vivoToken);
        map.put("businessName", businessName);
        map.put("protocolVersion", protocolVersion);
        mChatVoice.resetConfig(map);
    }

    @Override
    public void sendMessage(String sessionType, Bundle msg) {
        sendMessage(msg, mGptAgent);
    }

    @Override
    public void setGptParam(String sessionType, String key, Object value) {
        // Each known key goes to the task with its own numeric code and the value turned into a
        // string; an unknown key with a Bundle value is merged as a bundle, and anything else is
        // ignored.
        final ITask tts = mTaskMap.get(sessionType);
        if (tts != null) {
            if (ASR_INFO.equals(key)) {
                tts.putParams(1, String.valueOf(value));
            } else if (ASR_URL.equals(key)) {
                tts.putParams(2, String.valueOf(value));
            } else if (TTS_INFO.equals(key)) {
                tts.putParams(4, String.valueOf(value));
            } else if (TTS_URL.equals(key)) {
                tts.putParams(8, String.valueOf(value));
            } else if (value instanceof Bundle) {
                tts.putParams((Bundle) value);
            }
        }
    }

    @Override
    public void start(String subscribeType, String sessionType, Bundle param) {
        ITask tts = mTaskMap.get(sessionType);
        LogUtil.i(TAG, "start " + sessionType + " " + (tts == null ? "null" : "GptTask " + subscribeType));
        if (tts != null) {
            tts.start(param);
        }
    }

    @Override
    public void stop(String mainType, String sessionType) {
        ITask tts = mTaskMap.get(sessionType);

        LogUtil.i(TAG, "stop " + sessionType + " " + (tts == null ? "null" : "GptTask") + " " + mainType);
        if (tts != null) {
            // "gpt" and "user" share one stop code; any other main type stops nothing.
            if ("gpt".equals(mainType) || "user".equals(mainType)) {
                tts.stop(3);
            } else if ("asr".equals(mainType)) {
                tts.stop(1);
            } else if ("tts".equals(mainType)) {
                tts.stop(2);
            }
        }
    }

    private final IChatListener mChatVoiceListener = new IChatListener() {

        @Override
        public void onChatError(int errorCode, @NonNull String errorName, @NonNull String errorMsg) {
            if (ModuleManager.getInstance().getSpeechContext().printLogEnable()) {
                // The message is cleaned only when logging is on, and the cleaned text (without
                // CR, LF or spaces) is also what the callbacks get.
                if (!TextUtils.isEmpty(errorMsg)) {
                    errorMsg = errorMsg.replace("\r", "").replace("\n", "").replace(" ", "");
                }
                LogUtil.e(TAG, "Gpt onChatError " + errorCode + " " + errorName + " " + errorMsg);
            }
            for (Map.Entry<String, ICallback> entry : getCallbacks().entrySet()) {
                final ICallback cb = entry.getValue();
                // Chat errors carry no trace id, so "-" and main type "gpt" are sent to every
                // callback.
                cb.onError("-", "gpt", errorCode, errorMsg);
            }
            // Clears all tasks, so createGptTask must run again before start or feedAudioData can
            // reach a task.
            mTaskMap.clear();
        }

        @Override
        public void onChatResult(@NonNull String chatResult) {
            sendResult(chatResult);
        }

        @Override
        public void onEnd() {
        }
    };

    /**
     * An empty "key_message" is ignored. "key_message_to" set to "agent" sends through the agent;
     * any other value, or none, sends an ask request over the socket.
     */
    public void sendMessage(Bundle msg, IGptAgent gptAgent) {
        final String message = msg.getString("key_message");
        if (TextUtils.isEmpty(message)) {
            return;
        }

        String messageTo = msg.getString("key_message_to");
        if ("agent".equals(messageTo)) {
            // 如果发送消息给智能体
            if (gptAgent != null) {
                try {
                    // The agent path reads only op, to and body from the message JSON, and a
                    // missing field becomes an empty string; if the agent handle is null, nothing
                    // is sent.
                    JSONObject messageObj = new JSONObject(message);
                    TaskRequest taskRequest = gptAgent.buildFixedTaskRequestParams();
                    String op = messageObj.optString("op");
                    String to = messageObj.optString("to");
                    String body = messageObj.optString("body");
                    taskRequest.setTo(to);
                    taskRequest.setOp(op);
                    taskRequest.setBody(body);
                    LogUtil.i(TAG, "sendMessage | " + taskRequest.toString());
                    gptAgent.sendMessage(taskRequest);
                } catch (JSONException e) {
                    LogUtil.e(TAG, "sendMessage failed | " + e.getMessage());
                }
            }
        } else {
            // The cloud and non-cloud branches build the same request, so the target makes no
            // difference past this point.
            boolean sendToCloud = "cloud".equals(messageTo);
            Map<String, Object> paramsMap;
            try {
                if (sendToCloud) { // 如果是发送给云端
                    JSONObject messageObj = new JSONObject(message);
                    paramsMap = new LinkedHashMap<>();
                    Map<String, Object> queryMap = JsonUtils.jsonToMap(messageObj);
                    String businessInfo = msg.getString("key_business_info");
                    if (!TextUtils.isEmpty(businessInfo)) {
                        JSONObject businessInfoObjex = new JSONObject(businessInfo);
                        Map<String, Object> infoMap = JsonUtils.jsonToMap(businessInfoObjex);
                        paramsMap.putAll(infoMap);
                    }
                    // Business info is added first and the message last, so a shared key keeps the
                    // message's value: business {"a":1} and message {"a":2} send a=2.
                    paramsMap.putAll(queryMap);
                    mChatVoice.sendChat(getGptParams(paramsMap));
                } else { // 其他目标，与云端处理相同
                    JSONObject messageObj = new JSONObject(message);
                    paramsMap = new LinkedHashMap<>();
                    Map<String, Object> queryMap = JsonUtils.jsonToMap(messageObj);
                    String businessInfo = msg.getString("key_business_info");
                    if (!TextUtils.isEmpty(businessInfo)) {
                        JSONObject businessInfoObjex = new JSONObject(businessInfo);
                        Map<String, Object> infoMap = JsonUtils.jsonToMap(businessInfoObjex);
                        paramsMap.putAll(infoMap);
                    }
                    paramsMap.putAll(queryMap);
                    // A JSON parse failure here ends the send quietly; nothing is reported to
                    // callbacks.
                    mChatVoice.sendChat(getGptParams(paramsMap));
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }

    @Override
    public SpeechGptParam getGptParam() {
        // This adapter keeps no parameter object, so callers get null here.
        return null;
    }

}
