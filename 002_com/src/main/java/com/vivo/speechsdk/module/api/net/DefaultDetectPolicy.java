/*
 * Supplies a fixed set of network-detection settings through the INetDetectPolicy getters, each
 * returning one constant with no state or computation, so every instance behaves the same.
 */
package com.vivo.speechsdk.module.api.net;

public class DefaultDetectPolicy implements INetDetectPolicy {
    /**
     * The quality values rise as quality falls: high is 100, mid is 150 and low is 200, so code
     * comparing against them must keep that order.
     */
    public static final int HIGH_NET_QUALITY = 100;
    public static final int LOW_NET_QUALITY = 200;
    public static final int MID_NET_QUALITY = 150;

    /**
     * Connection timeout 2000, detect interval 3000 and message interval 1500 are returned as they
     * are, with no scaling; at most 3 detections are allowed.
     */
    private static final int MAX_CONN_TIMEOUT = 2000;
    private static final int DETECT_DURATION = 3000;
    private static final int MSG_DURATION = 1500;
    private static final int MAX_DETECT_COUNT = 3;

    @Override
    public int netQualityLow() {
        return LOW_NET_QUALITY;
    }

    @Override
    public int netQualityMid() {
        return MID_NET_QUALITY;
    }

    @Override
    public int netQualityHigh() {
        return HIGH_NET_QUALITY;
    }

    @Override
    public int netConnTimeout() {
        return MAX_CONN_TIMEOUT;
    }

    @Override
    public int maxDetectCount() {
        return MAX_DETECT_COUNT;
    }

    @Override
    public int detectInterval() {
        return DETECT_DURATION;
    }

    @Override
    public int messageInterval() {
        return MSG_DURATION;
    }

    @Override
    public String toString() {
        return "DefaultDetectPolicy";
    }
}
