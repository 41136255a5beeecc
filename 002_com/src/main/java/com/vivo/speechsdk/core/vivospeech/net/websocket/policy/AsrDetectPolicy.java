/*
 * Selects speech-detection timing for the ASR case: one silence frame, 3000 ms maximum silence and
 * 1500 ms end silence, while the padding values come unchanged from DefaultDetectPolicy.
 */
package com.vivo.speechsdk.core.vivospeech.net.websocket.policy;

public class AsrDetectPolicy extends DefaultDetectPolicy {

    private static final int silenceFrameCount2 = 1;
    private static final int maxSilenceMs2 = 3000;
    private static final int endSilenceMs2 = 1500;

    @Override
    public String toString() {
        return "AsrDetectPolicy";
    }

    @Override
    public final int getSilenceFrameCount() {
        return silenceFrameCount2;
    }

    @Override
    public final int getMaxSilenceMs() {
        return maxSilenceMs2;
    }

    @Override
    public final int getEndSilenceMs() {
        return endSilenceMs2;
    }

}
