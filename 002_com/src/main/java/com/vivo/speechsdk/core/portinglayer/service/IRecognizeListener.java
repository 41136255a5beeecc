package com.vivo.speechsdk.core.portinglayer.service;

import android.os.Bundle;

import com.vivo.speechsdk.core.portinglayer.bean.AsrInfo;
import com.vivo.speechsdk.core.portinglayer.bean.NluInfo;

/** Told the steps and results of one recognition. */
public interface IRecognizeListener {
    void onAsrResult(AsrInfo asrInfo);

    void onAudioProcess(byte[] audio, int length);

    void onEnd();

    void onError(int code, String msg);

    void onEvent(int event, Bundle bundle);

    void onNluResult(NluInfo nluInfo);

    void onRecordEnd();

    void onRecordStart();

    void onSpeechEnd();

    void onSpeechStart();

    void onVolumeChanged(int volume);
}
