package com.vivo.speechsdk.tts.api;

import android.os.Bundle;

import com.vivo.speechsdk.api.SpeechError;

/** What a speech synthesis reports to the caller of TTSEngine.speak. */
public interface ISynthesizeListener {

    void onError(SpeechError error);

    void onSpeakBegin();

    /** Audio for the text from beginPos to endPos (charLen characters) has been synthesized. */
    void onBufferProgress(int beginPos, int endPos, int charLen, byte[] buffer);

    void onPlayProgress(int readAudioLength, int totalAudioLength, int sampleRate);

    void onPlayCompleted();

    void onEnd();

    void onSpeakPaused();

    void onSpeakResumed();

    void onEvent(int eventType, Bundle bundle);
}
