/*
 * Declares the operations of a recognition service: init with a listener, hot-word updates, start,
 * actions, feeding audio, then stop, cancel or destroy, with isInit reporting whether init
 * happened.
 */
package com.vivo.speechsdk.module.api.asr;

import android.os.Bundle;

public interface IASRService {

    int init(Bundle params, ASRServiceListener listener);

    void updateHotWord(Bundle params, UpdateHotwordListener listener);

    int start(Bundle params);

    void action(int action, Bundle params);

    void feedAudioData(byte[] data, int offset, int len);

    void stop();

    void cancel();

    void destroy();

    boolean isInit();

}
