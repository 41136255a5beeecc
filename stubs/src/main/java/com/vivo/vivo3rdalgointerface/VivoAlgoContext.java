package com.vivo.vivo3rdalgointerface;

/**
 * Stand-in for the phone's camera algorithm service context (com.vivo.vivo3rdalgointerface.VivoAlgoContext):
 * the handle of one session with the service, initialised and released through the SDK's AlgoService.
 */
public class VivoAlgoContext {
    private boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
