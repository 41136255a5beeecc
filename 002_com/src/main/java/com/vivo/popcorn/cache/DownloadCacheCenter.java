package com.vivo.popcorn.cache;

import com.vivo.playersdk.xyvodsdk.PCdnSdkManager;

import java.util.concurrent.atomic.AtomicLong;

/**
 * What the range fetchers share about PCDN: whether an app id may use it, whether a cache key
 * may be fetched through it, and how many first attempts went through PCDN or the CDN.
 */
final class DownloadCacheCenter {
    private static final AtomicLong PCDN_COUNT = new AtomicLong();
    private static final AtomicLong CDN_COUNT = new AtomicLong();

    private DownloadCacheCenter() {
    }

    static boolean canUsePcdn(String appId) {
        return PCdnSdkManager.getInstance().isUsePCdn(appId);
    }

    /**
     * Whether playback of key has buffered up to its high-water mark. Nothing in this program
     * reports buffer levels to the fetchers, so no key is at high water.
     */
    static boolean isHighWater(String key) {
        return false;
    }

    /** Whether the PCDN network holds key: the PCDN stand-in holds nothing. */
    static boolean hasPcdnResource(String key) {
        return false;
    }

    static void addPcdnCount() {
        PCDN_COUNT.incrementAndGet();
    }

    static void addCdnCount() {
        CDN_COUNT.incrementAndGet();
    }
}
