package com.vivo.speechsdk.module.speechgpt.adapter;

import android.os.Bundle;

import com.vivo.speechsdk.module.speechgpt.api.SpeechGptParam;

/**
 * A GPT engine adapter (local kit or cloud agent): set up with its parameters, it runs tasks by
 * session type, takes audio and messages for them, and reports to the callbacks registered per
 * request id and type.
 */
public interface ISpeechAdapter {

    boolean init(Bundle params);

    void resetConfig(Bundle params);

    void createGptTask(int engineType, String mainType, String subscribeType);

    void start(String subscribeType, String sessionType, Bundle params);

    void feedAudioData(byte[] data, String sessionType);

    void sendMessage(String sessionType, Bundle message);

    void setGptParam(String sessionType, String key, Object value);

    SpeechGptParam getGptParam();

    void stop(String mainType, String sessionType);

    void destroy();

    void addCallback(int id, String mainType, ICallback callback);

    void removeCallback(int id, String mainType);
}
