package com.vivo.playersdk.xyvodsdk;

/**
 * Stand-in for the player SDK's PCDN (peer CDN) service of one app id. The PCDN network is
 * outside this program; the stand-in manager hands out no service, so nothing implements this.
 */
public interface PCDNService {

    /** Tells the service which URL a cache key was fetched from. */
    void reportInfo(String cacheKey, String url);

    /** The URL to fetch through the PCDN proxy instead of url. */
    String getProxyUrl(String url);
}
