package com.vivo.speechsdk.core.vivospeech.net.websocket.policy;

/**
 * How a speech socket detects silence: how many silent frames end a phrase, the longest silence
 * (ms) before giving up, the silence (ms) that ends the speech, and the padding (ms) kept before,
 * between and after speech.
 */
public interface IDetectPolicy {
    int getSilenceFrameCount();

    int getMaxSilenceMs();

    int getEndSilenceMs();

    int getHeadPaddingMs();

    int getMiddlePaddingMs();

    int getTailPaddingMs();
}
