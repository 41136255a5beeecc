/*
 * Lazily created singleton that installs a TransInfoCallback on the Cronet bandwidth evaluation
 * manager. getInstance uses double-checked locking on a volatile field. register sets its flag
 * after installing, so later calls on the same instance do nothing.
 */
package net.fenbevio;

import org.chromium.vivo.CronetBandwidthEvaluateManager;

public final class CronetBandwidthRegistrar {
    /**
     * Volatile so a thread that skips the lock still sees a fully constructed instance.
     */
    private static volatile CronetBandwidthRegistrar instance;
    private boolean registered = false;

    public static CronetBandwidthRegistrar getInstance() {
        if (instance == null) {
            synchronized (CronetBandwidthRegistrar.class) {
                if (instance == null) {
                    instance = new CronetBandwidthRegistrar();
                }
            }
        }
        return instance;
    }

    public final void register() {
        if (this.registered) {
            return;
        }
        TransInfoCallback transInfoCallback = new TransInfoCallback();
        CronetBandwidthEvaluateManager.getInstance().setTransInfoCallback(transInfoCallback);
        this.registered = true;
    }
}
