package com.vivo.speechsdk.core.vivospeech.asr.audio.vad;

import android.text.TextUtils;

/**
 * Voice activity detection over 16-bit PCM frames: a frame is speech when its mean amplitude
 * (RMS) reaches the threshold, and speech is taken to have started after START_FRAMES speech
 * frames in a row. The business the detector is set up for names the caller, as in the logs.
 */
public abstract class VadStrategy {
    /** RMS of a 16-bit frame at which it counts as speech. */
    static final double SPEECH_RMS = 500.0;
    /** Frames of speech in a row before speech is taken to have started. */
    static final int START_FRAMES = 3;
    /** One frame is 16 ms at 16 kHz. */
    static final int FRAME_MS = 16;

    String mBusinessName;
    int nSpeechFrames = 0;

    /** Sets the detector up for the business; false for an empty name. */
    public boolean init(String businessName) {
        if (TextUtils.isEmpty(businessName)) {
            return false;
        }
        mBusinessName = businessName;
        nSpeechFrames = 0;
        return true;
    }

    /** Forgets the frames seen so far. */
    public void clear() {
        nSpeechFrames = 0;
    }

    /** How late (ms) the start of speech is found after it was spoken. */
    public int getVadInnerDelay() {
        return START_FRAMES * FRAME_MS;
    }

    static double rms(short[] pcm) {
        if (pcm == null || pcm.length == 0) {
            return 0;
        }
        double sum = 0;
        for (short sample : pcm) {
            sum += (double) sample * sample;
        }
        return Math.sqrt(sum / pcm.length);
    }

    /** Counts the frame; true once speech has gone on for START_FRAMES frames. */
    boolean update(short[] pcm) {
        if (rms(pcm) >= SPEECH_RMS) {
            nSpeechFrames++;
        } else {
            nSpeechFrames = 0;
        }
        return nSpeechFrames >= START_FRAMES;
    }
}
