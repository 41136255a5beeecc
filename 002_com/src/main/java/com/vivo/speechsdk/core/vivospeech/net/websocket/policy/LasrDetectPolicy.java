/*
 * Lengthens both silence limits to 5000 ms for the LASR case, while the silence frame count of 3
 * and all padding stay as in DefaultDetectPolicy.
 */
package com.vivo.speechsdk.core.vivospeech.net.websocket.policy;

public class LasrDetectPolicy extends DefaultDetectPolicy {

    private static final int maxSilenceMs3 = 5000;
    private static final int endSilenceMs3 = 5000;

    @Override
    public String toString() {
        return "LasrDetectPolicy";
    }

    @Override
    public final int getMaxSilenceMs() {
        return maxSilenceMs3;
    }

    @Override
    public final int getEndSilenceMs() {
        return endSilenceMs3;
    }

}
