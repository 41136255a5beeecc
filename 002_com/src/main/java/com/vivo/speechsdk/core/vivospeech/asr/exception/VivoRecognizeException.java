/*
 * Exception for recognition errors that carries an integer code and a message through
 * SpeechException and prints both in its toString output.
 */
package com.vivo.speechsdk.core.vivospeech.asr.exception;

import com.vivo.speechsdk.core.internal.exception.SpeechException;

public class VivoRecognizeException extends SpeechException {

    private static final long serialVersionUID = -7214029258386188091L;
    private static final String TAG = "VivoRecognizeException";

    /**
     * Passes the code and message unchanged to the parent.
     */
    public VivoRecognizeException(int code, String msg) {
        super(code, msg);
    }

    @Override
    public String toString() {
        // The message and code are SpeechException's.
        return "VivoRecognizeException{" +
                "mMsg='" + getMsg() + '\'' +
                ", mCode=" + getCode() +
                '}';
    }
}
