package com.vivo.speechsdk.module.api.asr;

/** Told whether uploading the hot words worked. */
public interface UpdateHotwordListener {
    void onSuccess();

    void onError(int code, String msg);
}
