/*
 * An immutable start-play report. Every field is set once in the constructor and only read back,
 * and the bean is shared by reference. Unlike the full and stall reports, it has no live flag but
 * carries two measured longs.
 */
package com.vivo.playengine.model;

import com.vivo.playengine.model.report.SinglePlayerFullBean;

/** The start-play report: how the play was opened and how long the player took to load. */
public class ReportStartPlayInfo {
    private final String traceId;
    private final boolean useProxy;
    private final boolean usePlayerSwap;
    /**
     * Stored exactly as passed, with no unit conversion or range check, so zero or negative values
     * reach the report unchanged.
     */
    private final long cacheSizeWhenOpen;
    private final long playerLoadTime;
    private final SinglePlayerFullBean fullBean;

    /**
     * The two longs are adjacent, so swapping cacheSizeWhenOpen and playerLoadTime in a call still
     * compiles.
     */
    public ReportStartPlayInfo(String traceId, boolean useProxy, boolean usePlayerSwap,
            long cacheSizeWhenOpen, long playerLoadTime, SinglePlayerFullBean fullBean) {
        this.traceId = traceId;
        this.useProxy = useProxy;
        this.usePlayerSwap = usePlayerSwap;
        this.cacheSizeWhenOpen = cacheSizeWhenOpen;
        this.playerLoadTime = playerLoadTime;
        this.fullBean = fullBean;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isUseProxy() {
        return useProxy;
    }

    public boolean isUsePlayerSwap() {
        return usePlayerSwap;
    }

    public long getCacheSizeWhenOpen() {
        return cacheSizeWhenOpen;
    }

    public long getPlayerLoadTime() {
        return playerLoadTime;
    }

    public SinglePlayerFullBean getFullBean() {
        return fullBean;
    }
}
