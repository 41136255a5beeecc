/*
 * Wraps the native recognizer in a state machine whose public methods are all synchronized on the
 * instance, so audio feeding can never interleave with start, stop or destroy. Each call checks
 * the current state first and either skips the native call (returning 0 or an error code) or runs
 * it and advances the state only on native success. Native failures and exceptions are logged and
 * replaced by fixed SDK codes, and the state is left as it was so the call can be retried.
 */
package com.vivo.speechsdk.core.vivospeech.asroffline.engine;

import android.os.Bundle;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.vivospeech.asroffline.VivoAsrOfflineNative;

/**
 * 识别引擎状态转化
 * Ready -> Initialized -> Listening -> Stopped -> Destroyed
 *
 */
public final class NativeRecognizerEngine implements RecognizerEngine {

    private static final String TAG = "RecognizerCore";

    /**
     * 由{@link #init(String)}维护
     */
    private static final int STATE_INITIALIZED = 0;

    /**
     * 初始状态
     */
    private static final int STATE_READY = 1;

    /**
     * 由{@link #start(Bundle, RecognizerListener)}维护
     */
    private static final int STATE_LISTENING = 2;

    /**
     * 由{@link #stop()}，{@link #cancel()} 维护
     */
    private static final int STATE_STOPPED = 3;

    /**
     * 由{@link #destroy()}维护
     */
    private static final int STATE_DESTROYED = 4;

    /**
     * Written in the constructor and otherwise only inside synchronized methods.
     */
    private int state;

    private VivoAsrOfflineNative nativeEngine;

    public NativeRecognizerEngine() {
        state = STATE_READY;
        nativeEngine = new VivoAsrOfflineNative();
    }

    /** 已初始化且未销毁 */
    private boolean isSessionActive() {
        // True in INITIALIZED, LISTENING and STOPPED; start and destroy use it as their gate, and
        // init uses it to skip a second initialization.
        return state != STATE_READY && state != STATE_DESTROYED;
    }


    @Override
    public synchronized int init(String file) {
        //若session激活，忽略
        if (isSessionActive()) {
            return 0;
        }
        // Checked before any native call; 30119 is returned and the state does not change.
        if (!VivoAsrOfflineNative.isLoaded()) {
            return 30119;
        }
        int code = 0;
        try {
            LogUtil.w(TAG, "native engine init  | begin ");
            PerformanceTimer.recordStartUntracked(PerformanceTimer.INIT_ENGINE_EVENT);
            code = nativeEngine.init(file);
            PerformanceTimer.endTimer(PerformanceTimer.INIT_ENGINE_EVENT);
            // The native code is only logged and callers get 30002; the state stays READY or
            // DESTROYED, so init can be retried.
            if (code != 0) {
                LogUtil.w(TAG, "native engine init error | " + code);
                code = 30002;
            } else {
                state = STATE_INITIALIZED;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "call init failed " + e.getMessage());
            code = 30002;
        }
        return code;
    }


    @Override
    public synchronized int cancel() {
        // Only a listening session is cancelled; in every other state this returns 0 without
        // touching native code.
        if (state == STATE_LISTENING) {
            int code = 0;
            try {
                LogUtil.w(TAG, "native cancel | begin ");
                code = nativeEngine.cancel();
                if (code != 0) {
                    LogUtil.w(TAG, "native cancel error | " + code);
                    // On failure the state stays LISTENING, so audio is still accepted and cancel
                    // or stop can be retried.
                    return 30122;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "call cancel failed " + e.getMessage());
                return 30122;
            }
            state = STATE_STOPPED;

            return code;
        } else {
            return 0;
        }
    }


    @Override
    public synchronized int destroy() {
        if (isSessionActive()) {
            //cancel录音
            int code = 0;
            try {
                LogUtil.w(TAG, "native destory | begin ");
                // The cancel result is ignored, and the monitor is re-entrant, so this nested
                // synchronized call does not block.
                this.cancel();
                code = nativeEngine.destory();
                // A failed native destroy leaves the state unchanged, so destroy can be called
                // again.
                if (code != 0) {
                    LogUtil.w(TAG, "native destory error | " + code);
                    return 30123;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "call destory failed " + e.getMessage());
                return 30123;
            }
            state = STATE_DESTROYED;
            return code;
        }
        return 0;

    }

    @Override
    public synchronized int feedAudioData(byte[] audioData, int size) {

        // Outside LISTENING, audio is refused with 30124 before reaching native code; native write
        // failures become 30120 and do not change the state.
        if (state == STATE_LISTENING) {
            int code = 0;
            try {
                code = nativeEngine.writeData(audioData, size);
                if (code != 0) {
                    LogUtil.w(TAG, "native writeData error | " + code);
                    code = 30120;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "call writeData failed " + e.getMessage());
                code = 30120;
            }
            return code;
        } else {
            return 30124;
        }
    }


    @Override
    public synchronized int start(Bundle params, RecognizerListener listener) {

        // Accepted in INITIALIZED, LISTENING and STOPPED, so a stopped session can be restarted
        // without a new init.
        if (!isSessionActive()) {
            return 30001;
        }

        int code = 0;
        try {
            nativeEngine.setVivoRecognizerListener(listener);
            if (params != null) {
                // Absent keys read as 0 and false, so native parameters 1 and 2 are then both set
                // to 0.
                int punc = params.getInt("key_punctuation");
                boolean num = params.getBoolean("key_chinese_to_digital");
                nativeEngine.setParam(1, punc);
                nativeEngine.setParam(2, num ? 1 : 0);
            } else {
                LogUtil.e(TAG, "start bundle is null !!!");
            }
            LogUtil.w(TAG, "native start | begin ");
            code = nativeEngine.start();
            if (code != 0) {
                LogUtil.w(TAG, "native start error | " + code);
                code = 30121;
            } else {
                state = STATE_LISTENING;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "call start failed " + e.getMessage());
            code = 30121;
        }
        return code;
    }


    @Override
    public synchronized int stop() {
        // Same state gate, error code and state change as cancel, but ended through the native
        // stop call.
        if (state == STATE_LISTENING) {
            int code = 0;
            try {
                LogUtil.w(TAG, "native stop | begin ");
                code = nativeEngine.stop();
                if (code != 0) {
                    LogUtil.w(TAG, "native stop error | " + code);
                    return 30122;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "call stop failed " + e.getMessage());
                return 30122;
            }
            state = STATE_STOPPED;

            return code;
        } else {
            return 0;
        }
    }


}
