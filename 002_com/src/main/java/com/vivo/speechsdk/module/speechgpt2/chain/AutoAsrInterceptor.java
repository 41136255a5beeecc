/*
 * Interceptor in a request and response chain: it adds speech recognition content to outgoing
 * requests, takes recognition results from incoming responses, and passes both on through proceed.
 * Operation 0 has to run first, because it creates the protocol builder and the logger that the
 * other operations use. Operation 1 resets the frame counter and writes the start message, each
 * operation 4 numbers and base64-encodes one audio frame, 12 sends a no-talk dialog, and 17
 * updates hotwords and returns the result as a type-5 response. The ability status goes to 1 at
 * start, 2 on each result, and 3 on the last one unless auto ASR is on.
 */
package com.vivo.speechsdk.module.speechgpt2.chain;

import android.os.Bundle;
import android.util.Base64;

import com.vivo.speechsdk.common.utils.BundleUtils;
import com.vivo.speechsdk.common.utils.ILog;
import com.vivo.speechsdk.common.utils.LoggerManager;
import com.vivo.speechsdk.module.api.asr.UpdateHotwordListener;
import com.vivo.speechsdk.module.speechgpt2.base.GptRequest;
import com.vivo.speechsdk.module.speechgpt2.base.GptResponse;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class AutoAsrInterceptor extends BaseInterceptor {
    private static final String TAG = "AutoAsrInterceptor";
    private ASRRequestProtocol mRequestProtocol;
    private ILog mLog;
    private int mRequestMode;
    /**
     * Reset to 0 at session start and incremented before use, so the first frame gets index 1.
     */
    private final AtomicInteger mIndex = new AtomicInteger(0);
    private static final byte[] STOP_PROTOCOL = "--end--".getBytes();
    /**
     * Set at each start; when true, the status never moves to 3 on a final result, and it is
     * cleared when the request has no ASR ability.
     */
    private boolean mAutoAsr = false;

    @Override
    public void onResponse(GptResponse response) {
        int responseType = response.getResponseType();
        String mainType = response.getMainType();
        if (responseType == 0 && "asr".equals(mainType)) {
            setAbilityStatus(2);
            JSONObject jsonObject = response.getResultJson().optJSONObject("data");
            if (jsonObject != null) {
                JSONObject asrPackage = jsonObject.optJSONObject("asr_package");
                if (isLast(asrPackage) && !mAutoAsr) {
                    setAbilityStatus(3);
                }
                response.setSpeechJson(asrPackage);
            }
        }
        proceed(response);
    }
    /**
     * Compares the frame with the "--end--" bytes, checking the length first.
     */
    private boolean isLast(byte[] bytes) {
        if (bytes == null || bytes.length != STOP_PROTOCOL.length) {
            return false;
        }
        return Arrays.equals(bytes, STOP_PROTOCOL);
    }
    /**
     * A "pong" action is never last, and only "result" actions can be. Example: a result with code
     * 9 and is_last false counts as last in request mode 0 but not in mode 1.
     */
    private boolean isLast(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        boolean isLast = false;
        String action = jsonObject.optString("action");
        if ("pong".equals(action)) {
            return false;
        }
        int code = jsonObject.optInt("code");
        if ("result".equals(action)) {
            JSONObject data = jsonObject.optJSONObject("data");
            isLast = data.optBoolean("is_last");
            if (mRequestMode == 0) {
                // 请求模式为0时，code为9也视为最后一句
                isLast = code == 9 || isLast;
            }
        }
        return isLast;
    }

    /**
     * Only the user hotword level is handled; any other level is answered right away with error
     * 30301 through the same listener. Before the update, the engine Bundle mBundle is merged with
     * the request bundle.
     */
    private void updateHotWord(Bundle bundle) {
        String hotwordLevel = bundle.getString("key_hotword_level", "hotword_level_user");
        if ("hotword_level_user".equals(hotwordLevel)) {
            HotwordService hotwordService = new HotwordService();
            BundleUtils.merge(bundle, mBundle);
            hotwordService.updateWord(bundle, mHotwordListener);
            return;
        }
        mHotwordListener.onError(30301, "session hotword not support");
    }
    /**
     * Both callbacks push a type-5 response down the chain, with code 0 on success and the
     * service's code and message on error.
     */
    private final UpdateHotwordListener mHotwordListener = new UpdateHotwordListener() {
        @Override
        public void onError(int code, String msg) {
            GptResponse response = new GptResponse();
            response.setResponseType(5);
            response.setCode(code);
            response.setMessage(msg);
            proceed(response);
        }

        @Override
        public void onSuccess() {
            GptResponse response = new GptResponse();
            response.setResponseType(5);
            response.setCode(0);
            proceed(response);
        }
    };
    @Override
    public int onIntercept(int operation, GptRequest request, int rCount, int maxReqCount) {
        switch (operation) {
            case 4: // 音频数据
                mIndex.getAndIncrement();
                request.setIndex(mIndex.get());
                request.setMainType("asr");
                request.setSubType("ask");
                byte[] speechData = request.getData();
                // The end-marker check only triggers a log line; the marker frame is still encoded
                // and sent like any other.
                if (isLast(request.getData())) {
                    mLog.i(TAG, "send audio frame = " + mIndex.get());
                }
                String base64 = Base64.encodeToString(speechData, Base64.NO_WRAP);
                Map<String, Object> asrMap = mRequestProtocol.gpt_audio_data_protocol(base64, mIndex.get());
                request.putAll(asrMap);
                break;
            case 1: // 开始识别
                mIndex.set(0);
                Bundle requestRawData = request.getRequestRawData();
                Bundle bundle = requestRawData.getBundle("key_asr_bundle");
                boolean hasAsr = hasAbility(request, 1);
                // 仅在请求包含ASR能力时处理
                if (hasAsr) {
                    mRequestMode = bundle.getInt("key_request_mode", 1);
                    setAbilityStatus(1);
                    request.setMainType("asr");
                    request.setSubType("ask");
                    Map<String, Object> asrInfoMap = mRequestProtocol.gpt_asr_protocol(bundle, requestRawData.getString("key_request_id"));
                    request.put(ASRRequestProtocol.PRO_ASR_INFO, asrInfoMap);
                    int mode = bundle.getInt("key_asr_mode", 9);
                    // ASR mode 10 marks the request as continuous; the default 9 does not.
                    request.setContinue(mode == 10);
                    mAutoAsr = bundle.getBoolean("key_auto_asr", false);
                } else {
                    mAutoAsr = false;
                }
                break;
            case 12: // 无人说话
                request.setMainType("data");
                request.setSubType("ask");
                requestRawData = request.getRequestRawData();
                bundle = request.getBundle("key_asr_bundle");
                asrMap = mRequestProtocol.gpt_asr_protocol(bundle, requestRawData.getString("key_request_id"));
                asrMap.put("phone_gpt", mRequestProtocol.gpt_no_talk_protocol(rCount, maxReqCount));
                asrMap.put("text", "-");
                asrMap.put("pre_request", Boolean.FALSE);
                request.putAll(asrMap);
                break;
            case 0: // 初始化
                mRequestProtocol = new ASRRequestProtocol(mBundle, isOversea());
                mLog = LoggerManager.getLogger(mEngineId);
                break;
            case 17: // 更新热词
                updateHotWord(request.getRequestRawData());
                // Returns 0 without calling proceed for the request; the outcome travels down the
                // chain later through mHotwordListener instead.
                return 0;
            default:
                break;
        }
        return proceed(operation, request, rCount, maxReqCount);
    }
}
