/*
 * Record of one measured transfer: the bytes moved between startTime and endTime in milliseconds,
 * plus the network type, subtype and tag that readers filter on.
 */
package net.melnovio;

public final class SpeedSample {
    public long endTime;
    public long startTime;
    public long bytes;
    public int netType;
    public int subType;
    public String tag;

    /**
     * The arguments come in this order: start, end, network type, subtype, tag, then bytes.
     */
    public SpeedSample(long startTime, long endTime, int netType, int subType, String tag, long bytes) {
        this.netType = netType;
        this.subType = subType;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
        this.bytes = bytes;
    }

}
