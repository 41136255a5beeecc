/*
 * Adapts a GPT ASR service, loaded by class name at init, to the adapter interface. start, stop,
 * feedAudioData and destroy pass through to that service, and one shared listener carries its
 * errors and results back to the stored callbacks. init must succeed before the other calls,
 * because until then the service field is null.
 */
package com.vivo.speechsdk.module.speechgpt.adapter;

import android.os.Bundle;

import com.vivo.speechsdk.module.speechgpt.api.IGptAgentCallback;
import com.vivo.speechsdk.module.speechgpt.api.IGptAsrService;
import com.vivo.speechsdk.module.speechgpt.api.SpeechGptParam;

import org.json.JSONException;
import org.json.JSONObject;

public class GptAgentAdapter extends AbsSpeechAdapter {

    private static final String GPT_ASR_SERVICE_IMPL = "com.vivo.ai.gptagent.media.speech.GPTAsrServiceImpl";

    private static final int STOPPED = 0;
    private static final int STARTED = 1;

    private static GptAgentAdapter sInstance;

    private IGptAsrService mGptAsrService;
    private int mStatus = STOPPED;

    public static final String ENGINE_NAME_ASR = "asr";
    public static final String ENGINE_NAME_TTS = "tts";

    /**
     * One listener object serves every start call, so results from all sessions come back through
     * it.
     */
    private final IGptAgentCallback mCallback = new IGptAgentCallback() {
        @Override
        public void onError(int i, String s) {
            // Errors have no trace id or main type here, so every stored callback gets the error
            // with empty strings for both.
            notifyError("", "", i, s);
        }

        @Override
        public void onResult(String s, String s1) {
            try {
                // The result is forwarded only if it parses as a JSON object; if it doesn't, it is
                // dropped quietly.
                new JSONObject(s1);
                // The name given by the service is used as the whole map key, so it must match a
                // "mainType_id" key from addCallback.
                ICallback cbByName = getCallbackByName(s);
                if (cbByName != null) {
                    cbByName.onResult("", "", s1);
                }
            } catch (JSONException e) {
            }
        }
    };

    private final SpeechGptParam mGptParam = new SpeechGptParam();

    private GptAgentAdapter() {

    }

    /**
     * Lazy singleton; the class-level lock makes sure concurrent first calls share one instance.
     */
    public static GptAgentAdapter getInstance() {
        synchronized (GptAgentAdapter.class) {
            if (sInstance == null) {
                sInstance = new GptAgentAdapter();
            }
            return sInstance;
        }
    }

    @Override
    public void destroy() {
        // Clears the shared parameters before stopping, so the next start begins from reset
        // values.
        mGptParam.reset();
        mGptAsrService.stop();
    }

    @Override
    public void feedAudioData(byte[] data, String task) {
        mGptAsrService.feedAudioData(data);
    }

    /**
     * 获取GPTParam对象
     */
    @Override
    public SpeechGptParam getGptParam() {
        return mGptParam;
    }

    @Override
    public boolean init(Bundle params) {
        boolean success;

        try {
            // The implementation must be on the classpath and have a no-argument constructor; any
            // failure here makes init return false.
            Class<?> clazz = Class.forName(GPT_ASR_SERVICE_IMPL);
            mGptAsrService = (IGptAsrService) clazz.newInstance();
            success = true;
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    @Override
    public void resetConfig(Bundle param) {

    }

    @Override
    public void sendMessage(String task, Bundle msg) {
    }

    @Override
    public void setGptParam(String sessionType, String key, Object value) {
    }

    @Override
    public void start(String subscribeType, String task, Bundle param) {
        // Only the stored parameters and the shared listener go to the service; the subscribe
        // type, task and bundle are not used.
        mGptAsrService.start(mGptParam, mCallback);
    }

    @Override
    public void stop(String task, String stop) {
        mGptAsrService.stop();
    }

    @Override
    public void createGptTask(int engineType, String mainType, String subscribeType) {
    }
}
