/*
 * Receives chat callbacks from the GPT kit, wraps each in a GptResponse tagged with a response
 * type (0 for results, 1 for errors, 2 for server events, 4 for end) and hands it to
 * GptClientManager.onResponse for routing. It also tracks a cancel-in-progress flag: waitingCancel
 * sets it, an error with code -3 clears it and notifies the CancelListener, and isCanceling clears
 * it once 2000 ms have passed.
 */
package com.vivo.speechsdk.module.speechgpt2.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.ai.gpt.kit.core.IChatListener;
import com.vivo.ai.gpt.kit.websocket.bean.constant.EventConstant;
import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.module.speechgpt2.base.GptResponse;
import com.vivo.speechsdk.module.speechgpt2.manager.log.LogFilterManager;

import org.json.JSONObject;

public class ResultDispatcher extends IChatListener {

    private static final String TAG = "ResultDispatcher";

    private static ResultDispatcher sInstance;

    private CancelListener mCancelListener;

    private volatile boolean mIsCanceling = false;
    private long mCancelTime = 0L;

    private LogFilterManager mLogFilterManager;

    /**
     * Matches an "audio" JSON field and its base64-style value, so a logged "audio": "abc+/="
     * becomes "audio":"***".
     */
    private static final String REGEX = "\\\"audio\\\":\\s*\\\"[a-zA-Z0-9+=\\\\/]*\\\"";
    private static final String REGEX_REPLACE = "\"audio\":\"***\"";

    public interface CancelListener {
        void onCanceled();
    }

    public static ResultDispatcher getInstance() {

        synchronized (ResultDispatcher.class) {
            if (sInstance == null) {
                sInstance = new ResultDispatcher();
            }
            return sInstance;
        }
    }

    /**
     * The log filter manager is created only when the speech context reports debug, and stays null
     * otherwise.
     */
    private ResultDispatcher() {
        if (ModuleManager.getInstance().getSpeechContext().isDebug()) {
            mLogFilterManager = new LogFilterManager();
            mLogFilterManager.init();
        }
    }

    /**
     * Results containing dialog_finish are logged whole at error level; all others have audio
     * payloads masked first.
     */
    private void logPrint(String result) {
        if (result.contains("dialog_finish")) {
            LogUtil.e(TAG, result);
        } else {
            LogUtil.w(TAG, result.replaceAll(REGEX, REGEX_REPLACE));
        }
    }

    /**
     * Example: after waitingCancel at t=1000 ms, a call at 2500 returns true, while one at 3000
     * (2000 ms elapsed) clears the flag and returns false.
     */
    public boolean isCanceling() {

        if (mIsCanceling) {

            if (System.currentTimeMillis() - mCancelTime >= 2000) {
                mIsCanceling = false;
            }
            return mIsCanceling;
        } else {
            return false;
        }
    }

    @Override
    public void onChatError(int errorCode, @NonNull String traceId, @NonNull String errMsg) {

        // Code -3 is taken as the end of a pending cancel: the flag is cleared, the listener is
        // called, and no response is forwarded to the client manager.
        if (errorCode == -3) {
            LogUtil.e(TAG, "Gpt onChatError " + errorCode + " " + traceId + " " + errMsg);
            mIsCanceling = false;

            if (mCancelListener != null) {
                mCancelListener.onCanceled();
            }
        } else {
            if (ModuleManager.getInstance().getSpeechContext().printLogEnable()) {

                // Whitespace is stripped from the logged copy only; parse receives the original
                // message regardless of that setting.
                String logMsg = errMsg;
                if (!TextUtils.isEmpty(logMsg)) {
                    logMsg = logMsg.replace("\r", "")
                            .replace("\n", "")
                            .replace(" ", "");
                }
                LogUtil.e(TAG, "Gpt onChatError " + errorCode + " " + traceId + " " + logMsg);
            }
            GptResponse callbackRes = new GptResponse(errorCode, errMsg);
            callbackRes.setResponseType(1);
            callbackRes.parse(errMsg);
            callbackRes.setTraceId(traceId);
            GptClientManager.getInstance().onResponse(callbackRes);
        }
    }

    @Override
    public void onChatResult(String traceId, @NonNull String result) {

        // Empty results are dropped without a log or a response.
        if (!TextUtils.isEmpty(result)) {
            // 打印处理
            logPrint(result);

            GptResponse response = new GptResponse(result);
            response.setTraceId(traceId);
            response.setResponseType(0);

            GptClientManager.getInstance().onResponse(response);
        }
    }

    @Override
    public void onEnd(String traceId) {
        LogUtil.e(TAG, "Gpt onEnd");
        // End is reported as a type 4 response with an empty result string.
        GptResponse response = new GptResponse();
        response.setTraceId(traceId);
        response.setResultString("");

        response.setResponseType(4);

        GptClientManager.getInstance().onResponse(response);
    }

    @Override
    public void onStart(String result) {
    }

    @Override
    public void onReceiveEvent(@NonNull EventConstant.ServerToClient event, @Nullable String result) {
        LogUtil.i(TAG, "onReceiveEvent = " + result);

        String trace_id = "";
        // If result is null or not JSON the constructor throws and trace_id stays empty, leaving
        // routing to the single-chain rule in GptClientManager.onResponse.
        try {
            JSONObject jsonObject = new JSONObject(result);
            trace_id = jsonObject.optString("traceId");
        } catch (Exception ignore) {
        }

        GptResponse response = new GptResponse();

        // The event is passed as its enum ordinal, so reordering the enum changes the values the
        // chains see.
        response.setEvent(event.ordinal());
        response.setTraceId(trace_id);
        response.setResultString(result);
        response.setResponseType(2);

        GptClientManager.getInstance().onResponse(response);
    }

    public void setCancelListener(CancelListener listener) {
        mCancelListener = listener;
    }

    public void waitingCancel() {

        // A repeat call while already canceling keeps the first timestamp, so the 2000 ms window
        // is not extended.
        if (!mIsCanceling) {
            mCancelTime = System.currentTimeMillis();
            mIsCanceling = true;
        }
    }
}
