/*
 * Shortens detection for the TTS case to one silence frame, 1000 ms maximum silence and 500 ms end
 * silence, keeping DefaultDetectPolicy's padding; the overrides are final, so no subclass can
 * change them.
 */
package com.vivo.speechsdk.core.vivospeech.net.websocket.policy;

public class TtsDetectPolicy extends DefaultDetectPolicy {

    private static final int silenceFrameCount3 = 1;
    private static final int maxSilenceMs4 = 1000;
    private static final int endSilenceMs3 = 500;

    @Override
    public String toString() {
        return "TtsDetectPolicy";
    }

    @Override
    public final int getSilenceFrameCount() {
        return silenceFrameCount3;
    }

    @Override
    public final int getMaxSilenceMs() {
        return maxSilenceMs4;
    }

    @Override
    public final int getEndSilenceMs() {
        return endSilenceMs3;
    }

}
