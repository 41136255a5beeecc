/*
 * Receives speech synthesis reports: five of its nine callbacks carry a request id, and the others
 * carry a status, sample size or total length.
 */
package com.vivo.speechsdk.tts.api;

import android.os.Bundle;

import com.vivo.speechsdk.api.SpeechError;

/** ISynthesizeListener with the request id, status and audio format of each report. */
public interface ISynthesizeProListener {

    void onError(SpeechError error, int reqId);

    void onSpeakBegin(int reqId);

    /**
     * Unlike ISynthesizeListener's version, this adds a status but no request id.
     */
    void onBufferProgress(int beginPos, int endPos, int charLen, byte[] buffer, int status);

    void onPlayProgress(int readAudioLength, int totalAudioLength, int sampleRate, int bitsPerSample);

    void onPlayCompleted(int status);

    void onEnd(int totalLength);

    void onSpeakPaused(int reqId);

    void onSpeakResumed(int reqId);

    void onEvent(int eventType, Bundle bundle, int reqId);
}
