package com.vivo.speechsdk.core.vivospeech.asr;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.portinglayer.service.AsrService;
import com.vivo.speechsdk.core.portinglayer.service.IInitializeListener;
import com.vivo.speechsdk.core.portinglayer.service.IRecognizeListener;
import com.vivo.speechsdk.core.portinglayer.service.ServiceEngine;
import com.vivo.speechsdk.core.portinglayer.service.ServiceEngineImpl;
import com.vivo.speechsdk.core.vivospeech.asr.exception.VivoRecognizeException;
import com.vivo.speechsdk.core.vivospeech.asr.impl.VivoAsrClient;
import com.vivo.speechsdk.core.vivospeech.asr.impl.VivoAsrRequest;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the maker's online speech recognition engine, whose cloud service is not part of
 * this program: its clients hand the recognition on to the phone's own recognition service
 * (android.speech.SpeechRecognizer). Like the offline engine it needs the SDK initialised first.
 */
public class VivoRecognizeEngine extends ServiceEngineImpl implements AsrService {

    private static final String TAG = "VivoRecognizeEngine";

    private final AtomicBoolean hasInit = new AtomicBoolean(false);
    private final AtomicBoolean hasDestroyed = new AtomicBoolean(false);
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    /** Every listener callback of this engine's clients is posted here. */
    public Handler getUIHandler() {
        return mUIHandler;
    }

    @Override
    public synchronized ServiceEngine init(Bundle bundle, final IInitializeListener listener) {
        if (hasInit.get()) {
            return this;
        }
        if (!VivoAsrSpeechCore.isInit()) {
            if (listener != null) {
                listener.onInitFailed(20002, "sdk not init ");
            }
            return this;
        }
        if (bundle != null) {
            mParams.putAll(bundle);
        }
        hasInit.set(true);
        hasDestroyed.set(false);
        LogUtil.d(TAG, "sdk version : " + VivoAsrSpeechCore.getVersionName());
        if (listener != null) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitSuccess();
                }
            });
        }
        return this;
    }

    @Override
    public boolean isInit() {
        return hasInit.get();
    }

    @Override
    public boolean isDestroy() {
        return hasDestroyed.get();
    }

    @Override
    public synchronized void destroyEngine() {
        hasDestroyed.set(true);
        hasInit.set(false);
    }

    @Override
    public String getVersion() {
        return VivoAsrSpeechCore.getVersionName();
    }

    /**
     * Throws 30001 before a successful init and 30100 for a null request, as the offline engine
     * does.
     */
    public VivoAsrClient newAsrClient(VivoAsrRequest request, IRecognizeListener listener) {
        if (!hasInit.get()) {
            throw new VivoRecognizeException(30001, "engine not init or init failed");
        }
        if (request == null) {
            throw new VivoRecognizeException(30100, "request not null");
        }
        return new VivoAsrClient(this, request, listener);
    }
}
