/*
 * Estimates download bitrate from transfer samples. Each sample's throughput goes into a
 * SlidingPercentile, weighted by the square root of its byte count. The weighted median becomes
 * the estimate once enough time or data has accumulated.
 */
package bandwidth;

import com.vivo.mediabase.LogEx;

/**
 * 计算带宽的类
 */
public final class DefaultBandwidthMeter {

    private long totalTimeMs;
    private long totalBytes;
    private final SlidingPercentile percentile;
    private long bitrateEstimate;

    public DefaultBandwidthMeter() {
        percentile = new SlidingPercentile();
        // -1 means no estimate yet; it stays so until the totals first reach 2000 ms or 512 KiB.
        bitrateEstimate = -1;
    }

    /**
     * 添加一次传输样本并更新带宽估算
     *
     * @param data 计算带宽需要的数据源
     */
    public synchronized void addSample(final BandwidthSample data) {
        long timePeriodMs = data.elapsedTimeMs;
        long period = data.bytesTransferred;
        totalTimeMs += timePeriodMs;
        totalBytes += period;
        if (timePeriodMs > 0) {
            // Example: 100000 bytes in 500 ms gives 8000 * 100000 / 500 = 1600000 bit/s, added
            // with weight (int) sqrt(100000) = 316. Samples with zero or negative duration only
            // add to the totals.
            float bitsPerSecond = 8000L * period / timePeriodMs;
            percentile.addSample((int) Math.sqrt(period), bitsPerSecond);
            // The totals are never reset, so once either threshold is crossed, every later timed
            // sample refreshes the estimate.
            boolean isUpdate = totalTimeMs >= 2000 || totalBytes >= 512 * 1024;
            if (isUpdate) {
                bitrateEstimate = (long) percentile.getPercentile();
            }
        }
        LogEx.i("DefaultBandwidthMeter", " bitrateEstimate = " + bitrateEstimate +
                "bit/s  speed = " + (bitrateEstimate / 8 / 1024) + "kB/s");
    }

    /**
     * 获取每秒的码率
     *
     * @return 码率
     */
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }
}
