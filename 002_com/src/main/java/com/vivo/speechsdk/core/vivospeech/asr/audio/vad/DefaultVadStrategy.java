package com.vivo.speechsdk.core.vivospeech.asr.audio.vad;

/** The normal mode: each frame is answered with 1 while speech goes on, else 0. */
public class DefaultVadStrategy extends VadStrategy {
    public static final int FLAG_SILENCE = 0;
    public static final int FLAG_SPEECH = 1;

    public int check(short[] pcmData) {
        return update(pcmData) ? FLAG_SPEECH : FLAG_SILENCE;
    }
}
