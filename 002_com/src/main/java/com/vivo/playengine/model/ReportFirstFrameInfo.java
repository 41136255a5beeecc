/*
 * Carries one first-frame report as values set once: every field is final and assigned only in the
 * constructor, and each getter returns its field unchanged. The constructor takes fourteen
 * arguments in a fixed order, with long runs of the same type (firstRenderTime, diffCreateTime,
 * diffStageTime, cacheSizeWhenOpen as longs; format, bitrate, resolution as Strings; then moovPos
 * and moovSize), so a caller that swaps two of them still compiles but reports wrong figures.
 */
package com.vivo.playengine.model;

import com.vivo.playengine.model.report.SinglePlayerFullBean;

/** The first-frame report: how long the first frame took and what the video turned out to be. */
public class ReportFirstFrameInfo {
    private final String traceId;
    private final boolean useProxy;
    private final boolean usePlayerSwap;
    private final int count;
    private final long firstRenderTime;
    private final long diffCreateTime;
    private final long diffStageTime;
    private final long cacheSizeWhenOpen;
    private final String format;
    /**
     * Kept as text, so the report passes the bitrate on in whatever form the caller built it.
     */
    private final String bitrate;
    private final String resolution;
    /**
     * Only the reference is final: changes made to this bean after construction show through
     * getFullBean.
     */
    private final SinglePlayerFullBean fullBean;
    private final long moovPos;
    private final long moovSize;

    public ReportFirstFrameInfo(String traceId, boolean useProxy, boolean usePlayerSwap, int count,
            long firstRenderTime, long diffCreateTime, long diffStageTime, long cacheSizeWhenOpen,
            String format, String bitrate, String resolution, SinglePlayerFullBean fullBean,
            long moovPos, long moovSize) {
        this.traceId = traceId;
        this.useProxy = useProxy;
        this.usePlayerSwap = usePlayerSwap;
        this.count = count;
        this.firstRenderTime = firstRenderTime;
        this.diffCreateTime = diffCreateTime;
        this.diffStageTime = diffStageTime;
        this.cacheSizeWhenOpen = cacheSizeWhenOpen;
        this.format = format;
        this.bitrate = bitrate;
        this.resolution = resolution;
        this.fullBean = fullBean;
        this.moovPos = moovPos;
        this.moovSize = moovSize;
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

    public int getCount() {
        return count;
    }

    public long getFirstRenderTime() {
        return firstRenderTime;
    }

    public long getDiffCreateTime() {
        return diffCreateTime;
    }

    public long getDiffStageTime() {
        return diffStageTime;
    }

    public long getCacheSizeWhenOpen() {
        return cacheSizeWhenOpen;
    }

    public String getFormat() {
        return format;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getResolution() {
        return resolution;
    }

    public SinglePlayerFullBean getFullBean() {
        return fullBean;
    }

    public long getMoovPos() {
        return moovPos;
    }

    public long getMoovSize() {
        return moovSize;
    }
}
