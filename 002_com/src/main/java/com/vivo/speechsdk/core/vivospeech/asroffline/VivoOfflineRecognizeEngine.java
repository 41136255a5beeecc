/*
 * Offline speech recognition engine whose readiness lives in static fields, so all instances share
 * one recognizer and one init flag. init requires the core SDK to be initialized, optionally
 * prepares the VAD module, then asks OfflineRecognizer for an instance whose success callback sets
 * the init flag. newAsrClient wraps that recognizer in a VivoAsrClient per request, and
 * destroyEngine releases it.
 */
package com.vivo.speechsdk.core.vivospeech.asroffline;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.portinglayer.request.RecognizeRequest;
import com.vivo.speechsdk.core.portinglayer.service.IInitializeListener;
import com.vivo.speechsdk.core.portinglayer.service.IRecognizeListener;
import com.vivo.speechsdk.core.portinglayer.service.ServiceEngine;
import com.vivo.speechsdk.core.portinglayer.service.ServiceEngineImpl;
import com.vivo.speechsdk.core.vivospeech.asr.VivoAsrSpeechCore;
import com.vivo.speechsdk.core.vivospeech.asr.audio.vad.VadModuleManagerExt;
import com.vivo.speechsdk.core.vivospeech.asr.exception.VivoRecognizeException;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @descrption VivoOfflineRecognizeEngine 离线语音识别服务实现类
 */
public class VivoOfflineRecognizeEngine extends ServiceEngineImpl {

    private static final String TAG = "VivoOfflineRecognizeEngine";

    public static final int DEFAULT_STATUS = 0;

    /**
     * Set only by the recognizer's success callback and cleared by destroyEngine; init returns
     * early while it is true.
     */
    private static AtomicBoolean hasInit = new AtomicBoolean(false);
    private static AtomicBoolean hasDestroyed = new AtomicBoolean(false);
    /**
     * Shared by all engine instances and replaced on each init that reaches getInstance.
     */
    private static OfflineRecognizer mSpeechRecognizer;

    @Override
    public void destroyEngine() {
        // Destroys and drops the shared recognizer, then clears hasInit so the next init runs in
        // full.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
            mSpeechRecognizer = null;
        }
        hasDestroyed.set(true);
        hasInit.set(false);
    }

    @Override
    public String getVersion() {
        // Combines the fixed SDK version prefix with the version reported by the offline native
        // library.
        return "4.1.1.5_" + VivoAsrOfflineNative.getVersion();
    }

    @Override
    public ServiceEngine init(Bundle bundle, final IInitializeListener initListener) {
        // Repeat calls after a successful init return without invoking the listener.
        if (hasInit.get()) {
            return this;
        }
        if (!VivoAsrSpeechCore.isInit()) {
            if (initListener != null) {
                initListener.onInitFailed(20002, "sdk not init ");
            }
            return this;
        }

        // VAD setup runs unless the engine parameters set key_vad_module_enable to false; its
        // failure reports 20010 and stops before the recognizer is created.
        if (mParams.getBoolean("key_vad_module_enable", true)) {
            long startTime = SystemClock.elapsedRealtime();
            // Uses the configured VAD mode, falling back to the business name when the mode is
            // null or empty.
            String vadMode = TextUtils.isEmpty(VivoAsrSpeechCore.getVadMode()) ? VivoAsrSpeechCore.getBusinessName() : VivoAsrSpeechCore.getVadMode();
            boolean init = VadModuleManagerExt.getInstance().initMode(vadMode, 1);
            LogUtil.d(TAG, "VadCheck.init spent time: " + (SystemClock.elapsedRealtime() - startTime) + " init: " + init);
            if (!init) {
                LogUtil.d(TAG, "vad init failed");
                if (initListener != null) {
                    initListener.onInitFailed(20010, "vad init failed");
                }
                return this;
            }
        }

        mSpeechRecognizer = (OfflineRecognizer) OfflineRecognizer.getInstance(bundle, new IInitializeListener() {
            @Override
            public void onInitSuccess() {
                if (initListener != null) {
                    initListener.onInitSuccess();
                }
                LogUtil.d(TAG, "sdk version : 4.1.1.5 engine version : " + VivoAsrOfflineNative.getVersion());
                // Set after the caller's onInitSuccess runs, so isInit reads false inside that
                // callback.
                hasInit.set(true);
            }

            @Override
            public void onInitFailed(int errCode, String errMsg) {
                if (initListener != null) {
                    initListener.onInitFailed(errCode, errMsg);
                }
            }
        });
        return this;
    }

    @Override
    public boolean isInit() {
        return hasInit.get();
    }

    public VivoAsrClient newAsrClient(RecognizeRequest request, IRecognizeListener listener) {
        // Error 30001 covers a recognizer that was never created or was destroyed; 30100 covers a
        // null request.
        if (mSpeechRecognizer == null) {
            throw new VivoRecognizeException(30001, "engine not init or init failed");
        }
        if (request == null) {
            throw new VivoRecognizeException(30100, "request not null");
        }
        return new VivoAsrClient(mSpeechRecognizer, request, listener);
    }
}
