package com.vivo.speechsdk.api;

/** Told whether the speech SDK or an engine is ready. */
public interface InitListener {
    void onSuccess();

    void onError(SpeechError error);
}
