/*
 * Adapts a GPT service to the speech-recognition service interface, so recognition runs through
 * the GPT connection. init hands the caller's bundle to the service under key_asr_bundle and
 * registers this object for GPT callbacks. start makes new trace and session ids and sends action
 * 10001. Audio goes out as action 10004, and stop sends an "--end--" marker followed by action
 * 10002. Replies come back through onGptResult, which filters them by type and request id and
 * turns them into events, errors or ResultInfo objects for the listener. init must succeed before
 * start, and onGptResult compares replies against the request id that start stored.
 */
package com.vivo.speechsdk.module.speechgpt2.adapter.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.speechsdk.common.utils.BundlePool;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.common.utils.SessionUtils;
import com.vivo.speechsdk.module.api.asr.ASRServiceListener;
import com.vivo.speechsdk.module.api.asr.IASRService;
import com.vivo.speechsdk.module.api.asr.ResultInfo;
import com.vivo.speechsdk.module.api.asr.UpdateHotwordListener;
import com.vivo.speechsdk.module.api.gpt.GptResult;
import com.vivo.speechsdk.module.api.gpt.IGptCallback;
import com.vivo.speechsdk.module.api.gpt.IGptService;
import com.vivo.speechsdk.module.api.tts.AudioInfo;
import com.vivo.speechsdk.module.speechgpt2.TextSmoothProcessing;

import java.util.concurrent.ConcurrentLinkedDeque;

import org.json.JSONObject;

public class GptAsrServiceAdapter implements IASRService , IGptCallback {
    private static final String TAG = "GptAsrServiceAdapter";
    private final IGptService mService;

    /**
     * Set only when the service's init succeeds; start refuses to run without it, and destroy does
     * nothing without it.
     */
    private boolean mIsInit = false;
    /**
     * True from a successful start until stop or cancel; a second start while it is set returns
     * 30124.
     */
    private boolean mIsStarted = false;
    private ASRServiceListener mOutListener;
    private int mEngineId;
    private int mRequestMode;
    private String mTraceId;
    /**
     * Read from the start bundle; onGptResult drops replies whose non-empty request_id differs
     * from it.
     */
    private String mRequestId;
    private String mSessionId;
    /**
     * Read on each start; turns on splitting of mode-0 recognition text through
     * mTextSmoothProcessing.
     */
    private boolean mSmoothEnable = false;
    private TextSmoothProcessing mTextSmoothProcessing;

    /**
     * Cloud error descs matching this, or containing ERROR_SID_NOT_FOUND2, mean the session was
     * lost; they end the round instead of raising an error.
     */
    private static final String ERROR_SID_NOT_FOUND = "session_id is not found";
    private static final int FORCE_CLOSE = 100;
    private static final int WAIT_ALL_CLOSE = 101;
    /**
     * End reason sent in the 10004 event when such a lost-session error ends the round.
     */
    private static final int ASR_ERROR_CONTINUE = 102;
    private final ConcurrentLinkedDeque<byte[]> mCache;

    private static final String ERROR_SID_NOT_FOUND2 =
            "Can't trigger event end_streaming from state started";

    public GptAsrServiceAdapter(IGptService service) {
        super();
        this.mService = service;
        mCache = new ConcurrentLinkedDeque<>();
    }

    @Override
    public void action(int pAction, Bundle pData) {
        mService.action(pAction, pData);
    }

    @Override
    public synchronized void cancel() {
        if (!mIsStarted) {
            return;
        }

        mService.action(10003, createBaseBundle());
        onEnd(3);
        mIsStarted = false;
    }

    @Override
    public synchronized void destroy() {
        if (mIsInit) {
            mService.unregisterGptCallback(this);
            mIsInit = false;
            mIsStarted = false;
            mService.destroy();
        }
    }

    @Override
    public synchronized void feedAudioData(byte[] data, int audioState, int off) {
        sendToGptService(data);
    }

    @Override
    public synchronized int init(Bundle pData, ASRServiceListener pListener) {
        mTextSmoothProcessing = new TextSmoothProcessing();
        this.mOutListener = pListener;
        // Bundle.getInt yields 0 when a key is absent, so a missing engine hash or request mode
        // becomes 0.
        mEngineId = pData.getInt("key_engine_hash_code");
        mRequestMode = pData.getInt("key_request_mode");

        Bundle bundle = new Bundle();
        bundle.putInt("key_engine_hash_code", mEngineId);
        bundle.putBundle("key_asr_bundle", pData);
        if (mService.init(bundle)) {
            mService.registerGptCallback(this);
            mIsInit = true;
            return 0;
        } else {
            return 30002;
        }
    }

    @Override
    public boolean isInit() {
        return mIsInit;
    }

    @Override
    public void updateHotWord(Bundle pData, UpdateHotwordListener pListener) {

    }

    @Override
    public void onGptResult(int responseType, GptResult pResult) {
        // only type 1 callbacks are handled here
        if (responseType != 1) {
            return;
        }

        // A failed result is reported twice: as onError 15104 and as event 10001, whose bundle
        // marks the source with 2 and carries the code and message.
        if (pResult.getCode() != 0) {
            final String error = " remote error : " + pResult.getCode() + " message : " + pResult.getMessage();
            LogUtil.i(TAG, error);
            mOutListener.onError(15104, error);
            Bundle extraBundle = new Bundle();
            extraBundle.putInt("key_error_from", 2);
            extraBundle.putInt("key_error_code", pResult.getCode());
            extraBundle.putString("key_error_msg", pResult.getMessage());
            mOutListener.onEvent(10001, extraBundle);
            return;
        }

        // The speech data is cast to JSONObject with no type check.
        JSONObject speechResult = (JSONObject) pResult.getSpeechData();
        String resultType = speechResult.optString("type");
        String requestId = speechResult.optString("request_id");
        String action = speechResult.optString("action");
        // Pong is handled before the request-id check, so ping replies reach the listener as event
        // 10016 whatever round they belong to.
        if ("pong".equals(action)) {
            Bundle extraBundle = new Bundle();
            extraBundle.putString("key_sid", speechResult.optString("sid"));
            mOutListener.onEvent(10016, extraBundle);
            return;
        }

        // Replies with no request_id skip this check and are handled for the current round.
        if (!TextUtils.isEmpty(requestId) && !mRequestId.equals(requestId)) {
            // 当requestId存在时，需要与本地的requestId比较
            LogUtil.w(TAG, "local reqId:" + mRequestId + " " + "cloud reqId:" + requestId);
            return;
        }

        if ("started".equals(action)) {
            Bundle extraBundle = new Bundle();
            extraBundle.putString("key_sid", speechResult.optString("sid"));
            mOutListener.onEvent(10002, extraBundle);
            return;
        }

        int code = speechResult.optInt("code");
        String desc = speechResult.optString("desc");
        if ("error".equals(action)) {
            // lost session: end the round with ASR_ERROR_CONTINUE instead of reporting an error
            if (ERROR_SID_NOT_FOUND.equals(desc) || (!TextUtils.isEmpty(desc) && desc.contains(ERROR_SID_NOT_FOUND2))) {
                LogUtil.w(TAG, desc);
                _doStop(ASR_ERROR_CONTINUE);
                return;
            }
            final String error = " remote error : " + code + " message : " + desc;
            LogUtil.i(TAG, error);
            mOutListener.onError(15104, error);
            Bundle extraBundle = new Bundle();
            extraBundle.putInt("key_error_from", 2);
            extraBundle.putInt("key_error_code", code);
            extraBundle.putString("key_error_msg", desc);
            mOutListener.onEvent(10001, extraBundle);
            return;
        }

        ResultInfo result = ResultInfo.obtain();
        // 1、 识别内核结果范围类型相关的参数
        switch (resultType) {
            case "ast":
                result.mResType = 5;
                break;
            case "nlu":
                result.mResType = 2;
                break;
            case "tts":
                result.mResType = 3;
                break;
            default:
                result.mResType = mRequestMode == 0 ? 0 : 1;
                break;
        }

        result.mCode = code;
        result.mFrom = 1;

        // 2、 识别内核结果相关参数
        if ("result".equals(action)) {
            result.mVadCode = speechResult.optInt("vad_code");
            JSONObject data = speechResult.optJSONObject("data");
            boolean isLast;
            if (data != null) {
                boolean resultIsEmpty = TextUtils.isEmpty(data.optString("text"));
                result.mNoTalk = resultIsEmpty;
                isLast = data.optBoolean("is_last");
                // In mode 0 the listener gets the whole reply JSON, and code 9 also marks it last.
                // In other modes it gets only the data object.
                if (mRequestMode == 0) {
                    result.mResultJson = speechResult.toString();
                    isLast = (code == 9 || isLast);
                } else {
                    result.mResultJson = data.toString();
                }

                if ("tts".equals(resultType)) {
                    result.setAudioInfo(parseAudioData(data));
                }
            } else {
                result.mNoTalk = false;
                isLast = mRequestMode != 0 && code == 9;
                result.mResultJson = speechResult.toString();
            }

            result.mIsLast = isLast;
            // 是否需要对结果集进行断句处理
            if (mSmoothEnable && result.mResType == 0) {
                String[] list = mTextSmoothProcessing.smooth(result.mResultJson);
                for (String item : list) {
                    result.mResultJson = item;
                    mOutListener.onResult(result);
                }
                result.recycle();
                return;
            }
        }

        // Actions other than result still reach the listener with their type and code, but
        // mResultJson is left unset.
        mOutListener.onResult(result);
        result.recycle();
    }

    @Override
    public synchronized int start(Bundle pData) {
        if (!mIsInit) {
            return 30001;
        }

        if (mIsStarted) {
            return 30124;
        }
        mIsStarted = true;

        mRequestId = pData.getString("key_request_id");
        mTraceId = SessionUtils.generateTraceId(mEngineId);
        mSessionId = SessionUtils.generateTraceId(mEngineId);

        mSmoothEnable = pData.getBoolean("key_text_smooth_enable");
        Bundle bundle = createBaseBundle();
        bundle.putBundle("key_asr_bundle", pData);
        mService.action(10001, bundle);
        return 0;
    }

    @Override
    public synchronized void stop() {
        if (!mIsStarted) {
            return;
        }

        sendToGptService("--end--".getBytes());

        mService.action(10002, createBaseBundle());
        mIsStarted = false;
    }

    /**
     * Ends the round from the reply side. Unlike stop, it sends no 10002 action and leaves
     * mIsStarted unchanged.
     */
    private void _doStop(int reason) {
        sendToGptService("--end--".getBytes());
        Bundle extras = new Bundle();
        extras.putInt("key_end_reason", reason);
        mOutListener.onEvent(10004, extras);
    }

    /**
     * Each chunk goes out as action 10004 with its byte length.
     */
    private void sendToGptService(byte[] data) {
        Bundle bundle = createBaseBundle();
        bundle.putByteArray("key_audio", data);
        bundle.putInt("key_audio_length", data.length);
        mService.action(10004, bundle);
    }

    /**
     * Takes a bundle from BundlePool and stamps it with the current ids; before the first start,
     * the three string ids are null.
     */
    private Bundle createBaseBundle() {
        Bundle bundle = BundlePool.getInstance().obtain();
        bundle.putInt("key_engine_hash_code", mEngineId);
        bundle.putString("key_trace_id", mTraceId);
        bundle.putString("key_request_id", mRequestId);
        bundle.putString("key_session_id", mSessionId);
        return bundle;
    }

    private void onEnd(int reason) {
        Bundle extraBundle = new Bundle();
        extraBundle.putInt("key_end_reason", reason);
        mOutListener.onEvent(10004, extraBundle);
    }


    /**
     * Returns null when data is null or has no "audio" text. Otherwise it removes backslashes from
     * the text before Base64 decoding, and stores seg_id as the slice and status as the state,
     * with encode type 1.
     */
    private AudioInfo parseAudioData(JSONObject data) {
        if (data == null) {
            LogUtil.e(TAG, "json data is null");
            return null;
        }

        String base64Str = data.optString("audio");
        int seqId = data.optInt("seg_id");
        int audioStatus = data.optInt("status");
        byte[] frame = null;

        if (TextUtils.isEmpty(base64Str)) {
            LogUtil.i(TAG, "audio is empty");
            return null;
        }

        AudioInfo audioInfo = AudioInfo.obtion();
        base64Str = base64Str.replace("\\", "");
        frame = Base64.decode(base64Str, Base64.DEFAULT);
        if (frame != null) {
            audioInfo.mFrame = frame;
            audioInfo.mFrameLength = frame.length;
        }

        audioInfo.mSlice = seqId;
        audioInfo.mStatus = audioStatus;
        audioInfo.mEncodeType = 1;

        return audioInfo;
    }

}
