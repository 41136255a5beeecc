/*
 * Supplies baseline speech-detection timing through IDetectPolicy getters that return fixed
 * constants: 100, 150 and 200 ms of head, middle and tail padding, three silence frames, 3000 ms
 * maximum silence and 1500 ms end silence.
 */
package com.vivo.speechsdk.core.vivospeech.net.websocket.policy;

public class DefaultDetectPolicy implements IDetectPolicy {
    private static final int headPaddingMs = 100;
    private static final int middlePaddingMs = 150;
    private static final int tailPaddingMs = 200;
    private static final int silenceFrameCount = 3;
    private static final int maxSilenceMs = 3000;
    private static final int endSilenceMs = 1500;

    @Override
    public String toString() {
        return "DefaultDetectPolicy";
    }

    @Override
    public int getSilenceFrameCount() {
        return silenceFrameCount;
    }

    @Override
    public int getMaxSilenceMs() {
        return maxSilenceMs;
    }

    @Override
    public int getEndSilenceMs() {
        return endSilenceMs;
    }

    /**
     * The padding getters are final, so every subclass shares these three values and can override
     * only the silence settings.
     */
    @Override
    public final int getHeadPaddingMs() {
        return headPaddingMs;
    }

    @Override
    public final int getMiddlePaddingMs() {
        return middlePaddingMs;
    }

    @Override
    public final int getTailPaddingMs() {
        return tailPaddingMs;
    }
}
