package com.vivo.playersdk.xyvodsdk;

/**
 * Stand-in for the player SDK's PCDN (peer CDN) manager. The PCDN network is outside this
 * program: no app id uses it, no service is registered and no flow has passed through it, so the
 * player fetches straight from the CDN.
 */
public final class PCdnSdkManager {
    private static final PCdnSdkManager INSTANCE = new PCdnSdkManager();

    private PCdnSdkManager() {
    }

    public static PCdnSdkManager getInstance() {
        return INSTANCE;
    }

    public boolean isUsePCdn(String appId) {
        return false;
    }

    public PCDNService getPcdnService(String appId) {
        return null;
    }

    /** Bytes that went through PCDN and through the CDN for url: none through PCDN here. */
    public long[] getFlowInfo(String url) {
        return new long[0];
    }
}
