package com.vivo.videoeditorsdk.utils;

/**
 * What a codec capability check answered: 0 when the hardware codec can't take the request;
 * otherwise how many instances of it can run at once (1, 2, or 3 and more).
 */
public class CodecResult {
    private int result;
    /** How many instances the decoder can run at once, as the capability check emulated it. */
    private float emulatedMaxSpeedUp;
    /** When only one or two instances fit: the frame rate and size the decode should drop to. */
    private int recommendFrameRate;
    private int recommendWidth;
    private int recommendHeight;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public float getEmulatedMaxSpeedUp() {
        return emulatedMaxSpeedUp;
    }

    public void setEmulatedMaxSpeedUp(float emulatedMaxSpeedUp) {
        this.emulatedMaxSpeedUp = emulatedMaxSpeedUp;
    }

    public int getRecommendFrameRate() {
        return recommendFrameRate;
    }

    public void setRecommendFrameRate(int recommendFrameRate) {
        this.recommendFrameRate = recommendFrameRate;
    }

    public int getRecommendWidth() {
        return recommendWidth;
    }

    public void setRecommendWidth(int recommendWidth) {
        this.recommendWidth = recommendWidth;
    }

    public int getRecommendHeight() {
        return recommendHeight;
    }

    public void setRecommendHeight(int recommendHeight) {
        this.recommendHeight = recommendHeight;
    }

    @Override
    public String toString() {
        return "CodecResult{result=" + result + ", emulatedMaxSpeedUp=" + emulatedMaxSpeedUp
                + ", recommendFrameRate=" + recommendFrameRate + ", recommend=" + recommendWidth
                + "x" + recommendHeight + "}";
    }
}
