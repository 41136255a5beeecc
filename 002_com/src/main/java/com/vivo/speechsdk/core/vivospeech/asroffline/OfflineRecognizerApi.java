package com.vivo.speechsdk.core.vivospeech.asroffline;

import android.content.Context;
import android.os.Bundle;

import com.vivo.speechsdk.core.internal.exception.IllegalMethodCallException;
import com.vivo.speechsdk.core.internal.exception.IllegalParamException;
import com.vivo.speechsdk.core.portinglayer.service.IRecognizeListener;
import com.vivo.speechsdk.core.portinglayer.service.IUpdateHotWordListener;

/**
 * The offline recognizer: set up once with its parameters, then one recognition at a time is
 * started, fed with audio when the app records itself, and stopped or cancelled. Calls return 0 or
 * the SDK's error code; a call in the wrong state or with a bad parameter throws.
 */
public interface OfflineRecognizerApi {
    int initEngine(Context context, Bundle params);

    int start(Bundle params, IRecognizeListener listener) throws IllegalMethodCallException, IllegalParamException;

    void feedAudioData(byte[] bytes, int size) throws IllegalMethodCallException, IllegalParamException;

    int stop() throws IllegalMethodCallException, IllegalParamException;

    int cancel() throws IllegalMethodCallException, IllegalParamException;

    boolean isListening() throws IllegalMethodCallException;

    void updateHotWords(String[] words, IUpdateHotWordListener listener) throws IllegalMethodCallException, IllegalParamException;

    void destroy() throws IllegalMethodCallException, IllegalParamException;
}
