/*
 * Stand-in for the maker's Cronet fork (no registry serves it): the process-wide bandwidth
 * evaluation manager, which keeps the callback that transfer information goes to. The served
 * Cronet engine measures nothing for it, so the callback is only kept.
 */
package org.chromium.vivo;

public final class CronetBandwidthEvaluateManager {
    private static final CronetBandwidthEvaluateManager INSTANCE = new CronetBandwidthEvaluateManager();

    private volatile CronetInfoReceivedCallback transInfoCallback;

    private CronetBandwidthEvaluateManager() {
    }

    public static CronetBandwidthEvaluateManager getInstance() {
        return INSTANCE;
    }

    public void setTransInfoCallback(CronetInfoReceivedCallback callback) {
        this.transInfoCallback = callback;
    }
}
