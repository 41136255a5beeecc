/*
 * Wraps the shared singleton LASR client as a service engine and tracks its state in two atomic
 * flags. init does nothing once initialized, and it reports code 20002 through a main-thread
 * listener wrapper if the ASR core is not initialized. Otherwise init merges the bundle into the
 * inherited params and hands them to the client. destroyEngine destroys the client, drops the
 * reference and resets the flags, so a later init fetches the singleton again; both methods are
 * synchronized on the engine.
 */
package com.vivo.speechsdk.core.vivospeech.lasr;

import android.os.Bundle;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.portinglayer.service.IInitializeListener;
import com.vivo.speechsdk.core.portinglayer.service.ServiceEngineImpl;
import com.vivo.speechsdk.core.vivospeech.asr.VivoAsrSpeechCore;
import com.vivo.speechsdk.core.vivospeech.lasr.listener.MainThreadLasrListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class VivoLasrEngine extends ServiceEngineImpl {
    private final String TAG = "VivoLasrEngine";
    /**
     * Set once the client init call returns, without waiting for the listener's result.
     */
    private AtomicBoolean hasInit = new AtomicBoolean(false);
    private AtomicBoolean hasDestroyed = new AtomicBoolean(false);
    private VivoLasrClient mVivoLasrClient;

    public VivoLasrEngine() {
        mVivoLasrClient = VivoLasrClient.getInstance();
    }

    @Override
    public synchronized void destroyEngine() {
        if (mVivoLasrClient != null) {
            mVivoLasrClient.destroy();
        }
        hasDestroyed.set(true);
        hasInit.set(false);
        mVivoLasrClient = null;
    }

    @Override
    public String getVersion() {
        return "1.0.6.3";
    }

    @Override
    public boolean isDestroy() {
        return hasDestroyed.get();
    }

    @Override
    public boolean isInit() {
        return hasInit.get();
    }

    /**
     * Returns null after destroyEngine until init runs again.
     */
    public VivoLasrClient newClient() {
        return mVivoLasrClient;
    }

    @Override
    public synchronized VivoLasrEngine init(Bundle bundle, IInitializeListener listener) {
        // A repeat init returns at once, so the new listener is never called.
        if (hasInit.get()) {
            return this;
        }
        MainThreadLasrListener li = new MainThreadLasrListener(listener);
        if (!VivoAsrSpeechCore.isInit()) {
            li.onInitFailed(20002, "sdk not init ");
            return this;
        }
        // A null bundle keeps whatever params were already stored.
        if (bundle != null) {
            mParams.putAll(bundle);
        }
        LogUtil.i(TAG, "engine params " + mParams.toString());
        if (mVivoLasrClient == null) {
            mVivoLasrClient = VivoLasrClient.getInstance();
        }
        mVivoLasrClient.init(mParams, li);
        hasInit.set(true);
        hasDestroyed.set(false);
        return this;
    }
}
