package com.vivo.speechsdk.module.api.asr;

import android.os.Bundle;

/** Told a recognition service's results, events and errors. */
public interface ASRServiceListener {
    void onResult(ResultInfo info);

    void onEvent(int eventType, Bundle bundle);

    void onError(int code, String msg);
}
