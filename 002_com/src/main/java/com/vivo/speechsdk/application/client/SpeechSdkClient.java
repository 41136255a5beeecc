package com.vivo.speechsdk.application.client;

import com.vivo.speechsdk.application.factory.VivoCoreEngineFactory;

/** The entry through which an app gets the SDK's engine factories. */
public final class SpeechSdkClient {

    private SpeechSdkClient() {
    }

    public static VivoCoreEngineFactory getVivoCoreEngineFactory() {
        return VivoCoreEngineFactory.getInstance();
    }
}
