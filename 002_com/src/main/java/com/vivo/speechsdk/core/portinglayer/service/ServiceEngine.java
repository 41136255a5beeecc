package com.vivo.speechsdk.core.portinglayer.service;

import android.os.Bundle;

/**
 * A speech core engine (recognition, synthesis, understanding): started with its parameters and
 * told back through the listener, then destroyed.
 */
public interface ServiceEngine {

    ServiceEngine init(Bundle params, IInitializeListener listener);

    boolean isInit();

    String getVersion();

    void destroyEngine();

    boolean isDestroy();

    /** Hands out the engine that serves a service class. */
    abstract class Factory {
        public abstract ServiceEngine get(Class serviceClazz);
    }
}
