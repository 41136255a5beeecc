/*
 * Keeps one process-wide DefaultBandwidthMeter behind a lazily created singleton, so all callers
 * of getInstance feed and read the same meter.
 */
package bandwidth;

/**
 * 带宽计算类持有者
 */
public final class BandwidthMeterHolder {

    /**
     * 带宽计算器
     */
    public DefaultBandwidthMeter meter;

    private static volatile BandwidthMeterHolder instance;

    /**
     * 获取静态实例
     *
     * @return 实例
     */
    public static BandwidthMeterHolder getInstance() {
        // Double-checked locking on the volatile field creates the holder once, even when threads
        // race here.
        if (instance == null) {
            synchronized (BandwidthMeterHolder.class) {
                if (instance == null) {
                    instance = new BandwidthMeterHolder();
                }
            }
        }
        return instance;
    }

    private BandwidthMeterHolder() {
        meter = new DefaultBandwidthMeter();
    }
}
