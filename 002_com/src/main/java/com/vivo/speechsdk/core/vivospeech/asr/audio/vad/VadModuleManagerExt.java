/*
 * Holds one process-wide voice-activity-detection strategy behind a lazily created singleton and
 * routes audio checks to it. initMode must run first: it creates or swaps the strategy to match
 * the requested mode and initializes it with a business name. After that, check serves the normal
 * strategy and fullduplexCheck serves the full-duplex one, and each does nothing useful if the
 * other kind is active. Every method takes the same static lock, so a mode switch never overlaps a
 * check running on another thread.
 */
package com.vivo.speechsdk.core.vivospeech.asr.audio.vad;

import android.text.TextUtils;

import com.vivo.speechsdk.base.utils.LogUtil;

public class VadModuleManagerExt {
    private static final String TAG = "VadModuleManagerExt";
    private static final Object mSyncLock = new Object();
    private VadStrategy mStrategy;

    private static class VadHolder {
        private static final VadModuleManagerExt vadModuleManager = new VadModuleManagerExt();
    }

    public static VadModuleManagerExt getInstance() {
        return VadHolder.vadModuleManager;
    }

    public static final int VAD_MODE_NORMAL = 1;

    public static final int VAD_MODE_FULL_DUPLEX = 2;

    /**
     * Returns -1 when no strategy exists or the active one is full-duplex, so callers must treat
     * -1 as "no result" and not as a voice flag.
     */
    public int check(short[] pcmData) {
        synchronized (mSyncLock) {
            if(mStrategy == null || !(mStrategy instanceof DefaultVadStrategy)) {
                return -1;
            }
            return ((DefaultVadStrategy) mStrategy).check(pcmData);
        }
    }

    public void destroy() {
        synchronized (mSyncLock) {
            if (mStrategy != null) {
                mStrategy.clear();
            }
        }
    }

    /**
     * When the active strategy is not full-duplex, vadResult is left exactly as the caller built
     * it.
     */
    public void fullduplexCheck(short[] pcmData, VadAudio vadResult) {
        synchronized (mSyncLock) {
            if (mStrategy != null && mStrategy instanceof FullDuplexVadStrategy) {
                ((FullDuplexVadStrategy) mStrategy).fullDuplexCheck(pcmData, vadResult);
            }
        }
    }


    public int getVadInnerDelay() {
        synchronized (mSyncLock) {
            // Zero delay is reported until initMode has created a strategy.
            if (mStrategy == null) {
                return 0;
            }
            return mStrategy.getVadInnerDelay();
        }
    }

    /**
     * Any vadMode other than VAD_MODE_FULL_DUPLEX selects the normal strategy.
     */
    public boolean initMode(String businessName, int vadMode) {
        synchronized (mSyncLock) {
            if (TextUtils.isEmpty(businessName)) {
                LogUtil.i(TAG," bizName is null");
                return false;
            }

            // A strategy whose kind does not match vadMode is replaced by a new one, for example a
            // default strategy with mode 2 becomes a new full-duplex one. A matching strategy is
            // re-initialized in place.
            if (mStrategy != null) {
                if (VAD_MODE_FULL_DUPLEX == vadMode) {
                    if (mStrategy instanceof DefaultVadStrategy) {
                        mStrategy = new FullDuplexVadStrategy();
                        return mStrategy.init(businessName);
                    }
                } else {
                    if (mStrategy instanceof FullDuplexVadStrategy) {
                        mStrategy = new DefaultVadStrategy();
                        return mStrategy.init(businessName);
                    }
                }
                return mStrategy.init(businessName);
            } else {
                if (VAD_MODE_FULL_DUPLEX == vadMode) {
                    mStrategy = new FullDuplexVadStrategy();
                    return mStrategy.init(businessName);
                } else {
                    mStrategy = new DefaultVadStrategy();
                    return mStrategy.init(businessName);
                }
            }
        }
    }
}
