package com.vivo.speechsdk.core.vivospeech.asr.audio.vad;

/** The detection result of one audio frame: whether speech goes on, and the frame's RMS level. */
public class VadAudio {
    private boolean bSpeech;
    private double mEnergy;

    public boolean isSpeech() {
        return bSpeech;
    }

    public void setSpeech(boolean speech) {
        bSpeech = speech;
    }

    public double getEnergy() {
        return mEnergy;
    }

    public void setEnergy(double energy) {
        mEnergy = energy;
    }
}
