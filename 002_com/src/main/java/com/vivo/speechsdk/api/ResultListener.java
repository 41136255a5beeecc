package com.vivo.speechsdk.api;

/** Told how a speech SDK request (such as the user-info upload) ended. */
public interface ResultListener {
    void onSuccess();

    void onFailed(SpeechError error);
}
