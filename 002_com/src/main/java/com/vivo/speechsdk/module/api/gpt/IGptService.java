package com.vivo.speechsdk.module.api.gpt;

import android.os.Bundle;

/** A GPT service: started with its parameters, driven by numbered actions, results to callbacks. */
public interface IGptService {

    boolean init(Bundle params);

    int action(int action, Bundle params);

    void registerGptCallback(IGptCallback callback);

    void unregisterGptCallback(IGptCallback callback);

    void destroy();
}
