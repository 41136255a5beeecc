/*
 * Holds fetch options: retries, connection count, timeouts, logging, cache and prefetch flags.
 * When a RangeFetchConfig is set and its useRangeFetcher is true, both timeout getters read from
 * it instead of the local fields. Block size comes from it whenever it is set, whatever the flag,
 * and is 256 KiB without it.
 */
package player.settings;

import com.vivo.popcorn.export.settings.RangeFetchConfig;

public final class FetchSettings {
    /**
     * 字节请求重试次数
     */
    private int retryCount;
    /**
     * 字节请求最大连接数
     */
    private int maxConnections;
    private boolean strict;
    /**
     * 是否打开详细日志
     */
    private boolean verbose;
    /**
     * 是否启用缓存，默认为false，即不启用
     */
    private boolean cacheEnabled;
    /**
     * 是否开启预加载，默认为false，即不预加载
     */
    private boolean prefetch;
    /**
     * 连接超时时间
     */
    private long connectTimeout;
    /**
     * 读取超时时间
     */
    private long readTimeout;

    /**
     * Range访问库的配置
     */
    private RangeFetchConfig rangeConfig;

    /**
     * When the range config wins, values stored by setTimeouts are ignored but kept, and they
     * return if the config is cleared or disabled. Until setTimeouts runs, the local values are 0.
     */
    public final long getConnectTimeout() {
        if (rangeConfig != null && isRangeFetchEnabled()) {
            return rangeConfig.connTimeout();
        } else {
            return connectTimeout;
        }
    }

    public final void setRetryCount(int value) {
        retryCount = value;
    }

    /**
     * 只设置大于0的值
     * @param readTimeout 读取超时时间
     * @param connTimeout 连接超时时间
     */
    public final void setTimeouts(long readTimeout, long connTimeout) {
        // Zero or negative arguments keep the old value, so setTimeouts(0, 5000) changes only the
        // connect timeout.
        if (readTimeout > 0L) {
            this.readTimeout = readTimeout;
        }
        if (connTimeout > 0L) {
            connectTimeout = connTimeout;
        }
    }

    /**
     * 设置Range配置
     * @param value 配置类
     * */
    public final void setRangeConfig(RangeFetchConfig value) {
        // Passing null returns the timeouts and block size to the local values.
        rangeConfig = value;
    }

    public final void setMaxConnections(int max) {
        maxConnections = max;
    }

    public final void setStrict(boolean isStrict) {
        strict = isStrict;
    }

    public final int getBlockSize() {
        // 256 * 1024 = 262,144 bytes.
        return rangeConfig!= null ? rangeConfig.getDownloadBlockSize() : 256 * 1024;
    }

    /**
     * @param preload 预加载
     * */
    public final void setPrefetch(boolean preload) {
        prefetch = preload;
    }

    /**
     * @param enable 启用缓存
     * */
    public final void setCacheEnabled(boolean enable) {
        cacheEnabled = enable;
    }

    public final boolean isPrefetch() {
        return prefetch;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    /**
     * @param debug 启用详细调试日志
     * */
    public final void setVerbose(boolean debug) {
        verbose = debug;
    }

    public final int getMaxConnections() {
        return maxConnections;
    }

    public final boolean isStrict() {
        return strict;
    }

    public final boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public final boolean isVerbose() {
        return verbose;
    }

    /**
     * Follows the same rule as getConnectTimeout: the range value applies only when the config is
     * set and enabled.
     */
    public final long getReadTimeout() {
        if (rangeConfig != null && isRangeFetchEnabled()) {
            return rangeConfig.readTimeOut();
        } else {
            return readTimeout;
        }
    }
    /**
     * 是否开启Range分片请求
     * */
    public final boolean isRangeFetchEnabled() {
        return rangeConfig != null && rangeConfig.useRangeFetcher();
    }
}
