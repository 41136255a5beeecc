/*
 * Holds the settings for a location request. The three-argument constructor takes the caller's
 * interval and timeout unless mask bits replace them with defaults, and it fixes every other
 * field. After construction the only mutators are setNeedAddress, disableCache and
 * enableOnceLocation. equals and hashCode cover all seven fields, so an instance changed after
 * being used as a hash key no longer finds its entry.
 */
package location2;

public final class LocationOption {
    private long interval;
    private int locationMode;
    private long timeout;
    private boolean onceLocation;
    private boolean cacheEnable;
    private long cacheExpire;
    private boolean needAddress;

    public LocationOption() {
        // Mask 127 has bits 1 and 4 set, so both 0L arguments are ignored; the result has interval
        // 2000 and timeout 15000.
        this(0L, 0L, 127);
    }

    // Bit 1 of mask selects the default interval, bit 4 the default timeout.
    public LocationOption(long interval, long timeout, int mask) {
        // Example: mask 4 with interval 500 keeps the interval of 500 but replaces the timeout
        // with 15000. Mask bits other than 1 and 4 change nothing.
        this.interval = (mask & 1) != 0 ? 2000L : interval;
        this.locationMode = 3;
        this.timeout = (mask & 4) != 0 ? 15000L : timeout;
        this.onceLocation = true;
        this.cacheEnable = true;
        // Evaluates to 300000.
        this.cacheExpire = 5L * 60L * 1000L;
        this.needAddress = false;
    }

    public final long getInterval() {
        return this.interval;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final int getLocationMode() {
        return this.locationMode;
    }

    public final long getCacheExpire() {
        return this.cacheExpire;
    }

    public final boolean isCacheEnable() {
        return this.cacheEnable;
    }

    public final boolean isOnceLocation() {
        return this.onceLocation;
    }

    public final boolean isNeedAddress() {
        return this.needAddress;
    }

    public final void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * This is one-way: nothing in this class sets cacheEnable back to true.
     */
    public final void disableCache() {
        this.cacheEnable = false;
    }

    public final void enableOnceLocation() {
        this.onceLocation = true;
    }

    @Override
    public final String toString() {
        long interval = this.interval;
        int locationMode = this.locationMode;
        long timeout = this.timeout;
        boolean onceLocation = this.onceLocation;
        boolean cacheEnable = this.cacheEnable;
        long cacheExpire = this.cacheExpire;
        boolean needAddress = this.needAddress;
        return "VLocationClientOption(interval=" + interval + ", locationMode=" + locationMode + ", timeout=" + timeout + ", onceLocation=" + onceLocation + ", cacheEnable=" + cacheEnable + ", cacheExpire=" + cacheExpire + ", needAddress=" + needAddress + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationOption)) {
            return false;
        }
        LocationOption other = (LocationOption) o;
        return this.interval == other.interval
                && this.locationMode == other.locationMode
                && this.timeout == other.timeout
                && this.onceLocation == other.onceLocation
                && this.cacheEnable == other.cacheEnable
                && this.cacheExpire == other.cacheExpire
                && this.needAddress == other.needAddress;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with the multiplier 31. The fields are the same ones equals
        // compares, so equal options always hash equally.
        int result = Long.hashCode(this.interval);
        result = result * 31 + this.locationMode;
        result = result * 31 + Long.hashCode(this.timeout);
        result = result * 31 + Boolean.hashCode(this.onceLocation);
        result = result * 31 + Boolean.hashCode(this.cacheEnable);
        result = result * 31 + Long.hashCode(this.cacheExpire);
        result = result * 31 + Boolean.hashCode(this.needAddress);
        return result;
    }

}
