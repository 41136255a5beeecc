/*
 * Wraps a GPT kit engine behind a single shared adapter that the speech SDK initialises,
 * configures, messages and destroys. init gathers credentials from the caller's bundle and the
 * SDK's common bundle, and picks a local or remote engine type. It then loads an implementation
 * class by name and calls its init through reflection, blocking on a latch until the init listener
 * reports back. On success the listener stores a VoiceAdapter and an IGptAgent, and init registers
 * the chat listener. Most other public methods forward to that VoiceAdapter and do nothing while
 * it is null, that is, before a successful init or after destroy.
 */
package com.vivo.speechsdk.module.speechgpt2.adapter.agent;

import com.vivo.speechsdk.module.speechgpt.adapter.ICallback;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.a_2;

import com.vivo.ai.gpt.kit.agent.IGptAgent;
import com.vivo.ai.gpt.kit.core.GPTKit;
import com.vivo.ai.gpt.kit.core.IChatListener;
import com.vivo.ai.gpt.kit.core.init.GPTEngineType;
import com.vivo.ai.gpt.kit.core.init.InitListener;
import com.vivo.ai.gpt.kit.locallm.ILocalLM;
import com.vivo.ai.gpt.kit.websocket.bean.BaseRequestParams;
import com.vivo.ai.gpt.kit.websocket.cloud.IWebSocket;
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest;
import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.common.utils.SessionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单例
 */

public class GptKitAdapter extends AbsSpeechAdapter {

    private static final String TAG = "GptKitAdapter";

    /**
     * 语音对话
     */
    private VoiceAdapter mVoiceAdapter;

    /**
     * GptAgent
     */
    private IGptAgent mGptAgent;

    /*
     * 初始化时确定的引擎类型，destroy时用于释放
     */
    private GPTEngineType mGPTEngineType;

    private boolean mOversea = false;

    /**
     * Lazily created under the class lock in getInstance.
     */
    private static GptKitAdapter sInstance;

    private GptKitAdapter() {
    }

    private void setVoiceAdapter(VoiceAdapter adapter) {
        this.mVoiceAdapter = adapter;
    }

    private void setGptAgent(IGptAgent gptAgent) {
        this.mGptAgent = gptAgent;
    }

    /**
     * Wraps map as a "data"/"ask" request with a fresh trace id on every call; the cloud roaming
     * branch of sendMessage uses it.
     */
    private BaseRequestParams getGptParams(Map<String, Object> map) {
        BaseRequestParams params = new BaseRequestParams();
        params.setMainType("data");
        params.setData(map);
        params.setTraceId(SessionUtils.generateTraceId());
        params.setSubsType("ask");
        return params;
    }

    /**
     * Each call takes the class lock, so concurrent first calls still create exactly one instance.
     */
    public static GptKitAdapter getInstance() {
        synchronized (GptKitAdapter.class) {
            if (sInstance == null) {
                sInstance = new GptKitAdapter();
            }
            return sInstance;
        }
    }

    /**
     * Recursively copies a JSONObject into a LinkedHashMap, so {"a":{"b":1}} becomes {a={b=1}}.
     * Only nested JSONObjects are converted; arrays and other values are stored as returned by
     * get. Keys whose get throws are skipped, and a null json yields an empty map.
     */
    private Map<String, Object> jsonToMap(JSONObject json) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (json == null) {
            return map;
        }
        for (Iterator<String> iter = json.keys(); iter.hasNext(); ) {
            String key = iter.next();
            Object value;
            try {
                value = json.get(key);
            } catch (JSONException e) {
                continue;
            }
            if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Builds an "asr"/"usage-limit" request whose data is {asr_info={type=started}}; unlike
     * getGptParams it sets no trace id.
     */
    private BaseRequestParams queryUsageParam() {

        BaseRequestParams params = new BaseRequestParams();
        params.setMainType("asr");
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, String> asr_data = new LinkedHashMap<>();
        String type = "started";
        asr_data.put("type", type);
        data.put("asr_info", asr_data);
        params.setData(data);
        params.setSubsType("usage-limit");
        return params;
    }

    public void cancelChat(String traceID) {
        if (mVoiceAdapter != null) {
            mVoiceAdapter.cancelChat(traceID);
        }
    }

    /**
     * Unregisters the listener before dropping the adapter, so a later init runs the full setup
     * again. The engine released is the one chosen by the most recent init.
     */
    @Override
    public void destroy() {
        if (mVoiceAdapter != null) {
            mVoiceAdapter.unregisterListener();
            mVoiceAdapter = null;
        }
        removeAllCallbacks();

        GPTKit.INSTANCE.release(mGPTEngineType);
    }

    /**
     * Returns true at once if an adapter already exists; in that case the passed chatListener is
     * not registered. Otherwise this blocks the caller until the engine's init callback fires or
     * the reflective call fails.
     */
    @Override
    public boolean init(Bundle bundle, IChatListener chatListener) {

        if (mVoiceAdapter != null) {
            return true;
        }

        Context context = ModuleManager.getInstance().getSpeechContext().context();
        Bundle commBundle = ModuleManager.getInstance().getSpeechContext().getParams();

        // Credentials may come nested under key_gpt_bundle or directly in the given bundle.
        Bundle gptBundle = bundle.getBundle("key_gpt_bundle");
        if (gptBundle == null) {
            LogUtil.w(TAG, "GptKit Initialization Parameters is Null");
            gptBundle = bundle;
        }

        mOversea = commBundle.getBoolean("key_over_sea", false);
        String vaid = commBundle.getString("key_vaid");
        String appid = gptBundle.getString("key_appid");
        String appkey = gptBundle.getString("key_appkey");

        // Bundle.getString with a default returns the common bundle's value when the gpt bundle
        // has no mapping or a null one.
        String token = gptBundle.getString("key_token", commBundle.getString("key_token"));
        String openId = gptBundle.getString("key_openid", commBundle.getString("key_openid"));
        String businessName = gptBundle.getString("key_business_name");
        String protocolVersion = gptBundle.getString("key_protocol_version");
        // Only mode 2 selects the local engine; the default of 32 and any other value go to the
        // remote branch.
        int engineMode = gptBundle.getInt("key_engine_mode", 32);
        String implClsName = gptBundle.getString("key_gpt_impl_class_name", GPTKit.INSTANCE.getClass().getName());

        HashMap<String, String> initParams = a_2.c("vaid", vaid, "openId", openId);
        initParams.put("appId", appid);
        initParams.put("appKey", appkey);
        initParams.put("vivoToken", token);
        initParams.put("businessName", businessName);
        initParams.put("protocolVersion", protocolVersion);

        // A count of one means the first countDown, from the listener or from the catch, releases
        // the await below.
        final CountDownLatch latch = new CountDownLatch(1);

        if (engineMode == 2) {
            mGPTEngineType = GPTEngineType.ENGINE_LOCAL;
        } else {
            // 反射获取ENGINE_SPEECH，不存在时使用ENGINE_AGENT
            Class<? extends GPTEngineType> gptType = GPTEngineType.class;
            // Any failure, such as the ENGINE_SPEECH field being absent, leaves ENGINE_AGENT as
            // the engine type.
            try {
                Field field = gptType.getDeclaredField("ENGINE_SPEECH");
                field.setAccessible(true);
                mGPTEngineType = (GPTEngineType) field.get(null);
            } catch (Exception e) {
                mGPTEngineType = GPTEngineType.ENGINE_AGENT;
            }
        }

        // If the named class cannot be loaded, the GPTKit singleton's own class is used.
        Class cls = GPTKit.INSTANCE.getClass();
        try {
            cls = Class.forName(implClsName);
        } catch (Exception e) {
            LogUtil.w(TAG, implClsName + " #" + e.getMessage());
        }

        final Class finalCls = cls;
        final GPTEngineType finalEngineType = mGPTEngineType;
        try {
            // getDeclaredMethod and getDeclaredField only find members declared on cls itself.
            // field.get(null) requires INSTANCE to be static.
            Method tempInit = cls.getDeclaredMethod("init", Context.class, GPTEngineType.class, HashMap.class,
                    InitListener.class);
            Field field = cls.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object instance = field.get(null);
            LogUtil.d(TAG, "instance =" + instance);
            // The InitListener's onSuccess or onError counts the latch down, or the catch below
            // does if this call throws. This thread waits until then.
            tempInit.invoke(instance, context, mGPTEngineType, initParams, new InitListener() {
                // Local mode gets an ILocalLM via getLocalLM. Remote mode uses getWs for
                // ENGINE_AGENT and getSpeech for any other engine type.
                @Override
                public void onSuccess() {
                    IWebSocket ws;
                    try {
                        if (engineMode == 2) {
                            Method getLocalLMMethod = finalCls.getDeclaredMethod("getLocalLM");
                            ILocalLM localLM =
                                    (ILocalLM) getLocalLMMethod.invoke(instance);
                            setVoiceAdapter(new VoiceAdapter(localLM));
                        } else {
                            Method getWsMethod;
                            if (finalEngineType == GPTEngineType.ENGINE_AGENT) {
                                getWsMethod = finalCls.getDeclaredMethod("getWs");
                            } else {
                                getWsMethod = finalCls.getDeclaredMethod("getSpeech");
                            }
                            ws = (IWebSocket) getWsMethod.invoke(instance);
                            setVoiceAdapter(new VoiceAdapter(ws));
                        }
                    } catch (Exception e) {
                        // Releasing the latch here keeps init from waiting forever. The adapter
                        // stays null, so init returns false.
                        latch.countDown();
                        return;
                    }

                    try {
                        Method getGptAgentMethod = finalCls.getDeclaredMethod("getGptAgent");
                        IGptAgent gptAgent = (IGptAgent) getGptAgentMethod.invoke(instance);
                        setGptAgent(gptAgent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setGptAgent(GPTKit.INSTANCE.getGptAgent());
                    }

                    // Counted down only after both fields are set, so the waiting thread sees the
                    // adapter in its null check.
                    latch.countDown();
                }

                @Override
                public void onError(int code, @NonNull String msg) {
                    // No adapter was set on this path, so init returns false unless one already
                    // existed.
                    latch.countDown();
                    LogUtil.e(TAG, "GptKit init failed !!! code = " + code + " msg = " + msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            latch.countDown();
        }

        // An interrupt ends the wait early and is discarded; the result then depends only on
        // whether onSuccess had already set the adapter.
        try {
            latch.await();
        } catch (InterruptedException e) {
        }
        if (mVoiceAdapter != null) {
            mVoiceAdapter.registerListener(chatListener);
            return true;
        } else {
            return false;
        }
    }

    public void resetChat() {
        if (mVoiceAdapter != null) {
            mVoiceAdapter.resetChat();
        }
    }

    /**
     * Rebuilds the same credential map as init from the new bundle and passes it to the existing
     * adapter. Engine mode, engine type and implementation class are not re-read, and nothing
     * happens before init succeeds.
     */
    @Override
    public void resetConfig(Bundle configParams) {
        if (mVoiceAdapter == null) {
            return;
        }

        Bundle commBundle = ModuleManager.getInstance().getSpeechContext().getParams();

        Bundle gptBundle = configParams.getBundle("key_gpt_bundle");
        if (gptBundle == null) {
            // 适配reset config value未包裹bundle的情况
            gptBundle = configParams;
        }
        String vaid = commBundle.getString("key_vaid");
        String appid = gptBundle.getString("key_appid");
        String appkey = gptBundle.getString("key_appkey");
        String token =
                gptBundle.getString("key_token", commBundle.getString("key_token"));
        String openId =
                gptBundle.getString("key_openid",
                        commBundle.getString("key_openid"));
        String businessName = gptBundle.getString("key_business_name");
        String protocolVersion = gptBundle.getString("key_protocol_version");

        HashMap<String, String> params =
                a_2.c("vaid", vaid, "openId", openId);
        params.put("appId", appid);
        params.put("appKey", appkey);
        params.put("vivoToken", token);
        params.put("businessName", businessName);
        params.put("protocolVersion", protocolVersion);
        mVoiceAdapter.resetConfig(params);
    }

    public void resetConnect() {
        if (mVoiceAdapter != null) {
            mVoiceAdapter.resetConnect();
        }
    }

    public void sendMessage(BaseRequestParams requestParams) {
        if (mVoiceAdapter != null) {
            mVoiceAdapter.sendChat(requestParams);
        }
    }

    /**
     * Routes a non-empty key_message by key_message_to, which defaults to "cloud". "agent" sends a
     * task request through the given agent, "cloud" sends a chat message, "auth" sends an event,
     * and any other value is dropped.
     */
    public void sendMessage(Bundle bundle, IGptAgent gptAgentInner) {
        String message = bundle.getString("key_message");
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // message to 1.cloud 2.agent 3.auth
        String messageTo = bundle.getString("key_message_to", "cloud");
        // message attribute 1.through 2.roaming
        String messageAttr = bundle.getString("key_message_attribute", "roaming");
        if ("agent".equals(messageTo)) {
            if (gptAgentInner == null) {
                return;
            }

            JSONObject jsonObject1;
            try {
                // The agent route requires a JSON object message; a parse failure is logged and
                // the message is dropped.
                jsonObject1 = new JSONObject(message);
            } catch (JSONException e) {
                LogUtil.e(TAG, "sendMessage failed | " + e.getMessage());
                return;
            }
            // Starts from the agent's fixed request and overwrites to, op and body. Keys missing
            // from the message become empty strings via optString.
            TaskRequest dumpsRequest = gptAgentInner.buildFixedTaskRequestParams();
            String op = jsonObject1.optString("op");
            String to = jsonObject1.optString("to");
            String body = jsonObject1.optString("body");
            dumpsRequest.setTo(to);
            dumpsRequest.setOp(op);
            dumpsRequest.setBody(body);
            LogUtil.i(TAG, "sendMessage | " + dumpsRequest.toString());
            gptAgentInner.sendMessage(dumpsRequest);
        } else if ("cloud".equals(messageTo)) {
            if (mVoiceAdapter == null) {
                return;
            }
            // "through" sends the raw string. Any other attribute, including the default
            // "roaming", converts the message to a map first.
            if ("through".equals(messageAttr)) {
                mVoiceAdapter.sendChat(message);
            } else {
                Map<String, Object> text = new LinkedHashMap<>();
                try {
                    text.putAll(jsonToMap(new JSONObject(message)));
                } catch (Exception e) {
                    // Text that is not a JSON object (plain "hi", or an array like "[1]") is
                    // wrapped as {text=hi}.
                    text.put("text", message);
                }
                try {
                    String businessInfo =
                            bundle.getString("key_business_info");
                    if (!TextUtils.isEmpty(businessInfo)) {
                        // Business-info keys overwrite same-named message keys; with message "hi"
                        // and business info {"scene":"x"} the request data is {text=hi, scene=x}.
                        // Malformed business info is ignored.
                        text.putAll(jsonToMap(new JSONObject(businessInfo)));
                    }
                } catch (Exception ignore) {
                }

                mVoiceAdapter.sendChat(getGptParams(text));
            }

        } else if ("auth".equals(messageTo)) {
            if (mVoiceAdapter == null) {
                return;
            }
            mVoiceAdapter.sendEvent(message);
        }
    }
}
