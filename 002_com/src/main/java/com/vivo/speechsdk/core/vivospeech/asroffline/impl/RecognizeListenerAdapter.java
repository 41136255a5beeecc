package com.vivo.speechsdk.core.vivospeech.asroffline.impl;

import android.os.Bundle;

import com.vivo.speechsdk.core.portinglayer.bean.AsrInfo;
import com.vivo.speechsdk.core.portinglayer.bean.NluInfo;
import com.vivo.speechsdk.core.portinglayer.service.IRecognizeListener;

/**
 * Hands every recognition event on to a target listener (none when it is null); subclasses add
 * their own handling around single events.
 */
public class RecognizeListenerAdapter implements IRecognizeListener {
    private final IRecognizeListener mTarget;

    public RecognizeListenerAdapter(IRecognizeListener target) {
        mTarget = target;
    }

    @Override
    public void onAsrResult(AsrInfo asrInfo) {
        if (mTarget != null) {
            mTarget.onAsrResult(asrInfo);
        }
    }

    @Override
    public void onAudioProcess(byte[] audio, int length) {
        if (mTarget != null) {
            mTarget.onAudioProcess(audio, length);
        }
    }

    @Override
    public void onEnd() {
        if (mTarget != null) {
            mTarget.onEnd();
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (mTarget != null) {
            mTarget.onError(code, msg);
        }
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        if (mTarget != null) {
            mTarget.onEvent(event, bundle);
        }
    }

    @Override
    public void onNluResult(NluInfo nluInfo) {
        if (mTarget != null) {
            mTarget.onNluResult(nluInfo);
        }
    }

    @Override
    public void onRecordEnd() {
        if (mTarget != null) {
            mTarget.onRecordEnd();
        }
    }

    @Override
    public void onRecordStart() {
        if (mTarget != null) {
            mTarget.onRecordStart();
        }
    }

    @Override
    public void onSpeechEnd() {
        if (mTarget != null) {
            mTarget.onSpeechEnd();
        }
    }

    @Override
    public void onSpeechStart() {
        if (mTarget != null) {
            mTarget.onSpeechStart();
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        if (mTarget != null) {
            mTarget.onVolumeChanged(volume);
        }
    }
}
