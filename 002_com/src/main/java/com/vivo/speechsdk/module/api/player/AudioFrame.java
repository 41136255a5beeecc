/*
 * Mutable record of one audio segment's buffer range, text range, progress percent, last flag and
 * status code, with public fields that AudioHelper writes and reads directly.
 */
package com.vivo.speechsdk.module.api.player;

public class AudioFrame implements IAudio {
    public int mStartBufferIndex;
    public int mEndBufferIndex;
    public int mStartTextIndex;
    public int mEndTextIndex;
    public int mPercent;
    public boolean mIsLast;
    public int mStatusCode;

    public AudioFrame() {
    }

    @Override
    public String toString() {
        return "AudioFrame{" +
                "mStartBufferIndex=" + mStartBufferIndex +
                ", mEndBufferIndex=" + mEndBufferIndex +
                ", mStartTextIndex=" + mStartTextIndex +
                ", mEndTextIndex=" + mEndTextIndex +
                ", mPercent=" + mPercent +
                ", mIsLast=" + mIsLast +
                '}';
    }

    /**
     * Copy constructor copying all seven fields, so a caller can keep a snapshot that later writes
     * to the source frame do not change.
     */
    public AudioFrame(AudioFrame af) {
        this.mStartBufferIndex = af.mStartBufferIndex;
        this.mEndBufferIndex = af.mEndBufferIndex;
        this.mStartTextIndex = af.mStartTextIndex;
        this.mEndTextIndex = af.mEndTextIndex;
        this.mPercent = af.mPercent;
        this.mIsLast = af.mIsLast;
        this.mStatusCode = af.mStatusCode;
    }
}
