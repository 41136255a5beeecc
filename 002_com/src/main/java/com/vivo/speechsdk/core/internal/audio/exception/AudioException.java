/*
 * Speech exception for audio recording failures, carrying a numeric code and message from the
 * superclass.
 */
package com.vivo.speechsdk.core.internal.audio.exception;

import com.vivo.speechsdk.core.internal.exception.SpeechException;

/**
 * 录音过程异常 code errorMsg
 */
public class AudioException extends SpeechException {

    private static final String TAG = "AudioException";
    private static final long serialVersionUID = 8368752601899883684L;

    public AudioException(int mErrCode, String mMsg) {
        super(mErrCode, mMsg);
    }

    /**
     * Builds the text from the superclass accessors, for example AudioException{mMsg='...',
     * mCode=12103}.
     */
    @Override
    public String toString() {
        return "AudioException{" +
                "mMsg='" + getMsg() + '\'' +
                ", mCode=" + getCode() +
                '}';
    }
}
