package com.vivo.speechsdk.core.vivospeech.asr.audio.vad;

/**
 * The full-duplex mode: each frame's result (speech or not, and its level) is written into a
 * VadAudio the caller keeps.
 */
public class FullDuplexVadStrategy extends VadStrategy {

    public void fullDuplexCheck(short[] pcmData, VadAudio vadResult) {
        boolean speech = update(pcmData);
        if (vadResult != null) {
            vadResult.setSpeech(speech);
            vadResult.setEnergy(rms(pcmData));
        }
    }
}
